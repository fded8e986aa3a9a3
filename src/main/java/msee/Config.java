/*
 * Reads settings from the XML file msee_conf.xml by turning dotted keys into XPath location paths,
 * so a key such as config.services.logging.host selects the element config/services/logging/host.
 * Each lookup parses the file afresh through a new XPath object, so nothing is cached and edits to
 * the file are seen by the next call. getInt and getBoolean build on getString, and a missing or
 * unreadable setting surfaces as the unchecked MSEERuntimeException. The key constants name the
 * settings that the rest of the program reads.
 */
package msee;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.xml.sax.InputSource;

public class Config {
	/**
	 * Given as a relative name, so the file that is read depends on where the process is started.
	 */
	static final String configFile = "msee_conf.xml";

	/**
	 * Every key starts with config, so after conversion each path begins at a root element named
	 * config.
	 */
	public static final String CONFIG_KEY_PERFORMER_ID = "config.performer_id";
	public static final String CONFIG_KEY_REMOTE_EES_HOST = "config.ees.remote.host";
	public static final String CONFIG_KEY_REMOTE_EES_PORT = "config.ees.remote.port";
	public static final String CONFIG_KEY_REMOTE_EES_DATAROOT = "config.ees.remote.dataroot";
	public static final String CONFIG_KEY_LOCAL_EES_HOST = "config.ees.local.host";
	public static final String CONFIG_KEY_LOCAL_EES_PORT = "config.ees.local.port";
	public static final String CONFIG_KEY_LOCAL_EES_DATAROOT = "config.ees.local.dataroot";
	public static final String CONFIG_KEY_EVALUATION_HOST = "config.services.evaluation.host";
	public static final String CONFIG_KEY_EVALUATION_PORT = "config.services.evaluation.port";
	public static final String CONFIG_KEY_LOGGING_HOST = "config.services.logging.host";
	public static final String CONFIG_KEY_LOGGING_PORT = "config.services.logging.port";
	public static final String CONFIG_KEY_QUERY_HOST = "config.services.query.host";
	public static final String CONFIG_KEY_QUERY_PORT = "config.services.query.port";
	public static final String CONFIG_KEY_OBJECT_DETECTION_HOST = "config.services.object_detection.host";
	public static final String CONFIG_KEY_OBJECT_DETECTION_PORT = "config.services.object_detection.port";
	public static final String CONFIG_KEY_HUMAN_PARSING_HOST = "config.services.human_parsing.host";
	public static final String CONFIG_KEY_HUMAN_PARSING_PORT = "config.services.human_parsing.port";
	public static final String CONFIG_KEY_VEHICLE_PARSING_HOST = "config.services.vehicle_parsing.host";
	public static final String CONFIG_KEY_VEHICLE_PARSING_PORT = "config.services.vehicle_parsing.port";
	public static final String CONFIG_KEY_TRACKING_HOST = "config.services.tracking.host";
	public static final String CONFIG_KEY_TRACKING_PORT = "config.services.tracking.port";
	public static final String CONFIG_KEY_ACTION_DETECTION_HOST = "config.services.action_detection.host";
	public static final String CONFIG_KEY_ACTION_DETECTION_PORT = "config.services.action_detection.port";
	public static final String CONFIG_KEY_HUMAN_ATTRIBUTES_HOST = "config.services.human_attributes.host";
	public static final String CONFIG_KEY_HUMAN_ATTRIBUTES_PORT = "config.services.human_attributes.port";
	public static final String CONFIG_KEY_BEHAVIOR_PARSING_HOST = "config.services.behavior_parsing.host";
	public static final String CONFIG_KEY_BEHAVIOR_PARSING_PORT = "config.services.behavior_parsing.port";
	public static final String CONFIG_KEY_SCENE_PARSING_HOST = "config.services.scene_parsing.host";
	public static final String CONFIG_KEY_SCENE_PARSING_PORT = "config.services.scene_parsing.port";
	public static final String CONFIG_KEY_DATA_PROVIDER_HOST = "config.services.data_provider.host";
	public static final String CONFIG_KEY_DATA_PROVIDER_PORT = "config.services.data_provider.port";
	public static final String CONFIG_KEY_ONLINE_HOST = "config.services.online.host";
	public static final String CONFIG_KEY_ONLINE_PORT = "config.services.online.port";
	public static final String CONFIG_KEY_LOG_DIR = "config.directories.log";
	public static final String CONFIG_KEY_DATA_DIR = "config.directories.data";
	public static final String CONFIG_KEY_MODEL_DIR = "config.directories.model";
	public static final String CONFIG_KEY_SETTING_REMOTE_LOG = "config.settings.remote_log";

	/**
	 * Swaps every dot for a slash, giving a relative location path evaluated from the document
	 * node; for example config.directories.log becomes config/directories/log.
	 */
	private static String configKeyToXPath(String key) {
		return key.replace('.', '/');
	}

	public static String getString(String key) {
		XPath xpath = XPathFactory.newInstance().newXPath();
		InputSource inputSource = new InputSource(configFile);
		try {
			// evaluate returns the string value of the first matching node, or an empty string
			// when no node matches.
			String result = xpath.evaluate(configKeyToXPath(key), inputSource);
			// An element that exists but holds no text cannot be told apart from a missing one, so
			// both are reported as missing.
			if (result.isEmpty()) {
				throw new MSEERuntimeException("Cannot find configuration for key: " + key + ".");
			}
			return result;
		} catch (XPathExpressionException e) {
			throw new MSEERuntimeException("Cannot open the configuration file: " + configFile + ".");
		}
	}

	/**
	 * A non-numeric value throws NumberFormatException from parseInt rather than
	 * MSEERuntimeException, and whitespace around the number is not trimmed, so it fails too.
	 */
	public static int getInt(String key) {
		return Integer.parseInt(getString(key));
	}

	/**
	 * Only the text true, in any letter case, yields true; any other non-empty value yields false
	 * instead of an error.
	 */
	public static boolean getBoolean(String key) {
		return Boolean.parseBoolean(getString(key));
	}

	/**
	 * Prints two settings as a quick check that the file is found and its values parse.
	 */
	public static void main(String[] args) {
		System.out.println(Config.getString(Config.CONFIG_KEY_BEHAVIOR_PARSING_HOST));
		System.out.println(Config.getInt(Config.CONFIG_KEY_BEHAVIOR_PARSING_PORT));
	}
}
