/*
 * Callbacks for cancel, confirm, pick, retry, dismiss, path and type choices.
 */
package app.presenter;

public interface ViewCallback2 {
    void onCancel();

    void onPathChosen(String s);

    void onConfirm();

    void onPick();

    void onRetry();

    void onDismiss();

    void onSelect(int type);

}
