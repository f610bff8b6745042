/*
 * Token source that reports a fixed version code and fetches tokens asynchronously. It submits a
 * ContextTokenCallable built over this instance to the supplied TaskExecutor and returns that
 * executor's PendingResult.
 */
package app.ads;

import android.content.Context;

public final class ContextTokenSource implements TokenSource {
    public final Context appContext;
    public final String packageName;
    public final TaskExecutor taskSource;

    public ContextTokenSource(AdComponent parent, Context context, String packageName, TaskExecutor taskSource) {
        this.appContext = context;
        this.packageName = packageName;
        this.taskSource = taskSource;
    }

    @Override
    public final int getVersionCode() {
        // Constant value; it does not depend on the stored context or package name.
        return 42;
    }

    @Override
    public final PendingResult fetchToken() {
        return this.taskSource.submit(new ContextTokenCallable(this));
    }
}
