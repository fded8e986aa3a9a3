/*
 * Serves a recording handler through ColorService's processor. Checks that both methods answer
 * through their closures and report the handler's failure.
 */
package msee.service;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import msee.Server;
import msee.ServiceHarness;
import msee.common.BoundingBox;
import msee.common.ColorScore;
import msee.common.Observation;

import org.junit.BeforeClass;
import org.junit.Test;

public class ColorServiceTest {
	/**
	 * Uses a fixed port rather than a configured one, unlike the other service tests.
	 */
	private static final int PORT = 9110;
	private static final ServiceHarness harness = new ServiceHarness();
	private static final Observation red = new Observation("cam1", 5, new BoundingBox(0, 0, 40, 80));
	private static final Observation dark = new Observation("cam1", 6, new BoundingBox(0, 0, 10, 80));
	private static Color.Client client;

	@BeforeClass
	public static void serve() throws Exception {
		// scores red by the width of each observation
		Color.AsyncIface handler = harness.handler(Color.AsyncIface.class, (method, args) -> {
			// A single observation is wrapped as a one-item list, so both methods share the loop
			// below, giving one score per observation.
			List<?> track = args[0] instanceof List ? (List<?>) args[0] : Collections.singletonList(args[0]);
			List<ColorScore> scores = new ArrayList<>();
			for (Object observation : track) {
				scores.add(new ColorScore("red", ((Observation) observation).box.width / 100.0));
			}
			return scores;
		});
		client = new Color.Client(ServiceHarness.serve(
				new Server<>("color", PORT, new ColorService.AsyncProcessor<>(handler)), PORT));
	}

	@Test
	public void everyMethodAnswersThroughItsClosure() throws Exception {
		// Cleared because the failure test records its calls in the same static harness, and test
		// order is not fixed.
		harness.called.clear();
		// red's width of 40 gives 0.4.
		assertEquals(Arrays.asList(new ColorScore("red", 0.4)), client.GetColorHistogram(red));
		// One score per observation, in order: widths 40 and 10 give 0.4 and 0.1.
		assertEquals(Arrays.asList(new ColorScore("red", 0.4), new ColorScore("red", 0.1)),
				client.GetColorHistogramForSequence(Arrays.asList(red, dark)));
		assertEquals(Arrays.asList("GetColorHistogram", "GetColorHistogramForSequence"), harness.called);
	}

	@Test
	public void everyMethodReportsTheHandlersFailure() throws Exception {
		harness.assertEveryCallFails(() -> client.GetColorHistogram(red),
				() -> client.GetColorHistogramForSequence(Arrays.asList(red, dark)));
	}
}
