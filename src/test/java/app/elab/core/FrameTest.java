/*
 * Checks the plumbing below the screens: ICache round trips, the MainApi base/all call answered
 * over HTTPS for a guest and for a member, and how ICallBack delivers a refused login versus an
 * HTTP error. Calls are built with ApiService.build and awaited with idleUntil while Retrofit
 * answers post to the main looper.
 */
package app.elab.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;

import app.elab.AppTestBase;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.MainApi;
import app.elab.api.UserApi;
import app.elab.api.request.ApiRequestBaseAll;
import app.elab.api.request.user.ApiRequestUserLogin;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.api.response.user.ApiResponseUserLogin;
import app.elab.helper.ICache;
import app.elab.model.UserModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class FrameTest extends AppTestBase {

    /** An endpoint the server does not have, to get an error answer (HTTP 404). */
    interface MissingApi {
        @POST("no/such/path")
        Call<ApiResponseUserLogin> call(@Body ApiRequestBaseAll body);
    }

    @Test
    public void cacheWritesOverwritesClearsAndReadsBack() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        UserModel user = new UserModel();
        user.name = "الف";
        ICache.write("user", user);
        assertEquals("الف", ICache.read("user", UserModel.class).name);
        user.name = "ب";
        // A second write under the same key replaces the first, so the read returns the new name.
        ICache.write("user", user);
        assertEquals("ب", ICache.read("user", UserModel.class).name);
        // Writing null clears the entry: the read after it throws just like a key never written.
        ICache.write("user", null);
        try {
            ICache.read("user", UserModel.class);
            // fail throws an AssertionError, which is an Error and not an Exception, so the catch
            // below cannot swallow it.
            fail("a cleared title must throw");
        } catch (Exception expected) {
        }
        try {
            ICache.read("never_written", UserModel.class);
            fail("a missing title must throw");
        } catch (Exception expected) {
        }
    }

    @Test
    public void baseAllAndLoginAnswerOverHttps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<ApiResponseHomeInfo> home = new AtomicReference<>();
        ApiRequestBaseAll guest = new ApiRequestBaseAll();
        ApiService.build(activity).create(MainApi.class).homeInfo(guest).enqueue(new ICallBack<>(activity, into(home), false));
        assertTrue(idleUntil(() -> home.get() != null));
        assertTrue(home.get().status);
        // At least four shortcuts for a guest; the exact count is left to the server's data.
        assertTrue(home.get().shortcuts.size() >= 4);
        // A guest has no messages; the member request below expects 2.
        assertEquals(0, home.get().newMessagesCount);

        ApiRequestBaseAll member = new ApiRequestBaseAll();
        member.username = "09120000001";
        member.password = "123456";
        // Reset to null so idleUntil waits for the second answer instead of seeing the first.
        home.set(null);
        ApiService.build(activity).create(MainApi.class).homeInfo(member).enqueue(new ICallBack<>(activity, into(home), false));
        assertTrue(idleUntil(() -> home.get() != null));
        assertEquals(2, home.get().newMessagesCount);
    }

    @Test
    public void refusedAnswerReachesTheCallerAndErrorAnswerTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<ApiResponseUserLogin> login = new AtomicReference<>();
        ApiRequestUserLogin wrong = new ApiRequestUserLogin();
        wrong.username = "09120000001";
        wrong.password = "wrong";
        ApiService.build(activity).create(UserApi.class).login(wrong).enqueue(new ICallBack<>(activity, into(login), false));
        assertTrue(idleUntil(() -> login.get() != null));
        // A refused login still arrives as a normal answer body with status false and reaches the
        // caller's callback.
        assertFalse(login.get().status);

        AtomicReference<String> error = new AtomicReference<>();
        AtomicReference<ApiResponseUserLogin> never = new AtomicReference<>();
        ICallBack<ApiResponseUserLogin> callBack = new ICallBack<>(activity, into(never), false);
        // On the 404 the listener gets a non-empty message string, and the wrapped callback gets
        // no body.
        callBack.setOnErrorListener(error::set);
        ApiService.build(activity).create(MissingApi.class).call(new ApiRequestBaseAll()).enqueue(callBack);
        assertTrue(idleUntil(() -> error.get() != null));
        assertTrue(error.get().length() > 0);
        // never stays null, so an error answer is not passed on as a result.
        assertNull(never.get());
    }

}
