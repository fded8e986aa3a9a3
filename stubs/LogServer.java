// A stand-in for the MSEE logging service, which is not part of this library: it prints each
// log entry it receives on one line, served by msee.Server on the configured logging port.
import msee.Config;
import msee.Server;
import msee.core.LogEntry;
import msee.core.LogService;

import org.apache.thrift.transport.TTransportException;

public class LogServer implements LogService.Iface {
	@Override
	public void log(LogEntry entry) {
		System.out.println(entry.level + " " + entry.module_name + ": " + entry.message);
	}

	public static void main(String[] args) throws TTransportException {
		new Server<>("logging", Config.CONFIG_KEY_LOGGING_PORT, new LogService.Processor<>(new LogServer())).run();
	}
}
