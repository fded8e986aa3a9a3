// A query service that answers whether its storyline mentions the queried text, and a client that asks it.
import msee.Config;
import msee.Server;
import msee.common.QueryAnswer;
import msee.service.QueryService;

import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;
import org.apache.thrift.transport.layered.TFramedTransport;

public class QueryExample implements QueryService.AsyncIface {
	/**
	 * Written by prepareStoryline and read by query, which the server may run on different
	 * threads; volatile makes each new storyline visible to later queries. Until one is prepared,
	 * any non-empty query answers "false".
	 */
	private volatile String storyline = "";

	@Override
	public void prepareSOC(String soc, AsyncMethodCallback<Void> resultHandler) {
		// The SOC text is ignored; completing with null is how a void call is answered.
		resultHandler.onComplete(null);
	}

	@Override
	public void prepareStoryline(String storyline, AsyncMethodCallback<Void> resultHandler) {
		this.storyline = storyline;
		resultHandler.onComplete(null);
	}

	@Override
	public void query(String query, AsyncMethodCallback<QueryAnswer> resultHandler) {
		// A case-sensitive substring test turned into "true" or "false": with the storyline below,
		// "car" gives "true" and "bicycle" gives "false".
		resultHandler.onComplete(new QueryAnswer(String.valueOf(storyline.contains(query))));
	}

	@Override
	public void queryNLP(String question, AsyncMethodCallback<QueryAnswer> resultHandler) {
		// A question is matched as literal text, exactly as in query.
		query(question, resultHandler);
	}

	public static void main(String[] args) throws Exception {
		Server<?> server = new Server<>("query", Config.CONFIG_KEY_QUERY_PORT,
				new QueryService.AsyncProcessor<>(new QueryExample()));
		Thread thread = new Thread(() -> {
			try {
				server.run();
			} catch (TTransportException e) {
				e.printStackTrace();
			}
		});
		// Daemon, so the JVM can exit when main returns while this thread still serves.
		thread.setDaemon(true);
		thread.start();
		// Gives the server a head start, since the client below connects only once and does not
		// retry.
		Thread.sleep(500);

		// Host and port come from the same configuration keys the server used, so both sides meet.
		TTransport transport = new TFramedTransport(
				new TSocket(Config.getString(Config.CONFIG_KEY_QUERY_HOST), Config.getInt(Config.CONFIG_KEY_QUERY_PORT)));
		QueryService.Client client = new QueryService.Client(new TBinaryProtocol(transport));
		transport.open();
		// Must come before the queries, because they are matched against this text.
		client.prepareStoryline("A man walks to a car and opens its trunk.");
		System.out.println("car: " + client.query("car").answer);
		System.out.println("bicycle: " + client.query("bicycle").answer);
		transport.close();
	}
}
