package in.oblaro.cb.exception;

/**
 * Unchecked exception thrown when building or running a search's criteria or queries fails.
 */
public class CriteriaBuilderException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public CriteriaBuilderException(String message) {
		super(message);
	}

	public CriteriaBuilderException(String message, Throwable cause) {
		super(message, cause);
	}
}
