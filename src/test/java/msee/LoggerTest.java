/*
 * Serves a logging service whose handler only queues each entry it receives. Then checks that a
 * Logger sends one entry per level, in order, each carrying the logger's name, the level and the
 * text.
 */
package msee;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import msee.core.Level;
import msee.core.LogEntry;
import msee.core.LogService;

import org.junit.Test;

public class LoggerTest {
	@Test
	public void everyLevelReachesTheLoggingService() throws Exception {
		BlockingQueue<LogEntry> received = new LinkedBlockingQueue<>();
		// Each received LogEntry is appended to the queue, so the polls below see entries in
		// arrival order.
		LogService.Iface handler = received::add;
		// Only the server is needed here, so the harness's client connection is closed at once.
		ServiceHarness.serve(new Server<>("logging", Config.CONFIG_KEY_LOGGING_PORT, new LogService.Processor<>(handler)),
				Config.getInt(Config.CONFIG_KEY_LOGGING_PORT)).getTransport().close();
		// the server logs its own start before it serves
		assertEquals(new LogEntry("logging", Level.Info, "Starting Server ..."), received.poll(5, TimeUnit.SECONDS));

		Logger logger = new Logger("tracking");
		logger.debug("frame 1 read");
		// poll waits up to five seconds; on timeout it yields null and the assertion fails.
		assertEquals(new LogEntry("tracking", Level.Debug, "frame 1 read"), received.poll(5, TimeUnit.SECONDS));
		logger.info("track 7 started");
		assertEquals(new LogEntry("tracking", Level.Info, "track 7 started"), received.poll(5, TimeUnit.SECONDS));
		logger.warning("track 7 lost");
		assertEquals(new LogEntry("tracking", Level.Warning, "track 7 lost"), received.poll(5, TimeUnit.SECONDS));
		logger.error("camera 2 down");
		assertEquals(new LogEntry("tracking", Level.Error, "camera 2 down"), received.poll(5, TimeUnit.SECONDS));
	}
}
