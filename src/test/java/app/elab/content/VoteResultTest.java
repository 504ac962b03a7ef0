/*
 * Submits three answers to quiz 1 as user 1 through VoteApi. It then rewrites the quiz's endAt in
 * the server's store so the quiz counts as over, and opens VoteViewActivity on it. The expected
 * result view shows the chart, hides the save button and lists three question rows. Its pie has
 * one slice per outcome, each with one answer. The quiz to show is handed over through the
 * "currentVote" cache entry.
 */
package app.elab.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.elab.R;
import app.elab.activity.VoteViewActivity;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.VoteApi;
import app.elab.api.request.vote.ApiRequestVoteAddVote;
import app.elab.api.response.vote.ApiResponseVoteAddVote;
import app.elab.helper.ICache;
import app.elab.model.VoteModel;

public class VoteResultTest extends ContentTestBase {

    /**
     * Builds one answer from a question id, a chosen item id and a free text; the test passes -1
     * as the item for no choice, and 0 with a text for a written answer.
     */
    static ApiRequestVoteAddVote.Answer answer(int question, int item, String text) {
        ApiRequestVoteAddVote.Answer a = new ApiRequestVoteAddVote.Answer();
        a.id = question;
        a.item = item;
        a.answer = text;
        return a;
    }

    @Test
    public void resultChartCountsTheAnswersGivenOnceTheQuizTimeIsOver() {
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        // Writes the session as the login screen does, before any screen that needs a user is
        // opened.
        login(any, 1, "09120000001", "123456");
        // The answers the quiz screen sends: one wrong choice, no choice (-1), one right text.
        ApiRequestVoteAddVote req = new ApiRequestVoteAddVote();
        req.username = "09120000001";
        req.password = "123456";
        req.data.id = 1;
        req.data.answers.add(answer(11, 112, null));
        req.data.answers.add(answer(12, -1, null));
        req.data.answers.add(answer(13, 0, "rpm"));
        AtomicReference<ApiResponseVoteAddVote> sent = new AtomicReference<>();
        // into stores the answer body in sent, which lets idleUntil tell when the call has come
        // back.
        ApiService.build(any).create(VoteApi.class).addVote(req).enqueue(new ICallBack<>(any, into(sent), false));
        assertTrue(idleUntil(() -> sent.get() != null));
        // The server's message doubles as the failure text if status is false.
        assertTrue(sent.get().message, sent.get().status);

        // The quiz time passes.
        synchronized (server.store()) {
            // Done while holding the store's monitor, so the change does not interleave with other
            // code locked on the same store.
            server.store().find("votes", 1).addProperty("endAt", "2026-01-01T00:00:00Z");
        }
        VoteModel vote = new VoteModel();
        vote.id = 1;
        // Only the id is set; the three question rows and the chart come from the server once the
        // screen loads.
        ICache.write("currentVote", vote);
        VoteViewActivity result = Robolectric.buildActivity(VoteViewActivity.class).setup().get();
        View chart = result.findViewById(R.id.lyt_chart);
        assertTrue(idleUntil(() -> chart.getVisibility() == View.VISIBLE));
        // INVISIBLE rather than GONE: the button keeps its space but cannot be tapped for a
        // finished quiz.
        assertEquals(View.INVISIBLE, result.findViewById(R.id.btn_save).getVisibility());
        assertEquals(3, rows(result.findViewById(R.id.rv)));

        // Slices come in the order correct, wrong, unanswered, and each holds exactly one of the
        // three answers sent above.
        List<PieEntry> slices = ((PieChart) result.findViewById(R.id.chart1)).getData().getDataSet().getEntries();
        assertEquals("صحیح", slices.get(0).getLabel());
        assertEquals(1f, slices.get(0).getY(), 0f); // the text answer
        assertEquals(1f, slices.get(1).getY(), 0f); // the wrong choice
        assertEquals(1f, slices.get(2).getY(), 0f); // the question left unanswered
    }
}
