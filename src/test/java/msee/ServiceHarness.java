package msee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;
import org.apache.thrift.transport.layered.TFramedTransport;

/**
 * Runs a msee.Server in the background and connects to it as Logger does; makes
 * handlers that answer every call of a service, or fail every call while failing.
 */
public class ServiceHarness {
	/**
	 * A client call that may throw, so a test can pass calls as lambdas.
	 */
	public interface Call {
		void call() throws TException;
	}

	/**
	 * Every failing handler call carries this message, and the client must receive exactly this
	 * text.
	 */
	public static final String FAILURE = "bad id";

	/**
	 * A copy-on-write list, because server threads add to it while the test thread reads and
	 * clears it.
	 */
	public final List<String> called = new CopyOnWriteArrayList<>();
	/**
	 * Volatile, because the test thread sets it and server threads read it.
	 */
	private volatile boolean failing;

	public static TProtocol serve(Server<?> server, int port) throws Exception {
		Thread thread = new Thread(() -> {
			try {
				server.run();
			} catch (TTransportException e) {
				// A failed run ends only the server thread; the test then sees the connect loop
				// below give up.
				throw new MSEERuntimeException(e);
			}
		});
		thread.setDaemon(true);
		thread.start();
		// Up to 100 tries, 50 ms apart, allow about five seconds for the server to bind. After
		// that the last connect error is rethrown.
		for (int tries = 1;; tries++) {
			TTransport transport = new TFramedTransport(new TSocket("localhost", port));
			try {
				transport.open();
				return new TBinaryProtocol(transport);
			} catch (TTransportException e) {
				if (tries == 100) {
					throw e;
				}
				Thread.sleep(50);
			}
		}
	}

	/** A handler of the async interface that records each method called and answers it from its arguments. */
	public <T> T handler(Class<T> asyncIface, BiFunction<String, Object[], Object> answer) {
		return asyncIface.cast(Proxy.newProxyInstance(asyncIface.getClassLoader(), new Class<?>[] { asyncIface },
				(proxy, method, args) -> {
					called.add(method.getName());
					@SuppressWarnings("unchecked")
					AsyncMethodCallback<Object> resultHandler = (AsyncMethodCallback<Object>) args[args.length - 1];
					if (failing) {
						resultHandler.onError(new Exception(FAILURE));
					} else {
						resultHandler.onComplete(answer.apply(method.getName(), args));
					}
					// Async methods return void, so the proxy's return value is unused.
					return null;
				}));
	}

	/** Each call, with the handler failing, raises the handler's message; the connection answers after each. */
	public void assertEveryCallFails(Call... calls) throws TException {
		failing = true;
		try {
			for (Call call : calls) {
				try {
					call.call();
					fail("the handler's failure did not reach the client");
				} catch (TApplicationException e) {
					// The handler's failure must reach the client as INTERNAL_ERROR carrying the
					// handler's exact message.
					assertEquals(TApplicationException.INTERNAL_ERROR, e.getType());
					assertEquals(FAILURE, e.getMessage());
				}
			}
		} finally {
			// Failing is switched off again even when an assertion throws, so later tests in the
			// class get answers.
			failing = false;
		}
		// Repeating the first call without failing shows the connection still answers. This needs
		// at least one call; with none, indexing calls[0] throws.
		calls[0].call();
	}
}
