/*
 * Loads one poll for an exposition item from the server, shows its questions as a list and posts
 * the answers back. onCreate checks the extras and the login first, then loadPoll fetches the poll
 * and switches the screen to one of four states through show. save walks the adapter's items,
 * builds one result per question and sends them with the same id, type and pollId that loaded the
 * poll. poll is set once the server returns an item, adapter only once that poll has questions,
 * and save reads both.
 */
package app.elab.activity.expositions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.activity.user.LoginActivity;
import app.elab.adapter.PollItemsAdapter;
import app.elab.api.ApiService;
import app.elab.api.ExpositionApi;
import app.elab.api.ICallBack;
import app.elab.api.request.expositions.ApiRequestExpositionsGetPoll;
import app.elab.api.request.expositions.ApiRequestExpositionsSavePoll;
import app.elab.api.response.expositions.ApiResponseExpositionsGetPoll;
import app.elab.api.response.expositions.ApiResponseExpositionsSavePoll;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.Itoast;
import app.elab.helper.SessionManager;
import app.elab.model.PollItemModel;
import app.elab.model.PollModel;
import app.elab.model.PollResultModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answers one poll of the exposition, a pivot, speech, workshop, booth or poster. Extras: "id" (the
 * item), "pollId", "type" and "title". Needs a login; loads the poll, lists its questions (type 0 a
 * rating, else a text), refuses a second answer, and after a saved answer finishes with RESULT_OK.
 */
public class ExpositionSavePollActivity extends BaseActivity {

    /**
     * Supplies the username and password sent with both the load and the save request.
     */
    SessionManager userSession;
    /**
     * Read from the extras; pollId is nonzero past onCreate's check, while id falls back to 0 when
     * missing.
     */
    int id, pollId;
    String type;
    /**
     * Stays null until a load returns an item, which is what save checks before doing anything.
     */
    PollModel poll;
    PollItemsAdapter adapter;

    /**
     * Only one of these three and txtMessage is visible at a time; show switches among them.
     */
    View lytMain, lytLoading, lytReload;
    TextView txtMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exposition_poll);
        userSession = new SessionManager(this);
        Bundle extras = getIntent().getExtras();
        // A missing or zero pollId ends the screen before the login check, so a bad request never
        // leads to the login screen.
        if (extras == null || extras.getInt("pollId", 0) == 0) {
            Itoast.show(this, getString(R.string.invalid_id));
            finish();
            return;
        }
        // Without a login the login screen opens and this one closes at once, so no request is
        // sent without credentials.
        if (!userSession.isLoggedIn()) {
            Itoast.show(this, getString(R.string.please_login));
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        id = extras.getInt("id", 0);
        pollId = extras.getInt("pollId", 0);
        // Defaults to "exposition" when absent and is sent unchanged as request.data.type in both
        // the load and the save.
        type = extras.getString("type", "exposition");
        initToolbar(getString(R.string.poll), extras.getString("title", ""));
        initBackBtn();

        lytMain = findViewById(R.id.lyt_main);
        lytLoading = findViewById(R.id.lyt_loading);
        lytReload = findViewById(R.id.lyt_reload);
        txtMessage = findViewById(R.id.txt_message);
        // Retry from the reload state runs the same load again with the same extras.
        findViewById(R.id.txt_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPoll();
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // The first load runs only after every view field is found, because loadPoll calls show,
        // which touches all four views.
        loadPoll();
    }

    /**
     * Offline it goes straight to the reload state and sends nothing; otherwise it shows loading,
     * sends the credentials with id, type and pollId, and ends in the message, main or reload
     * state depending on the reply.
     */
    private void loadPoll() {
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            show(lytReload);
            return;
        }
        show(lytLoading);
        ApiRequestExpositionsGetPoll request = new ApiRequestExpositionsGetPoll();
        request.username = userSession.getUsername();
        request.password = userSession.getPassword();
        request.data.id = id;
        request.data.type = type;
        request.data.pollId = pollId;
        Call<ApiResponseExpositionsGetPoll> call = ApiService.build(this).create(ExpositionApi.class).getPoll(request);
        ICallBack<ApiResponseExpositionsGetPoll> callBack = new ICallBack<>(this, new Callback<ApiResponseExpositionsGetPoll>() {
            @Override
            public void onResponse(Call<ApiResponseExpositionsGetPoll> call, Response<ApiResponseExpositionsGetPoll> response) {
                ApiResponseExpositionsGetPoll res = response.body();
                // For a rejected or empty reply the server's own message is shown when it has
                // text, else a generic one; e.g. status false with message "" shows
                // can_not_you_poll.
                if (res == null || !res.status || res.item == null) {
                    message(res != null && res.message != null && res.message.length() > 0 ? res.message : getString(R.string.can_not_you_poll));
                    return;
                }
                poll = res.item;
                // An already answered poll shows a notice instead of the form, which is how a
                // second answer is refused on this side.
                if (!poll.canPoll) {
                    message(getString(R.string.already_polled));
                    return;
                }
                if (poll.items == null || poll.items.isEmpty()) {
                    message(getString(R.string.poll_options_empty));
                    return;
                }
                ((TextView) findViewById(R.id.txt_title)).setText(poll.title);
                // The adapter gets poll.items; save later reads the answers back through
                // adapter.getItems().
                adapter = new PollItemsAdapter(ExpositionSavePollActivity.this, poll.items);
                ((RecyclerView) findViewById(R.id.rv_items)).setAdapter(adapter);
                show(lytMain);
            }

            @Override
            public void onFailure(Call<ApiResponseExpositionsGetPoll> call, Throwable t) {
            }
        }, false);
        // Errors reported through ICallBack switch to the reload state so the user can retry.
        callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String message) {
                show(lytReload);
            }
        });
        call.enqueue(callBack);
    }

    /**
     * Does nothing until a poll has loaded; builds one PollResultModel per item in list order and
     * sends them all in one request.
     */
    private void save() {
        if (poll == null)
            return;
        ApiRequestExpositionsSavePoll request = new ApiRequestExpositionsSavePoll();
        for (PollItemModel item : adapter.getItems()) {
            PollResultModel result = new PollResultModel();
            result.id = item.id;
            result.type = item.type;
            // Type 0 is a rating, where a rate of 0 or less counts as unanswered (null); any other
            // type sends its message text. E.g. rate 4 sends "4", while a message of "  " trims to
            // empty and is rejected below.
            result.result = item.type == 0 ? (item.rate > 0 ? String.valueOf(item.rate) : null) : item.message;
            // One blank answer stops the save with a toast before any request is sent; the results
            // collected so far are dropped with the local request.
            if (result.result == null || result.result.trim().length() == 0) {
                Itoast.show(this, getString(R.string.empty_poll_error));
                return;
            }
            request.data.items.add(result);
        }
        request.username = userSession.getUsername();
        request.password = userSession.getPassword();
        request.data.id = id;
        request.data.type = type;
        request.data.pollId = pollId;
        Call<ApiResponseExpositionsSavePoll> call = ApiService.build(this).create(ExpositionApi.class).savePoll(request);
        ICallBack<ApiResponseExpositionsSavePoll> callBack = new ICallBack<>(this, new Callback<ApiResponseExpositionsSavePoll>() {
            @Override
            public void onResponse(Call<ApiResponseExpositionsSavePoll> call, Response<ApiResponseExpositionsSavePoll> response) {
                ApiResponseExpositionsSavePoll res = response.body();
                // On success the caller gets RESULT_OK and this screen closes; otherwise it stays
                // open with the answers in place, showing the server message when it is not null,
                // else error_occur.
                if (res != null && res.status) {
                    Itoast.show(ExpositionSavePollActivity.this, getString(R.string.poll_attend_successfully));
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    Itoast.show(ExpositionSavePollActivity.this, res != null && res.message != null ? res.message : getString(R.string.error_occur));
                }
            }

            @Override
            public void onFailure(Call<ApiResponseExpositionsSavePoll> call, Throwable t) {
            }
        }, true);
        call.enqueue(callBack);
    }

    /**
     * Shows the text as the only visible state, hiding the form, loading and reload views.
     */
    private void message(String text) {
        txtMessage.setText(text);
        show(txtMessage);
    }

    /**
     * Makes exactly the given view visible among lytMain, lytLoading, lytReload and txtMessage and
     * hides the other three; any other view hides all four.
     */
    private void show(View view) {
        lytMain.setVisibility(view == lytMain ? View.VISIBLE : View.GONE);
        lytLoading.setVisibility(view == lytLoading ? View.VISIBLE : View.GONE);
        lytReload.setVisibility(view == lytReload ? View.VISIBLE : View.GONE);
        txtMessage.setVisibility(view == txtMessage ? View.VISIBLE : View.GONE);
    }
}
