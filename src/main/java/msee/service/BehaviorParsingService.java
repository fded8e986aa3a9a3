/*
 * Registers a process function for each of the eleven BehaviorParsing methods, so that every
 * call's result handler is one of this package's closure classes. TBaseAsyncProcessor dispatches
 * an incoming call by its method name to the map built in getProcessMap. Each subclass overrides
 * only getResultHandler and inherits everything else from its counterpart in
 * BehaviorParsing.AsyncProcessor. The closure is built from the function, the frame buffer and the
 * call's sequence id. Eight methods answer an OnlineAnswer, and three answer a list of integers.
 */
package msee.service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import msee.common.OnlineAnswer;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseAsyncProcessor;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.server.AbstractNonblockingServer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BehaviorParsingService extends BehaviorParsing {
	public static class AsyncProcessor<I extends AsyncIface> extends TBaseAsyncProcessor<I> {
		static final Logger LOGGER = LoggerFactory.getLogger(AsyncProcessor.class.getName());

		public AsyncProcessor(I iface) {
			// getProcessMap is static because it is evaluated as a super() argument, before this
			// instance exists.
			super(iface, getProcessMap());
		}

		private static <I extends AsyncIface> Map<String, AsyncProcessFunction<I, ? extends TBase, ?>> getProcessMap() {
			// Each key must match the method name the client sends. A method left out of this map
			// never reaches these overrides, so adding a method takes a subclass, a closure class
			// and an entry here.
			Map<String, AsyncProcessFunction<I, ? extends TBase, ?>> processMap = new HashMap<>();
			processMap.put("IsStarting", new IsStarting<I>());
			processMap.put("IsStopping", new IsStopping<I>());
			processMap.put("IsStationary", new IsStationary<I>());
			processMap.put("IsTurning", new IsTurning<I>());
			processMap.put("IsTurnLeft", new IsTurnLeft<I>());
			processMap.put("IsTurnRight", new IsTurnRight<I>());
			processMap.put("IsUTurn", new IsUTurn<I>());
			processMap.put("IsTalking", new IsTalking<I>());
			processMap.put("IsSameMotion", new IsSameMotion<I>());
			processMap.put("IsTogether", new IsTogether<I>());
			processMap.put("IsUnloading", new IsUnloading<I>());
			return processMap;
		}

		public static class IsStarting<I extends AsyncIface> extends BehaviorParsing.AsyncProcessor.IsStarting<I> {
			@Override
			public AsyncMethodCallback<OnlineAnswer> getResultHandler(AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
				// The sequence id is what lets the reply be matched to its call on the client's
				// connection.
				return new BehaviorParsingServiceAsyncProcessorIsStartingClosure(this, this, fb, seqid);
			}
		}

		public static class IsStopping<I extends AsyncIface> extends BehaviorParsing.AsyncProcessor.IsStopping<I> {
			@Override
			public AsyncMethodCallback<OnlineAnswer> getResultHandler(AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
				return new BehaviorParsingServiceAsyncProcessorIsStoppingClosure(this, this, fb, seqid);
			}
		}

		public static class IsStationary<I extends AsyncIface> extends BehaviorParsing.AsyncProcessor.IsStationary<I> {
			@Override
			public AsyncMethodCallback<OnlineAnswer> getResultHandler(AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
				return new BehaviorParsingServiceAsyncProcessorIsStationaryClosure(this, this, fb, seqid);
			}
		}

		public static class IsTurning<I extends AsyncIface> extends BehaviorParsing.AsyncProcessor.IsTurning<I> {
			@Override
			public AsyncMethodCallback<OnlineAnswer> getResultHandler(AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
				return new BehaviorParsingServiceAsyncProcessorIsTurningClosure(this, this, fb, seqid);
			}
		}

		public static class IsTurnLeft<I extends AsyncIface> extends BehaviorParsing.AsyncProcessor.IsTurnLeft<I> {
			@Override
			public AsyncMethodCallback<OnlineAnswer> getResultHandler(AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
				return new BehaviorParsingServiceAsyncProcessorIsTurnLeftClosure(this, this, fb, seqid);
			}
		}

		public static class IsTurnRight<I extends AsyncIface> extends BehaviorParsing.AsyncProcessor.IsTurnRight<I> {
			@Override
			public AsyncMethodCallback<OnlineAnswer> getResultHandler(AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
				return new BehaviorParsingServiceAsyncProcessorIsTurnRightClosure(this, this, fb, seqid);
			}
		}

		public static class IsUTurn<I extends AsyncIface> extends BehaviorParsing.AsyncProcessor.IsUTurn<I> {
			@Override
			public AsyncMethodCallback<OnlineAnswer> getResultHandler(AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
				return new BehaviorParsingServiceAsyncProcessorIsUTurnClosure(this, this, fb, seqid);
			}
		}

		/**
		 * In the tests this call takes two observations, while the six before it and IsUTurn take
		 * one; all eight answer an OnlineAnswer.
		 */
		public static class IsTalking<I extends AsyncIface> extends BehaviorParsing.AsyncProcessor.IsTalking<I> {
			@Override
			public AsyncMethodCallback<OnlineAnswer> getResultHandler(AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
				return new BehaviorParsingServiceAsyncProcessorIsTalkingClosure(this, this, fb, seqid);
			}
		}

		/**
		 * The last three answer a list of integers instead. The callback's type argument must
		 * equal the result type fixed by the base class, or the override does not compile.
		 */
		public static class IsSameMotion<I extends AsyncIface> extends BehaviorParsing.AsyncProcessor.IsSameMotion<I> {
			@Override
			public AsyncMethodCallback<List<Integer>> getResultHandler(AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
				return new BehaviorParsingServiceAsyncProcessorIsSameMotionClosure(this, this, fb, seqid);
			}
		}

		public static class IsTogether<I extends AsyncIface> extends BehaviorParsing.AsyncProcessor.IsTogether<I> {
			@Override
			public AsyncMethodCallback<List<Integer>> getResultHandler(AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
				return new BehaviorParsingServiceAsyncProcessorIsTogetherClosure(this, this, fb, seqid);
			}
		}

		public static class IsUnloading<I extends AsyncIface> extends BehaviorParsing.AsyncProcessor.IsUnloading<I> {
			@Override
			public AsyncMethodCallback<List<Integer>> getResultHandler(AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
				return new BehaviorParsingServiceAsyncProcessorIsUnloadingClosure(this, this, fb, seqid);
			}
		}
	}
}
