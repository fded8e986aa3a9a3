/*
 * Delivers the QueryAnswer produced by an asynchronous query handler, or its failure, to the
 * client on the request's frame buffer. The handler calls onComplete with the answer or onError
 * with an exception, and each writes a single message tagged with the request's sequence id. A
 * failed write is logged and leads to closing the frame buffer.
 */
package msee.service;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.server.AbstractNonblockingServer;

class QueryServiceAsyncProcessorQueryClosure implements AsyncMethodCallback<msee.common.QueryAnswer> {
    QueryServiceAsyncProcessorQueryClosure(QueryService.AsyncProcessor.query owner, AsyncProcessFunction function, AbstractNonblockingServer.AsyncFrameBuffer fb, int seqid) {
      this.owner = owner;
      this.function = function;
      this.frameBuffer = fb;
      this.seqid = seqid;
    }

    final QueryService.AsyncProcessor.query owner;
    private final AsyncProcessFunction function;
    private final AbstractNonblockingServer.AsyncFrameBuffer frameBuffer;
    /**
     * Returned unchanged in the response so the client can tie it to the request.
     */
    private final int seqid;

    @Override
    public void onComplete(msee.common.QueryAnswer o) {
      QueryService.query_result result = new QueryService.query_result();
      // The handler's answer becomes the reply's success value.
      result.success = o;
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
      byte msgType = TMessageType.REPLY;
      org.apache.thrift.TSerializable msg;
      // Every handler failure is reported to the client as an internal error.
      msgType = TMessageType.EXCEPTION;
      // Only the exception's message text reaches the client, not its type.
      msg = new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.INTERNAL_ERROR, e.getMessage());
      try {
        function.sendResponse(frameBuffer,msg,msgType,seqid);
        return;
      } catch (Exception ex) {
        QueryService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
      }
      // Runs only when writing the response threw.
      frameBuffer.close();
    }
  }
