/*
 * Registers process functions for Query's four methods, so that every call's result goes back
 * through this package's closure class for that method. TBaseAsyncProcessor looks up the function
 * by the incoming method name in the map built by getProcessMap. prepareSOC and prepareStoryline
 * answer nothing, which the handler signals by completing with null, while query and queryNLP
 * answer a QueryAnswer.
 */
package msee.service;

import java.util.HashMap;
import java.util.Map;

import msee.common.QueryAnswer;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseAsyncProcessor;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.server.AbstractNonblockingServer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QueryService extends Query {
	public static class AsyncProcessor<I extends AsyncIface> extends TBaseAsyncProcessor<I> {
		static final Logger LOGGER = LoggerFactory.getLogger(AsyncProcessor.class.getName());

		public AsyncProcessor(I iface) {
			super(iface, getProcessMap());
		}

		/**
		 * Static because it is evaluated as a super() argument, before the instance exists.
		 */
		private static <I extends AsyncIface> Map<String, AsyncProcessFunction<I, ? extends TBase, ?>> getProcessMap() {
			Map<String, AsyncProcessFunction<I, ? extends TBase, ?>> processMap = new HashMap<>();
			// The keys, like the lower-case class names, must equal the method names on the wire;
			// a missing entry leaves that call unrouted.
			processMap.put("prepareSOC", new prepareSOC<I>());
			processMap.put("prepareStoryline", new prepareStoryline<I>());
			processMap.put("query", new query<I>());
			processMap.put("queryNLP", new queryNLP<I>());
			return processMap;
		}

		public static class prepareSOC<I extends AsyncIface> extends Query.AsyncProcessor.prepareSOC<I> {
			@Override
			public AsyncMethodCallback<Void> getResultHandler(AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
				return new QueryServiceAsyncProcessorPrepareSOCClosure(this, this, fb, seqid);
			}
		}

		public static class prepareStoryline<I extends AsyncIface> extends Query.AsyncProcessor.prepareStoryline<I> {
			@Override
			public AsyncMethodCallback<Void> getResultHandler(AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
				return new QueryServiceAsyncProcessorPrepareStorylineClosure(this, this, fb, seqid);
			}
		}

		public static class query<I extends AsyncIface> extends Query.AsyncProcessor.query<I> {
			@Override
			public AsyncMethodCallback<QueryAnswer> getResultHandler(AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
				return new QueryServiceAsyncProcessorQueryClosure(this, this, fb, seqid);
			}
		}

		public static class queryNLP<I extends AsyncIface> extends Query.AsyncProcessor.queryNLP<I> {
			@Override
			public AsyncMethodCallback<QueryAnswer> getResultHandler(AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
				return new QueryServiceAsyncProcessorQueryNLPClosure(this, this, fb, seqid);
			}
		}
	}
}
