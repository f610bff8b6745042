/*
 * Turns a PendingResult into a Task by registering a TaskResultCallback, built with a new
 * TaskSource, the given parser and the shared NullCallbacks adapter, and returning that source's
 * task.
 */
package app.sdk.internal;

import app.status.PendingResult;
import app.status.StatusResult;
import app.tasks.Task;
import app.tasks.TaskSource;

public abstract class RequestExecutor {
	public static final ResultAdapter defaultAdapter = new NullCallbacks();
	public static Task execute(PendingResult pendingResult) {
	    // NullResultParser returns null for any status result, so no value is extracted from it.
	    return enqueueRequest(pendingResult, new NullResultParser());
	}
	
	public static Task enqueueRequest(PendingResult pendingResult, ResultParser parser) {
	    ResultAdapter adapter = defaultAdapter;
	    TaskSource resultSource = new TaskSource();
	    
	    pendingResult.setResultCallback(new TaskResultCallback(pendingResult, resultSource, parser, adapter));
	    return resultSource.getTask();
	}
	
	public interface ResultParser {
		Object parse(StatusResult statusResult);
	}
}
