/*
 * Serves a recording handler through ActionDetectionService's processor. Checks that DetectActions
 * answers through it and that a failing handler's error reaches the client.
 */
package msee.service;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import msee.Config;
import msee.Server;
import msee.ServiceHarness;
import msee.common.BoundingBox;
import msee.common.BoundingBoxAttributes;

import org.junit.BeforeClass;
import org.junit.Test;

public class ActionDetectionServiceTest {
	private static final ServiceHarness harness = new ServiceHarness();
	private static ActionDetection.Client client;

	@BeforeClass
	public static void serve() throws Exception {
		// one action a call: the asked span, scored in an attribute named after the view
		ActionDetection.AsyncIface handler = harness.handler(ActionDetection.AsyncIface.class,
				(method, args) -> Collections.singletonList(new BoundingBoxAttributes((Long) args[1],
						new BoundingBox(0, 0, 8, 16), Collections.singletonMap((String) args[0],
								(double) ((Long) args[2] - (Long) args[1])))));
		// Server and client take the port from the same configuration key.
		client = new ActionDetection.Client(ServiceHarness.serve(new Server<>("action detection",
				Config.CONFIG_KEY_ACTION_DETECTION_PORT, new ActionDetectionService.AsyncProcessor<>(handler)),
				Config.getInt(Config.CONFIG_KEY_ACTION_DETECTION_PORT)));
	}

	@Test
	public void detectActionsAnswersThroughItsClosure() throws Exception {
		// Traced: the arguments are "cam1", 10 and 15, so the result starts at 10 and the cam1
		// score is 15 − 10 = 5.0; the box is fixed.
		assertEquals(Collections.singletonList(new BoundingBoxAttributes(10, new BoundingBox(0, 0, 8, 16),
				Collections.singletonMap("cam1", 5.0))), client.DetectActions("cam1", 10, 15));
	}

	@Test
	public void detectActionsReportsTheHandlersFailure() throws Exception {
		// After the failing call, the harness makes it once more without failing, to show the
		// connection still answers.
		harness.assertEveryCallFails(() -> client.DetectActions("cam1", 10, 15));
	}
}
