/*
 * Lists the signed-in user's quizzes from the vote API and opens a tapped one in VoteViewActivity.
 * onCreate calls initItems, which sets up the list and sends one request with the session's
 * username and password. A reply fills the list, while any failure or API error shows a message
 * and closes the screen. The chosen vote reaches the next screen through the cache.
 */
package app.elab.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.adapter.VotesAdapter;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.VoteApi;
import app.elab.api.request.vote.ApiRequestVoteMy;
import app.elab.api.response.vote.ApiResponseVoteMy;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.model.VoteModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VoteMyActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    VotesAdapter adapter;
    ArrayList<VoteModel> votes;
    VoteModel vote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_my);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.my_quizzes), "");
        initBackBtn();
        initItems();
    }

    /**
     * When offline it returns before the adapter is attached, so the list stays empty and the
     * screen stays open.
     */
    void initItems() {
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            return;
        }
        // The adapter holds this list, so the reply callback fills it in place and then notifies.
        votes = new ArrayList<>();
        adapter = new VotesAdapter(this, votes);
        adapter.setOnItemClickListener(new VotesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clickOnVote(position);
            }
        });
        rv.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(rv.getContext(), R.anim.layout_animation_from_bottom);
        rv.setLayoutAnimation(controller);
        rv.scheduleLayoutAnimation();
        VoteApi api = ApiService.build(this).create(VoteApi.class);
        ApiRequestVoteMy request = new ApiRequestVoteMy();
        request.username = userSession.getUsername();
        request.password = userSession.getPassword();
        Call<ApiResponseVoteMy> call = api.my(request);

        ICallBack<ApiResponseVoteMy> callBack = new ICallBack<>(this, new Callback<ApiResponseVoteMy>() {
            @Override
            public void onResponse(Call<ApiResponseVoteMy> call, Response<ApiResponseVoteMy> response) {
                ApiResponseVoteMy responseBody = response.body();
                // All items arrive in one response; there is no paging.
                votes.addAll(responseBody.items);
                adapter.notifyDataSetChanged();
            }
            @Override
            public void onFailure(Call<ApiResponseVoteMy> call, Throwable t) {
                // Failures and API errors both end the activity after showing the message, so this
                // screen has no retry.
                Itoast.show(VoteMyActivity.this, t.getMessage());
                finish();
            }
        });
        callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String err) {
                Itoast.show(VoteMyActivity.this, err);
                finish();
            }
        });
        call.enqueue(callBack);
    }

    private void clickOnVote(int position) {
        // The tapped vote is handed over through the cache under "currentVote" before the next
        // screen starts.
        ICache.write("currentVote", votes.get(position));
        Intent intent = new Intent(VoteMyActivity.this , VoteViewActivity.class);
        startActivity(intent);
    }
}
