/*
 * Sends the outcome of an asynchronous DetectActions call back to the client through the
 * nonblocking server's frame buffer. On success, the returned list is wrapped in a result struct
 * and sent as a REPLY. On failure, the exception becomes an internal-error application exception
 * sent as an EXCEPTION message. Both paths tag the message with the request's sequence id and
 * close the buffer if writing fails.
 */
package msee.service;

import java.util.List;

import msee.common.BoundingBoxAttributes;

import org.apache.thrift.AsyncProcessFunction;
import org.apache.thrift.TSerializable;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.server.AbstractNonblockingServer;

class ActionDetectionServiceAsyncProcessorDetectActionsClosure implements AsyncMethodCallback<List<BoundingBoxAttributes>> { 
      ActionDetectionServiceAsyncProcessorDetectActionsClosure(ActionDetectionService.AsyncProcessor.DetectActions _outer, 
      final AsyncProcessFunction fcn, final AbstractNonblockingServer.AsyncFrameBuffer fb, final int seqid) {
        this.outer = _outer;
        this.function = fcn;
        this.buffer = fb;
        this.seqid = seqid;
      }

      public void onComplete(List<BoundingBoxAttributes> resp) {
        ActionDetectionService.DetectActions_result result = new ActionDetectionService.DetectActions_result();
        result.success = resp;
        try {
          // Returning here skips the close below, so the buffer is closed only when sending
          // throws.
          function.sendResponse(buffer,result, org.apache.thrift.protocol.TMessageType.REPLY,seqid);
          return;
        } catch (Exception e) {
          ActionDetectionService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
        }
        buffer.close();
      }

      public void onError(Exception e) {
        byte msgType = org.apache.thrift.protocol.TMessageType.REPLY;
        TSerializable msg;
        // Every error, whatever its type, is reported as an internal error carrying only its
        // message text.
        msgType = org.apache.thrift.protocol.TMessageType.EXCEPTION;
        msg = new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.INTERNAL_ERROR, e.getMessage());
        
        try {
          function.sendResponse(buffer,msg,msgType,seqid);
          return;
        } catch (Exception ex) {
          ActionDetectionService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
        }
        buffer.close();
      }
      
      final ActionDetectionService.AsyncProcessor.DetectActions outer;
      private final AsyncProcessFunction function;
      private final AbstractNonblockingServer.AsyncFrameBuffer buffer;
      /**
       * Sequence id of the incoming request, echoed so the client can match the response.
       */
      private final int seqid;
    }
