/*
 * Holds an immutable pair: an integer error code and its message text.
 */
package billing.api;

public final class ErrorInfo {
	    
	public final int code;
	public final String message;

	public ErrorInfo(int errorCode, String errorMessage) {
	        code = errorCode;
	        message = errorMessage;
	    }
}
