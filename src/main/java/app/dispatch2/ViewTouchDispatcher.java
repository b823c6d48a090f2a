/*
 * Touch listener that forwards each touch to one of four Y3_2 methods on a stored owner, chosen by
 * choice, and returns that method's result.
 */
package app.dispatch2;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.Y3_2;

public final class ViewTouchDispatcher implements View.OnTouchListener {
    public final int choice;
    public final Y3_2 owner;

    public ViewTouchDispatcher(Y3_2 owner, int choice) {
        this.choice = choice;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes the touch, and that value comes straight from the chosen method.
        // Choices 1, 2 and 0 map to d, b and a; any other value goes to c.
        switch (choice) {
            case 1:
                return Y3_2.d(owner, view, motionEvent);
            case 2:
                return Y3_2.b(owner, view, motionEvent);
            case 0:
                return Y3_2.a(owner, view, motionEvent);
            default:
                return Y3_2.c(owner, view, motionEvent);
        }
    }
}
