/*
 * Sends the outcome of an asynchronous prepareStoryline handler call back to the client over the
 * frame buffer of the request that started it. The handler ends the call through onComplete on
 * success or onError on failure, and each path writes one message carrying the stored sequence id.
 * When writing that message throws, the error is logged and the frame buffer is closed.
 */
package msee.service;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer;

class QueryServiceAsyncProcessorPrepareStorylineClosure implements AsyncMethodCallback<java.lang.Void> {
    QueryServiceAsyncProcessorPrepareStorylineClosure(QueryService.AsyncProcessor.prepareStoryline owner, AsyncProcessFunction function, AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
      this.owner = owner;
      this.function = function;
      this.frameBuffer = fb;
      this.seqid = seqid;
    }

    final QueryService.AsyncProcessor.prepareStoryline owner;
    private final AsyncProcessFunction function;
    private final AbstractNonblockingServer.AsyncFrameBuffer frameBuffer;
    /**
     * Sequence id of the incoming request, repeated in the reply so the client can match them.
     */
    private final int seqid;

    @Override
    public void onComplete(java.lang.Void o) {
      // There is no return value to carry, so an empty result struct makes up the reply.
      QueryService.prepareStoryline_result result = new QueryService.prepareStoryline_result();
      try {
        function.sendResponse(frameBuffer, result, TMessageType.REPLY,seqid);
        return;
      } catch (Exception e) {
        QueryService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
      }
      frameBuffer.close();
    }

    @Override
    public void onError(java.lang.Exception e) {
      // Starts as REPLY but is overwritten with EXCEPTION below on this path.
      byte msgType = TMessageType.REPLY;
      org.apache.thrift.TSerializable msg;
      // Every handler failure is reported to the client as an internal error.
      msgType = TMessageType.EXCEPTION;
      msg = new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.INTERNAL_ERROR, e.getMessage());
      try {
        function.sendResponse(frameBuffer,msg,msgType,seqid);
        return;
      } catch (Exception ex) {
        QueryService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
      }
      // Only reached after a failed send, since success returns first.
      frameBuffer.close();
    }
  }
