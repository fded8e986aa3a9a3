/*
 * Serves a recording handler through BehaviorParsingService's processor. Checks that all eleven
 * methods answer through their closures, are recorded in the order called, and each report the
 * handler's failure.
 */
package msee.service;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import msee.Config;
import msee.Server;
import msee.ServiceHarness;
import msee.common.BoundingBox;
import msee.common.Observation;
import msee.common.OnlineAnswer;

import org.junit.BeforeClass;
import org.junit.Test;

public class BehaviorParsingServiceTest {
	private static final ServiceHarness harness = new ServiceHarness();
	private static final Observation near = new Observation("cam1", 5, new BoundingBox(0, 0, 40, 80));
	private static final Observation far = new Observation("cam2", 0, new BoundingBox(10, 10, 20, 40));
	/**
	 * The first and last targets share view cam1, so the handler's index answer for this list is 0
	 * and 2.
	 */
	private static final List<Observation> targets = Arrays.asList(near, far, near);
	private static BehaviorParsing.Client client;

	@BeforeClass
	public static void serve() throws Exception {
		BehaviorParsing.AsyncIface handler = harness.handler(BehaviorParsing.AsyncIface.class, (method, args) -> {
			// The three list methods pass a list first; the others pass one or two observations.
			if (args[0] instanceof List) {
				// the indexes of the targets in the first target's view
				List<?> observations = (List<?>) args[0];
				List<Integer> indexes = new ArrayList<>();
				for (int i = 0; i < observations.size(); i++) {
					if (((Observation) observations.get(i)).view.equals(((Observation) observations.get(0)).view)) {
						indexes.add(i);
					}
				}
				return indexes;
			}
			Observation first = (Observation) args[0];
			// The arguments end with the callback, so a length of 3 means two observations, as for
			// IsTalking, and the answer is whether they share a view. Otherwise the answer is
			// whether the time is positive.
			boolean answer = args.length == 3 ? first.view.equals(((Observation) args[1]).view) : first.time > 0;
			// The confidence is the first box's width over 100: near gives 0.4 and far gives 0.2.
			return new OnlineAnswer(answer, first.box.width / 100.0);
		});
		client = new BehaviorParsing.Client(ServiceHarness.serve(new Server<>("behavior parsing",
				Config.CONFIG_KEY_BEHAVIOR_PARSING_PORT, new BehaviorParsingService.AsyncProcessor<>(handler)),
				Config.getInt(Config.CONFIG_KEY_BEHAVIOR_PARSING_PORT)));
	}

	@Test
	public void everyMethodAnswersThroughItsClosure() throws Exception {
		// Cleared first, because the failure test also records its calls in this shared static
		// harness.
		harness.called.clear();
		OnlineAnswer yes = new OnlineAnswer(true, 0.4);
		assertEquals(yes, client.IsStarting(near));
		assertEquals(yes, client.IsStopping(near));
		assertEquals(yes, client.IsStationary(near));
		assertEquals(yes, client.IsTurning(near));
		assertEquals(yes, client.IsTurnLeft(near));
		assertEquals(yes, client.IsTurnRight(near));
		// far has time 0, so the answer is false, and its width of 20 gives 0.2.
		assertEquals(new OnlineAnswer(false, 0.2), client.IsUTurn(far));
		// cam1 and cam2 differ, so the answer is false, and the first observation's width of 40
		// gives 0.4.
		assertEquals(new OnlineAnswer(false, 0.4), client.IsTalking(near, far));
		assertEquals(Arrays.asList(0, 2), client.IsSameMotion(targets));
		assertEquals(Arrays.asList(0, 2), client.IsTogether(targets));
		// Indexes are relative to the first target: far's view, cam2, matches only itself.
		assertEquals(Arrays.asList(0), client.IsUnloading(Arrays.asList(far, near)));
		assertEquals(Arrays.asList("IsStarting", "IsStopping", "IsStationary", "IsTurning", "IsTurnLeft",
				"IsTurnRight", "IsUTurn", "IsTalking", "IsSameMotion", "IsTogether", "IsUnloading"), harness.called);
	}

	@Test
	public void everyMethodReportsTheHandlersFailure() throws Exception {
		harness.assertEveryCallFails(() -> client.IsStarting(near), () -> client.IsStopping(near),
				() -> client.IsStationary(near), () -> client.IsTurning(near), () -> client.IsTurnLeft(near),
				() -> client.IsTurnRight(near), () -> client.IsUTurn(near), () -> client.IsTalking(near, far),
				() -> client.IsSameMotion(targets), () -> client.IsTogether(targets),
				() -> client.IsUnloading(targets));
	}
}
