/*
 * Sends log messages to a remote logging service over Thrift, tagging each with the module name
 * given at construction. The public level methods all funnel into log, which checks the remote-log
 * setting, maps the level onto the service's Level enum and opens a fresh framed binary connection
 * for that single message.
 */
package msee;

import msee.core.Level;
import msee.core.LogEntry;
import msee.core.LogService;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.layered.TFramedTransport;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

public class Logger {
	enum LogLevel {
		DEBUG, INFO, WARNING, ERROR;
	}

	/**
	 * Read once when the class is initialised; a missing entry makes class initialisation fail, so
	 * no Logger can be created.
	 */
	private static final String loggingHost = Config.getString(Config.CONFIG_KEY_LOGGING_HOST);
	private static final int loggingPort = Config.getInt(Config.CONFIG_KEY_LOGGING_PORT);

	private String moduleName;

	public Logger(String moduleName) {
		this.moduleName = moduleName;
	}

	public void debug(String msg) {
		log(LogLevel.DEBUG, msg);
	}

	public void info(String msg) {
		log(LogLevel.INFO, msg);
	}

	public void warning(String msg) {
		log(LogLevel.WARNING, msg);
	}

	public void error(String msg) {
		log(LogLevel.ERROR, msg);
	}

	private void log(LogLevel ll, String msg) {
		// The setting is read from the file on every call, so remote logging can be switched off
		// without a restart; when off, the message is dropped.
		if(!Config.getBoolean(Config.CONFIG_KEY_SETTING_REMOTE_LOG)) {
			return;
		}
		
		LogEntry log_entry = new LogEntry();
		log_entry.module_name = moduleName;
		log_entry.message = msg;
		switch (ll) {
		case DEBUG:
			log_entry.level = Level.Debug;
			break;
		case INFO:
			log_entry.level = Level.Info;
			break;
		case WARNING:
			log_entry.level = Level.Warning;
			break;
		default:
			log_entry.level = Level.Error;
		}

		// try-with-resources closes the connection after each message; Thrift errors while
		// connecting or sending are printed instead of being thrown to the caller.
		try (TTransport transport = new TFramedTransport(new TSocket(loggingHost, loggingPort))) {
			TProtocol protocol = new TBinaryProtocol(transport);
			LogService.Client client = new LogService.Client(protocol);
			transport.open();
			client.log(log_entry);
		} catch (TException e) {
			System.out.println("Logging Service Warning: " + e.getMessage());
		}
	}

}
