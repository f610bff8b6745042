/*
 * Answers a WebView JavaScript prompt from a dialog. When the button this listener is attached to
 * is clicked, the text in the EditText becomes the prompt's confirmed result.
 */
package app.ads;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

public final class JsPromptClickListener implements DialogInterface.OnClickListener {
    public final EditText input;
    public final JsPromptResult result;

    public JsPromptClickListener(JsPromptResult result, EditText input) {
        this.result = result;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The text is read when the button is clicked, so edits made while the dialog is open are
        // included.
        this.result.confirm(this.input.getText().toString());
    }
}
