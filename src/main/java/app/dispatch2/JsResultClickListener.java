/*
 * Dialog click listener that passes a WebView JsResult, with the dialog and clicked button, to one
 * of three Xb handlers chosen by choice.
 */
package app.dispatch2;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.Xb;

public final class JsResultClickListener implements DialogInterface.OnClickListener {
    public final int choice;
    public final JsResult result;

    public JsResultClickListener(JsResult result, int choice) {
        this.choice = choice;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Choice 1 calls Xb.c, choice 0 calls Xb.b, and any other value calls Xb.a; the order of
        // the cases has no effect.
        switch (choice) {
            case 1:
                Xb.c(result, dialog, which);
                return;
            case 0:
                Xb.b(result, dialog, which);
                return;
            default:
                Xb.a(result, dialog, which);
        }
    }
}
