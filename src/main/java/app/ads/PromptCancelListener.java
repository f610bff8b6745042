/*
 * Cancels the wrapped JavaScript prompt result when its dialog is cancelled, so the prompt ends as
 * cancelled rather than answered.
 */
package app.ads;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

public final class PromptCancelListener implements DialogInterface.OnCancelListener {
    public final JsPromptResult result;

    public PromptCancelListener(JsPromptResult jsPromptResult) {
        this.result = jsPromptResult;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        this.result.cancel();
    }
}
