package in.oblaro.cb.exception;

/**
 * The kind of error an application exception reports.
 */
public enum ErrorCodeEnum {
	VALIDATION_EXCEPTION
}
