/*
 * Carries one or more ErrorMessageModel entries plus an ErrorCodeEnum as an unchecked exception.
 * Constructors that take a message or code stamp timestamp with System.nanoTime through init. The
 * no-argument and Throwable-only constructors leave messages as an empty list, errorCode null and
 * timestamp 0. The logged flag starts false and changes only through setLogged.
 */
package in.oblaro.cb.exception;

import java.util.ArrayList;
import java.util.List;

public class AcademiaDuplicationApplicationException extends RuntimeException {

    private static final long serialVersionUID = 4265758284484258031L;

    public static final String UNHANDLED_EXCEPTION_TXT = "Unhandled Exception !!! ";

    /**
     * Starts as an empty list with room for one entry; the list-taking constructor and setMessages
     * replace it with the caller's list, so later adds go to that list.
     */
    private List<ErrorMessageModel> messages = new ArrayList<>(1);

    private ErrorCodeEnum errorCode;

    /**
     * Holds a System.nanoTime reading, which only measures elapsed time within one JVM and is not
     * a wall-clock time.
     */
    protected long timestamp;

    private boolean logged;

    public AcademiaDuplicationApplicationException() {
    }

    /**
     * Keeps the caller's list itself rather than a copy, so changes the caller makes afterward
     * show up in getMessages.
     */
    public AcademiaDuplicationApplicationException(List<ErrorMessageModel> messages, ErrorCodeEnum code) {
        this.setMessages(messages);
        this.errorCode = code;
        init();
    }

    public AcademiaDuplicationApplicationException(ErrorMessageModel message, ErrorCodeEnum code) {
        this.messages = new ArrayList<>(1);
        this.messages.add(message);
        this.setMessages(messages);
        this.errorCode = code;
        init();
    }

    public AcademiaDuplicationApplicationException(String message, List<String> messageParams, ErrorCodeEnum code) {
        this.messages = new ArrayList<>(1);
        this.messages.add(new ErrorMessageModel(message, messageParams));
        this.setMessages(messages);
        this.errorCode = code;
        init();
    }

    public AcademiaDuplicationApplicationException(String message, String messageParam, ErrorCodeEnum code) {
        this.messages = new ArrayList<>(1);
        this.messages.add(new ErrorMessageModel(message, messageParam));
        this.setMessages(messages);
        this.errorCode = code;
        init();
    }

    /**
     * Appends to the field's initial empty list, so messages ends up holding exactly this one
     * entry.
     */
    public AcademiaDuplicationApplicationException(String message, ErrorCodeEnum code) {
        this.messages.add(new ErrorMessageModel(message));
        this.errorCode = code;
        init();
    }

    /**
     * The cause goes to RuntimeException, so getCause returns it and getMessage reports the
     * cause's text, while the given message text is kept only in messages.
     */
    public AcademiaDuplicationApplicationException(String message, ErrorCodeEnum code, Throwable throwable) {
        super(throwable);
        errorCode = code;
        this.messages.add(new ErrorMessageModel(message));
        init();
    }

    /**
     * Sets no error code, no messages and no timestamp; only the cause is kept.
     */
    public AcademiaDuplicationApplicationException(Throwable error) {
        super(error);
    }

    private void init() {
        timestamp = System.nanoTime();
    }

    public List<ErrorMessageModel> getMessages() {
        return messages;
    }

    public void setMessages(List<ErrorMessageModel> messages) {
        this.messages = messages;
    }

    public ErrorCodeEnum getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(ErrorCodeEnum errorCode) {
        this.errorCode = errorCode;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isLogged() {
        return logged;
    }

    public void setLogged(boolean logged) {
        this.logged = logged;
    }
}
