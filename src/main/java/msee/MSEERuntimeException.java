/*
 * Defines the unchecked exception used across the package, passing each of the standard
 * RuntimeException constructor forms straight through.
 */
package msee;

public class MSEERuntimeException extends RuntimeException {
	private static final long serialVersionUID = 2053236331254579480L;

	public MSEERuntimeException() {
		super();
	}

	public MSEERuntimeException(String message) {
		super(message);
	}

	public MSEERuntimeException(Throwable cause) {
		super(cause);
	}

	public MSEERuntimeException(String message, Throwable cause) {
		super(message, cause);
	}

	public MSEERuntimeException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

}
