/*
 * Returns the outcome of an asynchronous colour-histogram call to the client of a nonblocking
 * Thrift server. The handler calls onComplete with the score list or onError with the failure.
 * Each path writes one response to the saved frame buffer under the request's sequence id, and
 * closes the buffer only if that write throws.
 */
package msee.service;

class ColorServiceAsyncProcessorGetColorHistogramClosure implements
    org.apache.thrift.async.AsyncMethodCallback<java.util.List<msee.common.ColorScore>> {
  ColorServiceAsyncProcessorGetColorHistogramClosure(ColorService.AsyncProcessor.GetColorHistogram aowner, org.apache.thrift.AsyncProcessFunction afunction, org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer aframeBuffer, int aseqid) {
    owner = aowner;
    function = afunction;
    buffer = aframeBuffer;
    seqid = aseqid;
  }

    final ColorService.AsyncProcessor.GetColorHistogram owner;
    private final org.apache.thrift.AsyncProcessFunction function;
    private final org.apache.thrift.server.AbstractNonblockingServer.AsyncFrameBuffer buffer;
    /**
     * Sequence id of the incoming call, echoed in the response so the client can pair it with its
     * request.
     */
    private final int seqid;

    public void onComplete(java.util.List<msee.common.ColorScore> o) {
      ColorService.GetColorHistogram_result result = new ColorService.GetColorHistogram_result();
      result.success = o;
      try {
        function.sendResponse(buffer,result, org.apache.thrift.protocol.TMessageType.REPLY,seqid);
        // Returning here skips the close below, so the buffer stays open after a successful send.
        return;
      } catch (Exception e) {
        ColorService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", e);
      }
      buffer.close();
    }

    public void onError(Exception e) {
      byte msgType = org.apache.thrift.protocol.TMessageType.REPLY;
      org.apache.thrift.TSerializable msg;
      msgType = org.apache.thrift.protocol.TMessageType.EXCEPTION;
      // Any handler failure becomes an INTERNAL_ERROR application exception that carries only the
      // message text, and it is sent as an EXCEPTION message rather than a REPLY.
      msg = new org.apache.thrift.TApplicationException(org.apache.thrift.TApplicationException.INTERNAL_ERROR, e.getMessage());

      try {
        function.sendResponse(buffer,msg,msgType,seqid);
        return;
      } catch (Exception ex) {
        ColorService.AsyncProcessor.LOGGER.error("Exception writing to internal frame buffer", ex);
      }
      buffer.close();
    }
  }
