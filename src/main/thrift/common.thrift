namespace java msee.common

include "object_label.thrift"

struct BoundingBox {
  1: i32 x,
  2: i32 y,
  3: i32 width,
  4: i32 height
}

// One object as one camera view sees it at one time.
struct Observation {
  1: string view,
  2: i64 time,
  3: BoundingBox box
}

// A point in image pixels.
struct Cartesian2DPoint {
  1: double x,
  2: double y
}

// A point in the scene, in metres.
struct CartesianMetricPoint {
  1: double x,
  2: double y,
  3: double z
}

struct OnlineAnswer {
  1: bool answer,
  2: double confidence
}

struct QueryAnswer {
  1: string answer
}

struct ColorScore {
  1: string color,
  2: double score
}

struct BoundingBoxAttributes {
  1: i64 time,
  2: BoundingBox box,
  3: map<string, double> attributes
}

struct LabeledContour {
  1: object_label.ObjectLabel label,
  2: list<Cartesian2DPoint> contour
}

struct CartesianMetricPolygon {
  1: list<CartesianMetricPoint> vertices
}

struct SceneTrajectory {
  1: list<i64> times,
  2: list<CartesianMetricPoint> positions
}

struct Scene3DPointMatrix {
  1: list<list<CartesianMetricPoint>> points
}

struct Cartesian2DPointMatrix {
  1: list<list<Cartesian2DPoint>> points
}

struct ObjectLabelMatrix {
  1: list<list<object_label.ObjectLabel>> labels
}

struct RealNumberMatrix {
  1: list<list<double>> values
}
