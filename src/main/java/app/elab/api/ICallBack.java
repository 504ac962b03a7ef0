/*
 * Wraps a Retrofit callback so that a request shows a non-cancelable progress dialog while it runs
 * and reports failures in one place. A caller builds it around its own Callback, which may start
 * the dialog at once, and then enqueues a call with it; onResponse or onFailure dismisses the
 * dialog. Successful responses go on to the wrapped callback. For unsuccessful ones a message is
 * taken from the error body and sent to the OnErrorListener if one is set, or to an alert dialog
 * otherwise, and the wrapped callback is not told. Transport failures report the fixed message and
 * then also reach the wrapped onFailure.
 */
package app.elab.api;

import android.app.Activity;
import android.app.Dialog;

import app.elab.R;
import app.elab.api.response.ApiError;
import app.elab.helper.Idialog;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ICallBack<T> implements Callback<T> {
    private static final String TAG = "ICallback";
    /**
     * Used for the dialogs' UI thread and context; a null activity turns both dialog helpers into
     * no-ops.
     */
    private Activity activity;
    private final Callback<T> callback;
    /**
     * Assigned only inside the UI-thread runnable of showLoading, so it stays null until that
     * runnable has run; the completion methods dismiss whatever it holds at that moment.
     */
    private Dialog loadingDialog = null;
    /**
     * Written only by the three-argument constructor; the two-argument one shows the dialog
     * without setting this.
     */
    private boolean showLoading;
    private OnErrorListener onErrorListener;

    /**
     * Always starts the loading dialog, as if showLoading were true.
     */
    public ICallBack(Activity activity, Callback<T> callback) {
        this.activity = activity;
        this.callback = callback;
        this.showLoading();
    }

    public ICallBack(Activity activity, Callback<T> callback, boolean showLoading) {
        this.activity = activity;
        this.callback = callback;
        this.showLoading = showLoading;
        if (showLoading)
            this.showLoading();
    }

    /**
     * Each call builds a new dialog and overwrites loadingDialog, so after two calls only the
     * latest dialog is dismissed by the completion methods.
     */
    public void showLoading() {
        if (this.activity == null) return;
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog = Idialog.progressbar(activity, activity.getString(R.string.please_wait));
                loadingDialog.setCancelable(false);
            }
        });
    }

    private void showError(String message) {
        if (this.activity == null) return;
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Idialog.alert(activity, activity.getString(R.string.error), message);
            }
        });
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (loadingDialog != null)
            loadingDialog.dismiss();
        // isSuccessful holds only for HTTP codes 200 to 299; a 404 or 500 takes the error branch
        // and never reaches the wrapped callback.
        if (response.isSuccessful()) {
            this.callback.onResponse(call, response);
        } else {
            // The error body is read as text and parsed as ApiError JSON; a body that is not such
            // JSON (an HTML error page, say) gives the same fixed message as a transport failure.
            String message = "متاسفانه مشکلی در برقراری ارتباط با سرور بوجود آمده است";
            try {
                // string() reads the error body to its end, so it can be read only once.
                String error_response = response.errorBody().string();
                Gson gson = new Gson();
                ApiError apiError = gson.fromJson(error_response, ApiError.class);
                // Gson returns null for an empty body, so this check keeps the fixed message in
                // that case as well.
                if (apiError != null && apiError.getMessage() != null)
                    message = apiError.getMessage();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A set listener fully replaces the alert; the two never run for the same response.
            if (onErrorListener == null) {
                showError(message);
            } else {
                onErrorListener.onError(message);
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (loadingDialog != null)
            loadingDialog.dismiss();
        if (onErrorListener == null) {
            showError("متاسفانه مشکلی در برقراری ارتباط با سرور بوجود آمده است");
        } else {
            onErrorListener.onError("متاسفانه مشکلی در برقراری ارتباط با سرور بوجود آمده است");
        }
        // Runs after the message is reported, so the caller can still react to the failure itself.
        this.callback.onFailure(call, t);
    }

    /**
     * Used for catch error then occur on retrofit
     */
    public void setOnErrorListener(OnErrorListener onErrorListener) {
        // Read only when the call completes, so it must be set before the response arrives to take
        // effect.
        this.onErrorListener = onErrorListener;
    }

    public interface OnErrorListener {
        void onError(String message);
    }
}
