/*
 * Logs user 1 in, lists that user's quizzes in VoteMyActivity, and opens the one open quiz in
 * VoteViewActivity. The test answers its three questions by tapping choice buttons and typing a
 * text, confirms the save dialog, and checks the rows stored on the server. A second submit sent
 * straight through VoteApi must be refused with a message and must leave the user's stored rows at
 * three.
 */
package app.elab.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.elab.R;
import app.elab.activity.VoteMyActivity;
import app.elab.activity.VoteViewActivity;
import app.elab.api.ApiService;
import app.elab.api.ICallBack;
import app.elab.api.VoteApi;
import app.elab.api.request.vote.ApiRequestVoteAddVote;
import app.elab.api.response.vote.ApiResponseVoteAddVote;
import com.google.gson.JsonObject;
import elab.stub.Json;

public class VoteTakeTest extends ContentTestBase {

    /** Taps the choice of a question row whose text is given. */
    static void choose(View questionRow, String choice) {
        ViewGroup items = questionRow.findViewById(R.id.lyt_items);
        for (int i = 0; i < items.getChildCount(); i++)
            if (((Button) items.getChildAt(i)).getText().toString().equals(choice)) {
                tap(items.getChildAt(i));
                return;
            }
        throw new AssertionError("no choice " + choice);
    }

    @Test
    public void listMyQuizzesTakeOneAndSubmitItOnlyOnce() {
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        // The session is written before VoteMyActivity is built, so its list request is made for
        // user 1.
        login(any, 1, "09120000001", "123456");
        VoteMyActivity my = Robolectric.buildActivity(VoteMyActivity.class).setup().get();
        RecyclerView votes = my.findViewById(R.id.rv);
        // The open quiz only: user 1 took no quiz yet, and the hematology quiz has not started.
        assertTrue(idleUntil(() -> rows(votes) == 1));
        assertTrue(screenText(row(votes, 0)).contains("آزمون کنترل کیفی"));
        tap(row(votes, 0));
        Intent open = shadowOf(my).getNextStartedActivity();
        assertEquals(VoteViewActivity.class.getName(), open.getComponent().getClassName());

        VoteViewActivity quiz = Robolectric.buildActivity(VoteViewActivity.class, open).setup().get();
        RecyclerView questions = quiz.findViewById(R.id.rv);
        assertTrue(idleUntil(() -> rows(questions) == 3));
        choose(row(questions, 0), "کنترل کیفی داخلی");
        choose(row(questions, 1), "کلاس یک");
        ((EditText) row(questions, 2).findViewById(R.id.edt_answer)).setText(" RPM ");
        tap(quiz.findViewById(R.id.btn_save));
        // btn_save only opens a confirm dialog; its yes button sends the answers.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_idialog_yes));

        // Stored, then reloaded: answered while the quiz is still open, so the screen closes.
        assertTrue(idleUntil(quiz::isFinishing));
        // Keeps user 1's rows for quiz 1; the index checks below assume they come back in question
        // order.
        List<JsonObject> stored = server.store().where("voteResults", r -> Json.num(r, "userId") == 1 && Json.num(r, "voteId") == 1);
        assertEquals(3, stored.size());
        assertEquals(111, Json.num(stored.get(0), "voteQuestionItemId"));
        assertTrue(Json.bool(stored.get(0), "isTrue"));
        assertFalse(Json.bool(stored.get(1), "isTrue"));
        // The text is stored exactly as typed, spaces and case kept, yet marked correct, as
        // VoteResultTest's "rpm" is too.
        assertEquals(" RPM ", Json.str(stored.get(2), "resultText"));
        assertTrue(Json.bool(stored.get(2), "isTrue"));

        // A second submit of the same quiz is refused and changes nothing.
        ApiRequestVoteAddVote again = new ApiRequestVoteAddVote();
        again.username = "09120000001";
        again.password = "123456";
        again.data.id = 1;
        ApiRequestVoteAddVote.Answer answer = new ApiRequestVoteAddVote.Answer();
        answer.id = 12;
        answer.item = 122;
        again.data.answers.add(answer);
        AtomicReference<ApiResponseVoteAddVote> refused = new AtomicReference<>();
        // A fresh request with one answer, sent outside the screen, so only the server's
        // one-submit rule can refuse it.
        ApiService.build(any).create(VoteApi.class).addVote(again).enqueue(new ICallBack<>(any, into(refused), false));
        assertTrue(idleUntil(() -> refused.get() != null));
        assertFalse(refused.get().status);
        assertEquals("شما قبلاً در این آزمون شرکت کرده‌اید", refused.get().message);
        // Counts the user's rows across all quizzes, so any row the refused call added would show.
        assertEquals(3, server.store().where("voteResults", r -> Json.num(r, "userId") == 1).size());
    }
}
