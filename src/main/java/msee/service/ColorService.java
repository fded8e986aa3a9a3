/*
 * Registers process functions for Color's two methods, GetColorHistogram and
 * GetColorHistogramForSequence. Each call answered by the AsyncIface implementation then goes back
 * through this package's closure class for that method. TBaseAsyncProcessor picks the function
 * from this map by the incoming method name, and both functions answer a list of ColorScore.
 */
package msee.service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import msee.common.ColorScore;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseAsyncProcessor;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.server.AbstractNonblockingServer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ColorService extends Color {
	public static class AsyncProcessor<I extends AsyncIface> extends TBaseAsyncProcessor<I> {
		static final Logger LOGGER = LoggerFactory.getLogger(AsyncProcessor.class.getName());

		public AsyncProcessor(I iface) {
			super(iface, getProcessMap());
		}

		/**
		 * Static because it runs as a super() argument. Each key must equal the method name the
		 * client sends, or that call is never routed to these subclasses.
		 */
		private static <I extends AsyncIface> Map<String, AsyncProcessFunction<I, ? extends TBase, ?>> getProcessMap() {
			Map<String, AsyncProcessFunction<I, ? extends TBase, ?>> processMap = new HashMap<>();
			processMap.put("GetColorHistogram", new GetColorHistogram<I>());
			processMap.put("GetColorHistogramForSequence", new GetColorHistogramForSequence<I>());
			return processMap;
		}

		public static class GetColorHistogram<I extends AsyncIface> extends Color.AsyncProcessor.GetColorHistogram<I> {
			@Override
			public AsyncMethodCallback<List<ColorScore>> getResultHandler(AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
				return new ColorServiceAsyncProcessorGetColorHistogramClosure(this, this, fb, seqid);
			}
		}

		public static class GetColorHistogramForSequence<I extends AsyncIface> extends Color.AsyncProcessor.GetColorHistogramForSequence<I> {
			@Override
			public AsyncMethodCallback<List<ColorScore>> getResultHandler(AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
				return new ColorServiceAsyncProcessorGetColorHistogramForSequenceClosure(this, this, fb, seqid);
			}
		}
	}
}
