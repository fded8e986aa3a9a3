/*
 * Registers process functions for eleven SceneParsing methods. The result of each call, once the
 * AsyncIface implementation completes it, goes back through this package's closure class for that
 * method. TBaseAsyncProcessor picks the function by the incoming method name from the map built by
 * getProcessMap. Each subclass overrides only getResultHandler and inherits the rest from its
 * counterpart in SceneParsing.AsyncProcessor. The methods differ only in the result type their
 * callback carries: yes-or-no OnlineAnswers, point and label matrices, contours, overlapping
 * regions, a projection matrix, and single or batched scene trajectories.
 */
package msee.service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import msee.common.Cartesian2DPointMatrix;
import msee.common.CartesianMetricPolygon;
import msee.common.LabeledContour;
import msee.common.ObjectLabelMatrix;
import msee.common.OnlineAnswer;
import msee.common.RealNumberMatrix;
import msee.common.Scene3DPointMatrix;
import msee.common.SceneTrajectory;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseAsyncProcessor;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.server.AbstractNonblockingServer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SceneParsingService extends SceneParsing {
	public static class AsyncProcessor<I extends AsyncIface> extends TBaseAsyncProcessor<I> {
		static final Logger LOGGER = LoggerFactory.getLogger(AsyncProcessor.class.getName());

		public AsyncProcessor(I iface) {
			super(iface, getProcessMap());
		}

		/**
		 * Static because it runs as a super() argument, before the instance exists.
		 */
		private static <I extends AsyncIface> Map<String, AsyncProcessFunction<I, ? extends TBase, ?>> getProcessMap() {
			// There is one entry per subclass below. Each key must equal the method name the
			// client sends, and a method left out is never routed to its closure.
			Map<String, AsyncProcessFunction<I, ? extends TBase, ?>> processMap = new HashMap<>();
			processMap.put("ClearLineOfSight", new ClearLineOfSight<I>());
			processMap.put("Closer", new Closer<I>());
			processMap.put("Further", new Further<I>());
			processMap.put("Get3DPointCloud", new Get3DPointCloud<I>());
			processMap.put("GetHeadPositionMap", new GetHeadPositionMap<I>());
			processMap.put("GetLabelMap", new GetLabelMap<I>());
			processMap.put("GetLabeledContour", new GetLabeledContour<I>());
			processMap.put("GetOverlappingRegion", new GetOverlappingRegion<I>());
			processMap.put("GetProjectionMatrix", new GetProjectionMatrix<I>());
			processMap.put("GetSceneTrajectory", new GetSceneTrajectory<I>());
			processMap.put("GetSceneTrajectoryBatch", new GetSceneTrajectoryBatch<I>());
			return processMap;
		}

		/**
		 * ClearLineOfSight, Closer and Further all answer an OnlineAnswer. The callback's type
		 * argument has to be the result type fixed by the base class, or the override fails to
		 * compile.
		 */
		public static class ClearLineOfSight<I extends AsyncIface> extends SceneParsing.AsyncProcessor.ClearLineOfSight<I> {
			@Override
			public AsyncMethodCallback<OnlineAnswer> getResultHandler(AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
				// The frame buffer and sequence id tie the closure to the connection and to the
				// call it must reply to.
				return new SceneParsingServiceAsyncProcessorClearLineOfSightClosure(this, this, fb, seqid);
			}
		}

		public static class Closer<I extends AsyncIface> extends SceneParsing.AsyncProcessor.Closer<I> {
			@Override
			public AsyncMethodCallback<OnlineAnswer> getResultHandler(AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
				return new SceneParsingServiceAsyncProcessorCloserClosure(this, this, fb, seqid);
			}
		}

		public static class Further<I extends AsyncIface> extends SceneParsing.AsyncProcessor.Further<I> {
			@Override
			public AsyncMethodCallback<OnlineAnswer> getResultHandler(AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
				return new SceneParsingServiceAsyncProcessorFurtherClosure(this, this, fb, seqid);
			}
		}

		/**
		 * Get3DPointCloud, GetHeadPositionMap and GetLabelMap each answer a different matrix type,
		 * so each needs its own closure class even though the bodies look alike.
		 */
		public static class Get3DPointCloud<I extends AsyncIface> extends SceneParsing.AsyncProcessor.Get3DPointCloud<I> {
			@Override
			public AsyncMethodCallback<Scene3DPointMatrix> getResultHandler(AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
				return new SceneParsingServiceAsyncProcessorGet3DPointCloudClosure(this, this, fb, seqid);
			}
		}

		public static class GetHeadPositionMap<I extends AsyncIface> extends SceneParsing.AsyncProcessor.GetHeadPositionMap<I> {
			@Override
			public AsyncMethodCallback<Cartesian2DPointMatrix> getResultHandler(AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
				return new SceneParsingServiceAsyncProcessorGetHeadPositionMapClosure(this, this, fb, seqid);
			}
		}

		public static class GetLabelMap<I extends AsyncIface> extends SceneParsing.AsyncProcessor.GetLabelMap<I> {
			@Override
			public AsyncMethodCallback<ObjectLabelMatrix> getResultHandler(AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
				return new SceneParsingServiceAsyncProcessorGetLabelMapClosure(this, this, fb, seqid);
			}
		}

		public static class GetLabeledContour<I extends AsyncIface> extends SceneParsing.AsyncProcessor.GetLabeledContour<I> {
			@Override
			public AsyncMethodCallback<List<LabeledContour>> getResultHandler(AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
				return new SceneParsingServiceAsyncProcessorGetLabeledContourClosure(this, this, fb, seqid);
			}
		}

		public static class GetOverlappingRegion<I extends AsyncIface> extends SceneParsing.AsyncProcessor.GetOverlappingRegion<I> {
			@Override
			public AsyncMethodCallback<Map<String, List<CartesianMetricPolygon>>> getResultHandler(AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
				return new SceneParsingServiceAsyncProcessorGetOverlappingRegionClosure(this, this, fb, seqid);
			}
		}

		public static class GetProjectionMatrix<I extends AsyncIface> extends SceneParsing.AsyncProcessor.GetProjectionMatrix<I> {
			@Override
			public AsyncMethodCallback<RealNumberMatrix> getResultHandler(AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
				return new SceneParsingServiceAsyncProcessorGetProjectionMatrixClosure(this, this, fb, seqid);
			}
		}

		public static class GetSceneTrajectory<I extends AsyncIface> extends SceneParsing.AsyncProcessor.GetSceneTrajectory<I> {
			@Override
			public AsyncMethodCallback<SceneTrajectory> getResultHandler(AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
				// GetSceneTrajectory answers one SceneTrajectory, while the batch variant below
				// answers a list of them through its own closure class.
				return new SceneParsingServiceAsyncProcessorGetSceneTrajectoryClosure(this, this, fb, seqid);
			}
		}

		public static class GetSceneTrajectoryBatch<I extends AsyncIface> extends SceneParsing.AsyncProcessor.GetSceneTrajectoryBatch<I> {
			@Override
			public AsyncMethodCallback<List<SceneTrajectory>> getResultHandler(AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
				return new SceneParsingServiceAsyncProcessorGetSceneTrajectoryBatchClosure(this, this, fb, seqid);
			}
		}
	}
}
