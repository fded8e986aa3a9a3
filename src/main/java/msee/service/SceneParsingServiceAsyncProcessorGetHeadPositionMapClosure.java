/*
 * Answers an asynchronous GetHeadPositionMap request once the handler finishes. A
 * Cartesian2DPointMatrix result is wrapped in GetHeadPositionMap_result and sent as a REPLY, while
 * a handler exception is sent as an INTERNAL_ERROR TApplicationException in an EXCEPTION message.
 * The request's seqId is echoed in both cases. If the write itself throws, the error is logged and
 * the frame buffer is closed.
 */
package msee.service;

import msee.common.Cartesian2DPointMatrix;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TSerializable;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.server.AbstractNonblockingServer;

class SceneParsingServiceAsyncProcessorGetHeadPositionMapClosure implements AsyncMethodCallback<Cartesian2DPointMatrix> {
    SceneParsingServiceAsyncProcessorGetHeadPositionMapClosure(SceneParsingService.AsyncProcessor.GetHeadPositionMap owner, AsyncProcessFunction call, AbstractNonblockingServer.AsyncFrameBuffer frameBuffer, int seqId) {
        this.owner = owner;
        this.call = call;
        this.frameBuffer = frameBuffer;
        this.seqId = seqId;
    }

    public void onComplete(Cartesian2DPointMatrix o) {
        SceneParsingService.GetHeadPositionMap_result result = new SceneParsingService.GetHeadPositionMap_result();
        result.success = o;
        try {
            call.sendResponse(frameBuffer,result, org.apache.thrift.protocol.TMessageType.REPLY,seqId);
            // Returning before the close below means a successful reply leaves the frame buffer
            // open.
            return;
        } catch (Exception e) {
            SceneParsingService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
        }
        frameBuffer.close();
    }

    public void onError(Exception e) {
        byte msgType = org.apache.thrift.protocol.TMessageType.REPLY;
        TSerializable msg;
        msgType = org.apache.thrift.protocol.TMessageType.EXCEPTION;
        // The exception's type and stack trace stay on the server, and the client sees only its
        // message.
        msg = new TApplicationException(TApplicationException.INTERNAL_ERROR, e.getMessage());
        try {
            call.sendResponse(frameBuffer,msg,msgType,seqId);
            return;
        } catch (Exception ex) {
            SceneParsingService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
        }
        frameBuffer.close();
    }

    private final AsyncProcessFunction call;
    private final AbstractNonblockingServer.AsyncFrameBuffer frameBuffer;
    /**
     * Sequence id of the request, which the client uses to match responses.
     */
    private final int seqId;
    final SceneParsingService.AsyncProcessor.GetHeadPositionMap owner;

}
