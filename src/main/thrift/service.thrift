namespace java msee.service

include "common.thrift"

service ActionDetection {
  list<common.BoundingBoxAttributes> DetectActions(1: string view, 2: i64 start_time, 3: i64 end_time)
}

service BehaviorParsing {
  common.OnlineAnswer IsStarting(1: common.Observation target),
  common.OnlineAnswer IsStopping(1: common.Observation target),
  common.OnlineAnswer IsStationary(1: common.Observation target),
  common.OnlineAnswer IsTurning(1: common.Observation target),
  common.OnlineAnswer IsTurnLeft(1: common.Observation target),
  common.OnlineAnswer IsTurnRight(1: common.Observation target),
  common.OnlineAnswer IsUTurn(1: common.Observation target),
  common.OnlineAnswer IsTalking(1: common.Observation first, 2: common.Observation second),
  // each answers the indexes of the targets that qualify
  list<i32> IsSameMotion(1: list<common.Observation> targets),
  list<i32> IsTogether(1: list<common.Observation> targets),
  list<i32> IsUnloading(1: list<common.Observation> targets)
}

service Color {
  list<common.ColorScore> GetColorHistogram(1: common.Observation target),
  list<common.ColorScore> GetColorHistogramForSequence(1: list<common.Observation> track)
}

service Query {
  void prepareSOC(1: string soc),
  void prepareStoryline(1: string storyline),
  common.QueryAnswer query(1: string query),
  common.QueryAnswer queryNLP(1: string question)
}

service SceneParsing {
  common.OnlineAnswer ClearLineOfSight(1: common.Observation first, 2: common.Observation second),
  common.OnlineAnswer Closer(1: common.Observation first, 2: common.Observation second),
  common.OnlineAnswer Further(1: common.Observation first, 2: common.Observation second),
  common.Scene3DPointMatrix Get3DPointCloud(1: string view),
  common.Cartesian2DPointMatrix GetHeadPositionMap(1: string view),
  common.ObjectLabelMatrix GetLabelMap(1: string view),
  list<common.LabeledContour> GetLabeledContour(1: string view),
  map<string, list<common.CartesianMetricPolygon>> GetOverlappingRegion(1: list<string> views),
  common.RealNumberMatrix GetProjectionMatrix(1: string view),
  common.SceneTrajectory GetSceneTrajectory(1: list<common.Observation> track),
  list<common.SceneTrajectory> GetSceneTrajectoryBatch(1: list<list<common.Observation>> tracks)
}
