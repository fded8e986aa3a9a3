/*
 * Plugs a custom result handler into the async processor for the one remote method, DetectActions.
 * The constructor hands TBaseAsyncProcessor a map from method name to process function. The
 * library picks a function by the incoming call's name, and that function's getResultHandler
 * yields the callback that the AsyncIface implementation completes with a list of
 * BoundingBoxAttributes or fails.
 */
package msee.service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import msee.common.BoundingBoxAttributes;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseAsyncProcessor;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.server.AbstractNonblockingServer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActionDetectionService extends ActionDetection {
	public static class AsyncProcessor<I extends AsyncIface> extends TBaseAsyncProcessor<I> {
		static final Logger LOGGER = LoggerFactory.getLogger(AsyncProcessor.class.getName());

		public AsyncProcessor(I iface) {
			super(iface, getProcessMap());
		}

		/**
		 * Static because it runs as a super() argument, before the instance exists; its key must
		 * equal the method name the client sends.
		 */
		private static <I extends AsyncIface> Map<String, AsyncProcessFunction<I, ? extends TBase, ?>> getProcessMap() {
			Map<String, AsyncProcessFunction<I, ? extends TBase, ?>> processMap = new HashMap<>();
			processMap.put("DetectActions", new DetectActions<I>());
			return processMap;
		}

		public static class DetectActions<I extends AsyncIface> extends ActionDetection.AsyncProcessor.DetectActions<I> {
			@Override
			public AsyncMethodCallback<List<BoundingBoxAttributes>> getResultHandler(AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
				return new ActionDetectionServiceAsyncProcessorDetectActionsClosure(this, this, fb, seqid);
			}
		}
	}
}
