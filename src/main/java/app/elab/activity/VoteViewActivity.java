/*
 * Shows a quiz/vote loaded from the server. It starts from the vote cached under "currentVote" and
 * fetches it again using the session's credentials. It then either lists the questions for
 * answering or, once the user has voted and the time is over, also draws a pie chart of correct,
 * wrong and unanswered answers. The RecyclerView adapter shares the questions list and the vote
 * with this activity. Saving reads the answers back from the adapter, posts them, then calls
 * initItems again so the refreshed vote decides what is shown. setChart must run before setData,
 * which only fills the already styled chart.
 */
package app.elab.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.adapter.VoteQuestionsAdapter;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.VoteApi;
import app.elab.api.request.vote.ApiRequestVoteAddVote;
import app.elab.api.request.vote.ApiRequestVoteGetVote;
import app.elab.api.response.vote.ApiResponseVoteAddVote;
import app.elab.api.response.vote.ApiResponseVoteGetVote;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Idialog;
import app.elab.helper.Itoast;
import app.elab.model.VoteModel;
import app.elab.model.VoteQuestionModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VoteViewActivity extends BaseActivity implements OnChartValueSelectedListener {

    @BindView(R.id.lyt_chart)
    RelativeLayout lytChart;
    @BindView(R.id.chart1)
    PieChart chart;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Starts as the cached copy and is replaced by the server's item on each successful load;
     * btnSaveClick and addVote read hasUserVote from it.
     */
    VoteModel vote;
    VoteQuestionsAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so addAll on it followed by
     * notifyDataSetChanged is how rows appear; it stays null if initItems returned early while
     * offline.
     */
    ArrayList<VoteQuestionModel> questions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_view);
        ButterKnife.bind(this);

        initToolbar(getString(R.string.quizzes), "");
        initBackBtn();

        // A missing or unreadable cached vote closes the screen at once, since every later step
        // needs vote.id.
        try {
            vote = ICache.read("currentVote", VoteModel.class);
            if (vote == null) {
                Itoast.show(this, getString(R.string.invalid_id));
                finish();
                return;
            }
        } catch (Exception e) {
            Itoast.show(this, getString(R.string.error_occur));
            finish();
            return;
        }

        // Provisional title from the cached vote; the response handler sets it again from the
        // fresh copy.
        initToolbar(getString(R.string.my_answer), vote.titleFa);

        // Styling comes before initItems so that setData, which only runs inside the asynchronous
        // response, finds a configured chart.
        setChart();

        initItems();

    }

    void initItems() {

        // Offline, the screen stays open with no adapter; addVote then returns early because
        // adapter is null.
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            Itoast.show(this, getString(R.string.please_check_internet));
            return;
        }

        // A new list and adapter on every call, so reloading after a vote replaces the old rows
        // rather than appending to them.
        questions = new ArrayList<>();
        adapter = new VoteQuestionsAdapter(this, vote, questions);
        rv.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(rv.getContext(), R.anim.layout_animation_from_bottom);
        rv.setLayoutAnimation(controller);
        rv.scheduleLayoutAnimation();


        VoteApi voteApi = ApiService.build(this).create(VoteApi.class);
        ApiRequestVoteGetVote requestModel = new ApiRequestVoteGetVote();
        requestModel.username = userSession.getUsername();
        requestModel.password = userSession.getPassword();
        // The server is asked by id only; everything shown afterwards comes from its reply, not
        // from the cache.
        requestModel.data.id = vote.id;

        Call myCall = voteApi.getVote(requestModel);

        ICallBack callback = new ICallBack<>(this, new Callback<ApiResponseVoteGetVote>() {
            @Override
            public void onResponse(Call<ApiResponseVoteGetVote> call, Response<ApiResponseVoteGetVote> response) {

                ApiResponseVoteGetVote body = response.body();
                // The local vote is overwritten before the null check, so a reply with no item
                // ends the screen with the server's message.
                vote = body.item;
                if (vote == null) {
                    Itoast.show(VoteViewActivity.this, body.message);
                    finish();
                    return;
                }


                // Four cases: voted with time still running closes the screen; voted with time
                // over shows the chart; not voted with time running shows editable questions; not
                // voted with time over closes the screen.
                if (body.item.hasUserVote) {
                    initToolbar(getString(R.string.my_answer), vote.titleFa);
                    // INVISIBLE keeps the button's layout space while hiding it, so no second
                    // submission can be started from it.
                    btnSave.setVisibility(View.INVISIBLE);

                    if (vote.hasTime) {
                        Itoast.show(VoteViewActivity.this, getString(R.string.not_finish_quiz_time));
                        finish();
                        return;
                    }
                    lytChart.setVisibility(View.VISIBLE);
                    setData();
                } else {
                    initToolbar(getString(R.string.quizzes), vote.titleFa);
                    if (!vote.hasTime) {
                        Itoast.show(VoteViewActivity.this, getString(R.string.finish_quiz_time));
                        finish();
                        return;
                    }
                }

                // Reached only by the two cases that keep the screen open; the adapter also gets
                // the new vote so its rows reflect hasUserVote.
                questions.addAll(body.item.questions);
                adapter.setVote(vote);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(Call<ApiResponseVoteGetVote> call, Throwable t) {
                // Transport failures and errors signalled through the error listener both close
                // the screen, as nothing can be shown without the vote.
                Itoast.show(VoteViewActivity.this, t.getMessage());
                finish();
            }
        });

        callback.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String errorMessage) {
                Itoast.show(VoteViewActivity.this, errorMessage);
                finish();
            }
        });

        myCall.enqueue(callback);

    }

    @OnClick(R.id.btn_save)
    void btnSaveClick() {
        // Once voted, the click does nothing; the confirm dialog's second listener is null, so
        // cancelling just dismisses it.
        if (vote.hasUserVote) return;

        Idialog.confirm(this, getString(R.string.title),
                getString(R.string.are_you_sure), new Idialog.IdialogListner() {
                    @Override
                    public void onClick() {
                        addVote();
                    }
                }, null);
    }

    private void addVote() {

        // adapter is null when initItems bailed out offline, so there would be no answers to read.
        if (vote.hasUserVote || adapter == null) return;

        VoteApi voteApi = ApiService.build(this).create(VoteApi.class);
        ApiRequestVoteAddVote requestModel = new ApiRequestVoteAddVote();
        requestModel.username = userSession.getUsername();
        requestModel.password = userSession.getPassword();
        requestModel.data.id = vote.id;

        // One answer per question row in the adapter: type 0 sends the chosen item id in item, any
        // other type sends the free text in answer, and the other field is left unset.
        for (VoteQuestionModel item : adapter.getItems()) {
            ApiRequestVoteAddVote.Answer answer = new ApiRequestVoteAddVote.Answer();
            answer.id = item.id;
            if (item.type == 0) {
                answer.item = item.answerId;
            } else {
                answer.answer = item.answer;
            }
            requestModel.data.answers.add(answer);

        }


        Call myCall = voteApi.addVote(requestModel);

        ICallBack callback = new ICallBack<>(this, new Callback<ApiResponseVoteAddVote>() {
            @Override
            public void onResponse(Call<ApiResponseVoteAddVote> call, Response<ApiResponseVoteAddVote> response) {


                ApiResponseVoteAddVote body = response.body();
                // A reply without a body falls back to a local message.
                String messgae = body != null ? body.message : getString(R.string.can_not_you_poll);
                Itoast.show(VoteViewActivity.this, messgae);

                // Reloads from the server rather than updating locally, so the chart appears only
                // if the refreshed vote has hasUserVote set and its time is over.
                initItems();

            }

            @Override
            public void onFailure(Call<ApiResponseVoteAddVote> call, Throwable t) {
                // Unlike loading, a failed submission keeps the screen open so the user can try
                // again.
                Itoast.show(VoteViewActivity.this, t.getMessage());
            }
        });

        callback.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String errorMessage) {
                Itoast.show(VoteViewActivity.this, errorMessage);
            }
        });

        myCall.enqueue(callback);

    }

    /**
     * Styles the pie chart once; it holds no data until setData runs.
     */
    void setChart(){

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Shabnam.ttf");

        // Reassigns the field ButterKnife already bound, using the same view id.
        chart = findViewById(R.id.chart1);
        // Slices are shown as shares of the total, and the PercentFormatter set in setData adds
        // the percent sign.
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(5, 10, 5, 5);

        chart.setDragDecelerationFrictionCoef(0.95f);

        chart.setCenterTextTypeface(tf);
        chart.setCenterText(generateCenterSpannableText());

        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);

        chart.setTransparentCircleColor(Color.GRAY);
        chart.setTransparentCircleAlpha(110);

        // The translucent ring spans from 30% to 33% of the radius, just outside the white hole.
        chart.setHoleRadius(30f);
        chart.setTransparentCircleRadius(33f);

        chart.setDrawCenterText(true);

        chart.setRotationAngle(0);
        // enable rotation of the chart by touch
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);

        // add a selection listener
        chart.setOnChartValueSelectedListener(this);

        chart.animateY(1400, Easing.EaseInOutQuad);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        l.setTypeface(tf);

        // entry label styling
        chart.setEntryLabelColor(Color.BLACK);
        chart.setEntryLabelTypeface(tf);
        chart.setEntryLabelTextSize(12f);

    }

    /**
     * "Elab Market" is 11 characters, so the spans cover 0–4 ("Elab", 1.7× size, blue), 4–6
     * (normal style at 0.8×), 4–11 (green) and 7–11 (italic).
     */
    private SpannableString generateCenterSpannableText() {

        SpannableString s = new SpannableString("Elab Market");
        s.setSpan(new RelativeSizeSpan(1.7f), 0, 4, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 4, s.length() - 5, 0);
        s.setSpan(new ForegroundColorSpan(Color.argb(255, 60, 133, 216)), 0, 4, 0);
        s.setSpan(new ForegroundColorSpan(Color.argb(255, 60, 216, 74)), 4, s.length(), 0);
        s.setSpan(new RelativeSizeSpan(.8f), 4, s.length() - 5, 0);
        s.setSpan(new StyleSpan(Typeface.ITALIC), s.length() - 4, s.length(), 0);
        return s;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

        if (e == null)
            return;
        Log.i("VAL SELECTED", "Value: " + e.getY() + ", index: " + h.getX()
                + ", DataSet index: " + h.getDataSetIndex());
    }

    @Override
    public void onNothingSelected() {
        Log.i("PieChart", "nothing selected");
    }

    private void setData() {

        // The font is loaded again here, as setChart keeps no reference to it.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Shabnam.ttf");

        // the labels that should be drawn on the PieChart
        ArrayList<PieEntry> entries = new ArrayList<>();

        float correct = 0f, wrong = 0f, no_answer = 0f;

        // Type 0 without userVote is skipped; other types without it count as unanswered. A
        // non-true type 0 vote is wrong if voteQuestionItemId is nonzero, else unanswered; other
        // types are wrong only with non-empty resultText. Example: a correct type 0, a type 0 with
        // no userVote and a type 1 with no userVote give 1 correct, 0 wrong, 1 unanswered.
        for (VoteQuestionModel questionModel : vote.questions) {
            if (questionModel.type == 0) {
                if (questionModel.userVote == null) continue;

                if (questionModel.userVote.isTrue) correct++;
                else if (questionModel.userVote.voteQuestionItemId != 0) wrong++;
                else no_answer++;
            } else {
                if (questionModel.userVote != null) {
                    if (questionModel.userVote.isTrue) correct++;
                    else if (questionModel.userVote.resultText == null ||
                            questionModel.userVote.resultText.length() == 0) no_answer++;
                    else wrong++;
                } else {
                    no_answer++;
                }
            }

        }

        // Slice order is correct, wrong, unanswered, and the three colors below follow the same
        // order; the drawables are attached but not drawn because of setDrawIcons(false).
        entries.add(new PieEntry(correct, "\u0635\u062d\u06cc\u062d", getResources().getDrawable(R.drawable.btn_answer_green_bg)));
        entries.add(new PieEntry(wrong, "\u063a\u0644\u0637", getResources().getDrawable(R.drawable.btn_answer_red_bg)));
        entries.add(new PieEntry(no_answer, "\u0628\u062f\u0648\u0646 \u067e\u0627\u0633\u062e", getResources().getDrawable(R.drawable.btn_answer_bg)));

        PieDataSet dataSet = new PieDataSet(entries, getString(R.string.my_answer));

        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<>();

        colors.add(Color.argb(255, 132, 250, 124));
        colors.add(Color.argb(255, 250, 153,124));
        colors.add(Color.argb(255, 250, 218,124));

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        data.setValueTypeface(tf);
        chart.setData(data);

        // undo all highlights
        chart.highlightValues(null);

        chart.invalidate();

    }

}
