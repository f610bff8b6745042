/*
 * Result parser that ignores the status result and always yields null.
 */
package app.sdk.internal;

import app.status.StatusResult;

public final class NullResultParser implements RequestExecutor.ResultParser
{

	@Override
	public final Object parse(StatusResult statusResult) {
		return null;
	}
}
