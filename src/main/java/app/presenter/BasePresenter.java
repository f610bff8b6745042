package app.presenter;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;

/**
 * Base type presenters may extend; one built with a view keeps it in mUI until detach, and keeps
 * at most one running task for each key.
 */
public abstract class BasePresenter {
    public Object mUI;
    public final HashMap<String, Disposable> tasks = new HashMap<>();

    public BasePresenter() {
    }

    public BasePresenter(Object ui) {
        this.mUI = ui;
    }

    /** Keeps the task under the key, disposing of the one that was there. */
    public void addAndDisposeOldByKey(String key, Disposable disposable) {
        Disposable old = tasks.put(key, disposable);
        if (old != null && old != disposable) {
            old.dispose();
        }
    }

    /** Lets go of the view and stops every task still running. */
    public void detach() {
        mUI = null;
        for (Disposable disposable : tasks.values()) {
            disposable.dispose();
        }
        tasks.clear();
    }
}
