/*
 * Checks that Config reads typed values from its shipped settings and that an unknown key throws
 * an MSEERuntimeException naming that key.
 */
package msee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConfigTest {
	@Test
	public void readsTheShippedSettings() {
		assertEquals("localhost", Config.getString(Config.CONFIG_KEY_BEHAVIOR_PARSING_HOST));
		assertEquals(9099, Config.getInt(Config.CONFIG_KEY_BEHAVIOR_PARSING_PORT));
		assertTrue(Config.getBoolean(Config.CONFIG_KEY_SETTING_REMOTE_LOG));
	}

	@Test
	public void anUnknownKeyThrowsNamingIt() {
		MSEERuntimeException e = assertThrows(MSEERuntimeException.class,
				() -> Config.getString("config.services.unknown.port"));
		// The message doubles as the failure text, so a failed check shows what was thrown.
		assertTrue(e.getMessage(), e.getMessage().contains("config.services.unknown.port"));
	}
}
