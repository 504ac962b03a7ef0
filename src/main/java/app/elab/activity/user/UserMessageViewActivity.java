/*
 * Shows one admin message taken from the shared cache and tells the server it was seen. onCreate
 * reads the message under currentMessage and the cached home info, and closes the screen on a
 * missing message or a failed read. init then fills the read-only fields and calls setSeen. When
 * the server confirms, the activity returns RESULT_OK, marks the model seen and lowers the cached
 * unread count; the message list screen uses that result to refresh itself.
 */
package app.elab.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.UserApi;
import app.elab.api.request.user.ApiRequestUserSeenMessage;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.api.response.user.ApiResponseUserSeenMessage;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.model.MessageModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserMessageViewActivity extends BaseActivity {

  @BindView(R.id.lyt_reload)
  View lytReload;
  @BindView(R.id.lyt_loading)
  View lytLoading;
  @BindView(R.id.lyt_main)
  View lytMain;
  @BindView(R.id.txt_id)
  EditText txtId;
  @BindView(R.id.txt_date)
  EditText txtDate;
  @BindView(R.id.txt_title)
  EditText txtTitle;
  @BindView(R.id.txt_message)
  EditText txtMessage;

  /**
   * Filled from the cache in onCreate; every later step assumes it is non-null, which the early
   * finish ensures.
   */
  MessageModel messageModel;
  ApiResponseHomeInfo homeInfo;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_message_view);
    ButterKnife.bind(this);

    try {
      // The list screen writes the tapped message under this key just before opening this screen.
      messageModel = ICache.read("currentMessage", MessageModel.class);

      if (messageModel == null) {
        Itoast.show(this, getString(R.string.invalid_id));
        finish();
        return;
      }
    } catch (Exception e) {
      Itoast.show(this, getString(R.string.error_occur));
      finish();
      return;
    }

    // The message title becomes the toolbar subtitle, so this must follow the null check above.
    initToolbar(getString(R.string.admin_messages), messageModel.title);
    initBackBtn();
    try {
      // homeInfo is needed later to lower the unread count; only a read that throws ends the
      // activity here, so a null result continues and onResponse skips the count.
      homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
    } catch (Exception e) {
      Itoast.show(this, getString(R.string.error_in_load_init));
      finish();
      return;
    }

    init();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Clears the shared entry once the user backs out, so the cache no longer holds this message.
    ICache.write("currentMessage", null);
  }

  private void init() {
    showMain();
    // The numeric id is shown as a decimal string, so 42 becomes "42"; the body is turned from
    // HTML into displayable text.
    txtId.setText(Integer.toString(messageModel.id));
    txtDate.setText(messageModel.date);
    txtTitle.setText(messageModel.title);
    txtMessage.setText(Utility.stringFromHtml(messageModel.body));

    setSeen();
  }

  private void setSeen() {
    // The seen flag is set once the server has marked the message, so a reload does not send the
    // request again.
    if (!messageModel.seen) {

      // Offline, the reload layout replaces the message; tapping reload runs init again, which
      // shows the message and retries this request.
      if (!ConnectionDetector.isConnectedToInternet(this)) {
        Itoast.show(this, getString(R.string.please_check_internet));
        showReload();
        return;
      }

      UserApi api = ApiService.build(this).create(UserApi.class);
      ApiRequestUserSeenMessage body = new ApiRequestUserSeenMessage();
      body.username = userSession.getUsername();
      body.password = userSession.getPassword();
      body.data.id = messageModel.id;
      Call<ApiResponseUserSeenMessage> call = api.seenMessage(body);
      ICallBack<ApiResponseUserSeenMessage> callBack = new ICallBack<>(this, new Callback<ApiResponseUserSeenMessage>() {
        @Override
        public void onResponse(Call<ApiResponseUserSeenMessage> call, Response<ApiResponseUserSeenMessage> response) {
          ApiResponseUserSeenMessage res = response.body();

          // With res.status false nothing changes and the message stays unseen.
          if (res.status) {
            // UserMessagesActivity starts unseen messages with request code 10 and reloads its
            // list when it gets this result.
            setResult(RESULT_OK);
            messageModel.seen = true;

            // Keeps the cached home info's unread count in step without another request; this runs
            // once per message, as the seen flag above stops a second call.
            if (homeInfo != null && homeInfo.newMessagesCount > 0) {
              homeInfo.newMessagesCount--;
              ICache.write("home_info", homeInfo);
            }
          }
        }

        // Failures and the error listener below do nothing, so the message stays on screen and
        // stays unseen until the next open or reload.
        @Override
        public void onFailure(Call<ApiResponseUserSeenMessage> call, Throwable t) {

        }
      }, true);
      callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
        @Override
        public void onError(String errorMessage) {

        }
      });

      call.enqueue(callBack);
    }
  }

  private void showMain() {
    lytMain.setVisibility(View.VISIBLE);
    lytLoading.setVisibility(View.GONE);
    lytReload.setVisibility(View.GONE);
  }

  private void showLoading() {
    lytMain.setVisibility(View.GONE);
    lytLoading.setVisibility(View.VISIBLE);
    lytReload.setVisibility(View.GONE);
  }

  private void showReload() {
    lytMain.setVisibility(View.GONE);
    lytLoading.setVisibility(View.GONE);
    lytReload.setVisibility(View.VISIBLE);
  }

  /**
   * Hides all three layouts at once, leaving the screen blank.
   */
  private void showNotFound() {
    lytMain.setVisibility(View.GONE);
    lytLoading.setVisibility(View.GONE);
    lytReload.setVisibility(View.GONE);
  }


  /**
   * Bound to the reload text by the binding class; repeats the whole fill-and-mark step.
   */
  @OnClick(R.id.txt_reload)
  void reloadClick() {
    init();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }
}
