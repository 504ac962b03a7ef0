package app.elab.core;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.elab.AppTestBase;

/** What the start's tests share: taps as a user makes them (AppTestBase reopens ButterKnife's debounce). */
public abstract class CoreTestBase extends AppTestBase {

    /** A tap: ButterKnife's debounce opens again on the next main-loop turn. */
    protected static void click(View view) {
        // Idling lets ButterKnife's debounce open again, so the next click is not dropped.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
