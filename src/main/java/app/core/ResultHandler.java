package app.core;

import model.BillingResultInfo;

/**
 * Abstract handler for processing a result.
 */
public abstract class ResultHandler {
	
	/**
	 * Stored at construction and never reassigned, so a handler is bound to one request and result
	 * code pair.
	 */
	public final int requestCode;
	public final int resultCode;
	
	public ResultHandler(int requestCode, int resultCode) {
		this.requestCode = requestCode;
		this.resultCode = resultCode;
	}
	
	/**
	 * Handle the result.
	 * 
	 * @param data The result data
	 */
	public abstract void handle(BillingResultInfo data);
}
