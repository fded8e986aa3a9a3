/*
 * Wraps a Thrift processor in a non-blocking server bound to a port, given either directly or as a
 * configuration key. run builds the transport, announces the start on the console and through
 * Logger, then blocks serving requests.
 */
package msee;

import org.apache.thrift.TProcessor;
import org.apache.thrift.server.TNonblockingServer;
import org.apache.thrift.server.TServer;
import org.apache.thrift.transport.TNonblockingServerSocket;
import org.apache.thrift.transport.TNonblockingServerTransport;
import org.apache.thrift.transport.TTransportException;

public class Server<T extends TProcessor> {
	protected String name;
	protected int port;
	protected T processor;

	public Server(String name, String port_key, T processor) {
		this.name = name;
		// The port is read at construction, so a missing or non-numeric setting fails here rather
		// than in run.
		this.port = Config.getInt(port_key);
		this.processor = processor;
	}

	public Server(String name, int port, T processor) {
		this.name = name;
		this.port = port;
		this.processor = processor;
	}

	public void run() throws TTransportException {
		TNonblockingServerTransport serverTransport = new TNonblockingServerSocket(port);
		TServer server = new TNonblockingServer(new TNonblockingServer.Args(serverTransport).processor(processor));
		System.out.println("Starting server ...\nName:" + name + "\nPort: " + port);
		new Logger(name).info("Starting Server ...");
		// serve blocks the calling thread until the server stops.
		server.serve();
	}
}
