/*
 * Returns the result of one asynchronous call, whose handler yields an OnlineAnswer, to its Thrift
 * client on a nonblocking server. A success is sent as a REPLY and a handler exception as an
 * EXCEPTION message. Both carry the request's sequence id. A failed write is logged and ends with
 * the frame buffer being closed.
 */
package msee.service;

import msee.common.OnlineAnswer;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TSerializable;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.server.AbstractNonblockingServer;

class BehaviorParsingServiceAsyncProcessorIsStartingClosure implements AsyncMethodCallback<OnlineAnswer> {
	BehaviorParsingServiceAsyncProcessorIsStartingClosure(BehaviorParsingService.AsyncProcessor.IsStarting owner,
			AsyncProcessFunction fcall, AbstractNonblockingServer.AsyncFrameBuffer frameBuffer, int seqid) {
		this.owner = owner;
		this.fcall = fcall;
		this.frameBuffer = frameBuffer;
		this.seqid = seqid;
	}

	final BehaviorParsingService.AsyncProcessor.IsStarting owner;
	private final AsyncProcessFunction fcall;
	private final AbstractNonblockingServer.AsyncFrameBuffer frameBuffer;
	private final int seqid;

	@Override
	public void onComplete(OnlineAnswer response) {
		BehaviorParsingService.IsStarting_result result = new BehaviorParsingService.IsStarting_result();
		result.success = response;
		try {
			// The saved seqid is echoed in the message header so the client can match this reply
			// to the request it sent.
			fcall.sendResponse(frameBuffer, result, org.apache.thrift.protocol.TMessageType.REPLY,
					seqid);
			return;
		} catch (Exception e) {
			BehaviorParsingService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
		}
		frameBuffer.close();
	}

	public void onError(Exception e) {
		byte msgType = org.apache.thrift.protocol.TMessageType.REPLY;
		TSerializable msg;
		// every handler failure is reported as an internal application error
		msgType = org.apache.thrift.protocol.TMessageType.EXCEPTION;
		// The exception's class is not passed on; only its message text reaches the client inside
		// the INTERNAL_ERROR.
		msg = new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.INTERNAL_ERROR,
				e.getMessage());
		try {
			fcall.sendResponse(frameBuffer, msg, msgType, seqid);
			return;
		} catch (Exception ex) {
			BehaviorParsingService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
		}
		frameBuffer.close();
	}
}
