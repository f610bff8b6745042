/*
 * Static helpers that wrap work in a ListenableTaskImpl. A callable becomes a task through a Key,
 * a TaskFunction is first adapted to a callable, and an existing task can be wrapped directly.
 * Every result passes TaskOptions.defaults() and an empty list into the same constructor slots,
 * with the given options and object alongside.
 */
package app.ads;

import java.util.Collections;
import java.util.concurrent.Callable;

public abstract class TaskFactory {
    public static final ListenableTaskImpl fromCallable(Callable callable, Key key, Object obj, TaskOptions taskOptions) {
        // key.createTask turns the callable into the underlying task that the wrapper holds.
        return new ListenableTaskImpl(taskOptions, obj, null, TaskOptions.defaults(), Collections.emptyList(), key.createTask(callable), null);
    }
    public static final ListenableTaskImpl fromFunction(TaskFunction taskFunction, Key key, Object obj, TaskOptions taskOptions) {
        return fromCallable(new FunctionCallable(taskFunction), key, obj, taskOptions);
    }

    public static final ListenableTaskImpl fromCallableDefault(Callable callable, Object obj, TaskOptions taskOptions) {
        // Takes the Key from the options themselves.
        return fromCallable(callable, TaskOptions.keyOf(taskOptions), obj, taskOptions);
    }

    public static final ListenableTaskImpl immediate(ListenableTask listenableTask, Object obj, TaskOptions taskOptions) {
        // No new work is created; the given task is wrapped as it is.
        return new ListenableTaskImpl(taskOptions, obj, null, TaskOptions.defaults(), Collections.emptyList(), listenableTask, null);
    }
}
