package app.elab.core;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Before;

import java.lang.reflect.Field;

import app.elab.AppTestBase;
import butterknife.internal.DebouncingOnClickListener;

/** What the start's tests share: taps as a user makes them. */
public abstract class CoreTestBase extends AppTestBase {

    /** A test that ended right after a ButterKnife click leaves its debounce closed (its reopening task was dropped). */
    @Before
    public void openButterKnifeDebounce() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** A tap: ButterKnife's debounce opens again on the next main-loop turn. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
