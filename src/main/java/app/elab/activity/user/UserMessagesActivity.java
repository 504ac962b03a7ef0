/*
 * Lists the user's admin messages and opens one on tap. init resets the list, adapter and layout
 * animation and calls loadItems. loadItems posts the stored credentials and, on reply, appends the
 * messages, updates the unseen count under the title and switches from the loading layout to the
 * list, the not-found layout or the reload layout. Opening a message passes it through the cache
 * under currentMessage. Unseen messages are opened for a result, so once the view screen reports
 * one as seen, the list is fetched again and RESULT_OK is passed on.
 */
package app.elab.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.adapter.MessagesAdapter;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.UserApi;
import app.elab.api.request.user.ApiRequestUserMessages;
import app.elab.api.response.user.ApiResponseUserMessages;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.model.MessageModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserMessagesActivity extends BaseActivity {

  @BindView(R.id.lyt_reload)
  View lytReload;
  @BindView(R.id.lyt_loading)
  View lytLoading;
  @BindView(R.id.lyt_not_found)
  View lytNotFound;
  @BindView(R.id.lyt_main)
  View lytMain;
  @BindView(R.id.rv_orders)
  RecyclerView rvOrders;

  /**
   * The adapter is given this same list, so appending to it and notifying the adapter is enough to
   * show new messages.
   */
  List<MessageModel> items;
  MessagesAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_messages);
    ButterKnife.bind(this);

    initToolbar(getString(R.string.admin_messages), "");
    initBackBtn();

    init();
  }

  /**
   * Each call builds a new list and adapter, so a reload or a returning result starts from an
   * empty list rather than adding duplicates.
   */
  private void init() {
    showLoading();

    items = new ArrayList<>();
    adapter = new MessagesAdapter(this, items);
    rvOrders.setAdapter(adapter);
    LinearLayoutManager layManager = new LinearLayoutManager(this);
    rvOrders.setLayoutManager(layManager);

    adapter.setOnItemClickListener(new MessagesAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        MessageModel item = items.get(position);
        Intent intent = new Intent(UserMessagesActivity.this, UserMessageViewActivity.class);
        // Must be written before the start, since the view screen reads this entry in its
        // onCreate.
        ICache.write("currentMessage", item);
        // Request code 10 is the one onActivityResult checks; seen messages need no result,
        // because their view screen skips the seen request.
        if (item.seen) {
          startActivity(intent);
        } else {
          startActivityForResult(intent, 10);
        }
      }
    });

    LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(rvOrders.getContext(), R.anim.layout_animation_from_bottom);
    rvOrders.setLayoutAnimation(animation);
    rvOrders.scheduleLayoutAnimation();

    loadItems(0);
  }

  private void loadItems(int page) {

    if (!ConnectionDetector.isConnectedToInternet(this)) {
      Itoast.show(this, getString(R.string.please_check_internet));
      showReload();
      return;
    }

    UserApi api = ApiService.build(this).create(UserApi.class);
    ApiRequestUserMessages body = new ApiRequestUserMessages();
    body.username = userSession.getUsername();
    body.password = userSession.getPassword();
    Call<ApiResponseUserMessages> call = api.messages(body);
    ICallBack<ApiResponseUserMessages> callBack = new ICallBack<>(this, new Callback<ApiResponseUserMessages>() {
      @Override
      public void onResponse(Call<ApiResponseUserMessages> call, Response<ApiResponseUserMessages> response) {
        ApiResponseUserMessages res = response.body();
        List<MessageModel> msgs = res.items;

        // An empty or missing reply shows the not-found layout while the list is still empty, and
        // otherwise keeps the list visible.
        if (msgs == null || msgs.size() <= 0) {
          if (items != null && items.size() == 0)
            showNotFound();
          else
            showMain();
          return;
        }

        items.addAll(msgs);
        adapter.notifyDataSetChanged();
        // Counted after appending so the subtitle covers every message shown.
        showUnseenCount();
        showMain();
      }

      @Override
      public void onFailure(Call<ApiResponseUserMessages> call, Throwable t) {

      }
    }, false);
    // Errors reported through ICallBack bring up the reload layout, whose tap runs init again.
    callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
      @Override
      public void onError(String errorMessage) {
        showReload();
      }
    });

    call.enqueue(callBack);
  }

  /**
   * Shows the number of messages not yet seen under the toolbar title.
   */
  private void showUnseenCount() {
    // For example, five messages of which two are seen give 3, which is formatted through the
    // unseen_messages_count string.
    int unseen = 0;
    for (MessageModel item : items)
      if (!item.seen)
        unseen++;
    ((TextView) findViewById(R.id.txt_toolbar_sub_title)).setText(getString(R.string.unseen_messages_count, unseen));
  }

  private void showMain() {
    lytMain.setVisibility(View.VISIBLE);
    lytLoading.setVisibility(View.GONE);
    lytReload.setVisibility(View.GONE);
    lytNotFound.setVisibility(View.GONE);
  }

  private void showLoading() {
    lytMain.setVisibility(View.GONE);
    lytLoading.setVisibility(View.VISIBLE);
    lytReload.setVisibility(View.GONE);
    lytNotFound.setVisibility(View.GONE);
  }

  private void showReload() {
    lytMain.setVisibility(View.GONE);
    lytLoading.setVisibility(View.GONE);
    lytReload.setVisibility(View.VISIBLE);
    lytNotFound.setVisibility(View.GONE);
  }

  private void showNotFound() {
    lytMain.setVisibility(View.GONE);
    lytLoading.setVisibility(View.GONE);
    lytReload.setVisibility(View.GONE);
    lytNotFound.setVisibility(View.VISIBLE);
  }


  @OnClick(R.id.txt_reload)
  void reloadClick() {
    init();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only the code-10 result from an unseen message triggers this; the refreshed list picks up
    // its new seen state, and RESULT_OK is passed on to this screen's own caller.
    if (resultCode == RESULT_OK && requestCode == 10) {
      init();
      setResult(RESULT_OK);
    }
  }
}
