/*
 * Declares three no-argument view callbacks: show, hide and retry.
 */
package app.presenter;

public interface ViewCallback {

    void onShow();

    void onHide();

    void onRetry();
}
