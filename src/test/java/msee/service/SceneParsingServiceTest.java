/*
 * Starts a scene-parsing server once for the class, backed by a harness handler whose answers are
 * computed from the request arguments, and then checks each client method against those computed
 * values. The handler derives results from string lengths and observation boxes, so each expected
 * value can be traced by hand. The first test also expects the harness's called list to hold the
 * method names in the order they were invoked. The second test passes a lambda for each method to
 * the harness's assertEveryCallFails.
 */
package msee.service;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import msee.Config;
import msee.Server;
import msee.ServiceHarness;
import msee.common.BoundingBox;
import msee.common.Cartesian2DPoint;
import msee.common.Cartesian2DPointMatrix;
import msee.common.CartesianMetricPoint;
import msee.common.CartesianMetricPolygon;
import msee.common.LabeledContour;
import msee.common.ObjectLabel;
import msee.common.ObjectLabelMatrix;
import msee.common.Observation;
import msee.common.OnlineAnswer;
import msee.common.RealNumberMatrix;
import msee.common.Scene3DPointMatrix;
import msee.common.SceneTrajectory;

import org.junit.BeforeClass;
import org.junit.Test;

public class SceneParsingServiceTest {
	private static final ServiceHarness harness = new ServiceHarness();
	/**
	 * near and far share a camera but have different times and boxes, so the comparison methods
	 * and the trajectory builders give results that depend on argument order.
	 */
	private static final Observation near = new Observation("cam1", 5, new BoundingBox(1, 2, 40, 80));
	private static final Observation far = new Observation("cam1", 6, new BoundingBox(3, 4, 20, 40));
	private static final List<Observation> track = Arrays.asList(near, far);
	/**
	 * Set once in serve() and shared by both tests.
	 */
	private static SceneParsing.Client client;

	@BeforeClass
	public static void serve() throws Exception {
		// The handler switches on the method name, and args holds the call's arguments in order,
		// cast to the types each method sends.
		SceneParsing.AsyncIface handler = harness.handler(SceneParsing.AsyncIface.class, (method, args) -> {
			switch (method) {
			case "Get3DPointCloud":
				// Encodes the view name's length in the result, so "cam1" comes back as z = 4 and
				// the test can see that the argument arrived intact.
				return new Scene3DPointMatrix(grid(new CartesianMetricPoint(0, 0, ((String) args[0]).length())));
			case "GetHeadPositionMap":
				return new Cartesian2DPointMatrix(grid(new Cartesian2DPoint(((String) args[0]).length(), 0)));
			case "GetLabelMap":
				return new ObjectLabelMatrix(Collections.singletonList(Arrays.asList(ObjectLabel.values())));
			case "GetLabeledContour":
				return Collections.singletonList(new LabeledContour(ObjectLabel.OBJ_VEHICLE_LIGHT,
						Collections.singletonList(new Cartesian2DPoint(0, ((String) args[0]).length()))));
			case "GetOverlappingRegion":
				Map<String, List<CartesianMetricPolygon>> regions = new HashMap<>();
				// Adds one entry per requested view, keyed by name, with the name's length as x;
				// for "cam1" and "lobby" that gives x = 4 and x = 5.
				for (Object view : (List<?>) args[0]) {
					regions.put((String) view, Collections.singletonList(new CartesianMetricPolygon(
							Collections.singletonList(new CartesianMetricPoint(((String) view).length(), 0, 0)))));
				}
				return regions;
			case "GetProjectionMatrix":
				return new RealNumberMatrix(grid((double) ((String) args[0]).length()));
			case "GetSceneTrajectory":
				return trajectory((List<?>) args[0]);
			case "GetSceneTrajectoryBatch":
				List<SceneTrajectory> trajectories = new ArrayList<>();
				for (Object observations : (List<?>) args[0]) {
					trajectories.add(trajectory((List<?>) observations));
				}
				return trajectories;
			// The three comparison methods share this branch. For near against far, near is
			// taller, so the answer is (true, 5). For far against near, it is (false, 6).
			default: // ClearLineOfSight, Closer, Further: is the first one taller
				Observation first = (Observation) args[0];
				return new OnlineAnswer(first.box.height > ((Observation) args[1]).box.height, first.time);
			}
		});
		// The client is built on what ServiceHarness.serve returns for the server on the
		// configured scene-parsing port, so each call goes through the generated processor.
		client = new SceneParsing.Client(ServiceHarness.serve(new Server<>("scene parsing",
				Config.CONFIG_KEY_SCENE_PARSING_PORT, new SceneParsingService.AsyncProcessor<>(handler)),
				Config.getInt(Config.CONFIG_KEY_SCENE_PARSING_PORT)));
	}

	/**
	 * Wraps a single value as a one-by-one matrix, the shape every matrix answer here uses.
	 */
	private static <T> List<List<T>> grid(T value) {
		return Collections.singletonList(Collections.singletonList(value));
	}

	/**
	 * Copies each observation's time and its box's x and y into parallel lists, with z fixed at 0.
	 * The track gives times [5, 6] and points (1,2,0) and (3,4,0).
	 */
	private static SceneTrajectory trajectory(List<?> observations) {
		SceneTrajectory trajectory = new SceneTrajectory(new ArrayList<>(), new ArrayList<>());
		for (Object o : observations) {
			Observation observation = (Observation) o;
			trajectory.times.add(observation.time);
			trajectory.positions.add(new CartesianMetricPoint(observation.box.x, observation.box.y, 0));
		}
		return trajectory;
	}

	@Test
	public void everyMethodAnswersThroughItsClosure() throws Exception {
		// The called list is static and shared, and JUnit does not fix test order, so it is
		// cleared here for the final assertion to see only this test's calls.
		harness.called.clear();
		assertEquals(new OnlineAnswer(true, 5), client.ClearLineOfSight(near, far));
		assertEquals(new OnlineAnswer(false, 6), client.Closer(far, near));
		assertEquals(new OnlineAnswer(true, 5), client.Further(near, far));
		assertEquals(new Scene3DPointMatrix(grid(new CartesianMetricPoint(0, 0, 4))), client.Get3DPointCloud("cam1"));
		assertEquals(new Cartesian2DPointMatrix(grid(new Cartesian2DPoint(4, 0))), client.GetHeadPositionMap("cam1"));
		// every label crosses the wire and comes back as itself
		assertEquals(Arrays.asList(ObjectLabel.values()), client.GetLabelMap("cam1").labels.get(0));
		assertEquals(Collections.singletonList(new LabeledContour(ObjectLabel.OBJ_VEHICLE_LIGHT,
				Collections.singletonList(new Cartesian2DPoint(0, 4)))), client.GetLabeledContour("cam1"));
		Map<String, List<CartesianMetricPolygon>> regions = client.GetOverlappingRegion(Arrays.asList("cam1", "lobby"));
		assertEquals(Collections.singletonList(new CartesianMetricPolygon(
				Collections.singletonList(new CartesianMetricPoint(5, 0, 0)))), regions.get("lobby"));
		// Both requested views, "cam1" and "lobby", must come back as separate keys.
		assertEquals(2, regions.size());
		assertEquals(new RealNumberMatrix(grid(4.0)), client.GetProjectionMatrix("cam1"));
		SceneTrajectory expected = new SceneTrajectory(Arrays.asList(5L, 6L),
				Arrays.asList(new CartesianMetricPoint(1, 2, 0), new CartesianMetricPoint(3, 4, 0)));
		assertEquals(expected, client.GetSceneTrajectory(track));
		// A batch of two identical tracks must give two equal trajectories, in order.
		assertEquals(Arrays.asList(expected, expected), client.GetSceneTrajectoryBatch(Arrays.asList(track, track)));
		assertEquals(Arrays.asList("ClearLineOfSight", "Closer", "Further", "Get3DPointCloud", "GetHeadPositionMap",
				"GetLabelMap", "GetLabeledContour", "GetOverlappingRegion", "GetProjectionMatrix", "GetSceneTrajectory",
				"GetSceneTrajectoryBatch"), harness.called);
	}

	@Test
	public void everyMethodReportsTheHandlersFailure() throws Exception {
		harness.assertEveryCallFails(() -> client.ClearLineOfSight(near, far), () -> client.Closer(near, far),
				() -> client.Further(near, far), () -> client.Get3DPointCloud("cam1"),
				() -> client.GetHeadPositionMap("cam1"), () -> client.GetLabelMap("cam1"),
				() -> client.GetLabeledContour("cam1"), () -> client.GetOverlappingRegion(Arrays.asList("cam1")),
				() -> client.GetProjectionMatrix("cam1"), () -> client.GetSceneTrajectory(track),
				() -> client.GetSceneTrajectoryBatch(Arrays.asList(track)));
	}
}
