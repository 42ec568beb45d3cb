/*
 * Carries a message key and its parameters, with constructors for no parameter, one parameter or a
 * list.
 */
package in.oblaro.cb.exception;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A message key with the parameters that fill it.
 */
public class ErrorMessageModel {

	private String message;
	/**
	 * Defaults to an empty list, so the one-argument constructor yields no parameters rather than
	 * null.
	 */
	private List<String> messageParams = new ArrayList<>();

	public ErrorMessageModel(String message) {
		this.message = message;
	}

	public ErrorMessageModel(String message, List<String> messageParams) {
		this.message = message;
		this.messageParams = messageParams;
	}

	public ErrorMessageModel(String message, String messageParam) {
		// The single parameter goes into a mutable ArrayList, not a fixed singleton list.
		this(message, new ArrayList<>(Collections.singletonList(messageParam)));
	}

	public String getMessage() {
		return message;
	}

	public List<String> getMessageParams() {
		return messageParams;
	}
}
