package app.elab;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.elab.api.ApiService;
import app.elab.api.MainApi;
import app.elab.api.request.ApiRequestBaseAll;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.helper.ICache;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elab.stub.StubServer;

/**
 * Starts a fresh stand-in server for each test class and points the app's ApiService at it.
 * Conscrypt stays off: installed as the first security provider it breaks the JDK's HTTPS server
 * in the same JVM, and the app's OkHttp speaks TLS through the JDK as well.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        // Port 0 lets the system pick a free port, so test classes never clash over one.
        server = new StubServer(0).start();
        // This is set before any test builds ApiService, so every request in the class goes to
        // this server.
        System.setProperty("elab.api.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        if (server != null)
            server.stop();
        // Cleared so that a later class cannot reach a server that has stopped.
        server = null;
    }

    /**
     * ButterKnife's click debouncing turns bound clicks off until its post to the main looper runs;
     * a test that ends right after a click would leave the next test's first click dropped.
     */
    @Before
    public void enableBoundClicks() throws Exception {
        // The field is private, so it is reached by reflection. It is static, so it is set with a
        // null target.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Fetches base/all as a guest and caches it as "home_info", as SplashActivity does. */
    public static ApiResponseHomeInfo cacheHomeInfo() {
        return cacheHomeInfo(null, null);
    }

    /** Fetches base/all with these credentials and caches it as "home_info", as SplashActivity does. */
    public static ApiResponseHomeInfo cacheHomeInfo(String username, String password) {
        ApiRequestBaseAll request = new ApiRequestBaseAll();
        request.username = username;
        request.password = password;
        try {
            ApiResponseHomeInfo home = ApiService.build(RuntimeEnvironment.getApplication()).create(MainApi.class)
                    .homeInfo(request).execute().body();
            // Retrofit gives a null body for an error status. Failing here names the cause instead
            // of caching null.
            if (home == null)
                throw new AssertionError("base/all gave no answer");
            ICache.write("home_info", home);
            return home;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A Retrofit callback that keeps the answer's body. */
    public static <T> Callback<T> into(AtomicReference<T> ref) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Only the body is kept. An error status leaves null, so a waiting idleUntil runs
                // its full 20 s.
                ref.set(response.body());
            }

            // Failures are dropped, so a test waiting on the reference times out rather than
            // throwing.
            @Override
            public void onFailure(Call<T> call, Throwable t) {
            }
        };
    }

    /** Idles the main looper until the condition holds (at most 20 s), as Retrofit answers arrive. */
    public static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Idling runs the Retrofit callbacks that the HTTP threads posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return true;
            try {
                // The short sleep gives the HTTP threads time to answer between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as not met.
                return false;
            }
        }
        // One last check, so a condition met right at the deadline still counts.
        return condition.getAsBoolean();
    }

    /** Lets pending calls and posted work settle for a while. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The visible texts of a view tree, one per line, as a user reads the screen. */
    public static String screenText(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // Invisible and gone views are skipped together with their whole subtree, as a user cannot
        // read them.
        if (view == null || view.getVisibility() != View.VISIBLE)
            return;
        // Empty texts add no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            text.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), text);
    }
}
