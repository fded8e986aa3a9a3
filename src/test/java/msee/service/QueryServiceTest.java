/*
 * Serves a recording handler through QueryService's processor. Checks that all four methods answer
 * through their closures and report the handler's failure.
 */
package msee.service;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import msee.Config;
import msee.Server;
import msee.ServiceHarness;
import msee.common.QueryAnswer;

import org.junit.BeforeClass;
import org.junit.Test;

public class QueryServiceTest {
	private static final ServiceHarness harness = new ServiceHarness();
	private static Query.Client client;

	@BeforeClass
	public static void serve() throws Exception {
		// the prepare calls answer nothing; a query is answered with the method and its text
		Query.AsyncIface handler = harness.handler(Query.AsyncIface.class,
				(method, args) -> method.startsWith("prepare") ? null : new QueryAnswer(method + ": " + args[0]));
		client = new Query.Client(ServiceHarness.serve(new Server<>("query", Config.CONFIG_KEY_QUERY_PORT,
				new QueryService.AsyncProcessor<>(handler)), Config.getInt(Config.CONFIG_KEY_QUERY_PORT)));
	}

	@Test
	public void everyMethodAnswersThroughItsClosure() throws Exception {
		// Cleared first, since the failure test's calls land in the same harness list.
		harness.called.clear();
		// The void calls return nothing to check; they are made to show that they complete and are
		// recorded.
		client.prepareSOC("soc-1");
		client.prepareStoryline("a man walks to a car");
		assertEquals(new QueryAnswer("query: man"), client.query("man"));
		assertEquals(new QueryAnswer("queryNLP: who walks?"), client.queryNLP("who walks?"));
		assertEquals(Arrays.asList("prepareSOC", "prepareStoryline", "query", "queryNLP"), harness.called);
	}

	@Test
	public void everyMethodReportsTheHandlersFailure() throws Exception {
		// The first call, prepareSOC, is repeated after failing ends, to check that the connection
		// still answers.
		harness.assertEveryCallFails(() -> client.prepareSOC("soc-1"),
				() -> client.prepareStoryline("a man walks to a car"), () -> client.query("man"),
				() -> client.queryNLP("who walks?"));
	}
}
