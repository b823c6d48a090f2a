package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.library.billing.BillingActivity;

/**
 * Toolbar click actions that need nothing but the clicked view. Kind 1: the VIP icon, which opens
 * the billing screen with the user's plans.
 */
public final class ActionClickListener implements View.OnClickListener {
    private final int kind;

    public ActionClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any other kind does nothing; the billing screen starts from the clicked view's own
        // context.
        if (kind == 1) {
            Context context = view.getContext();
            context.startActivity(new Intent(context, BillingActivity.class));
        }
    }
}
