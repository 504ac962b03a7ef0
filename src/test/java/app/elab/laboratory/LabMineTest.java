/*
 * Covers the user's own laboratory records under Robolectric against the test server: online
 * answers, home samplings and turnarounds. A guest opening the answers is sent to login first.
 * After loginUser1, each list shows user 1's records, and one record is opened through the intent
 * its row started. Payments and file links are checked through the view intents that the screens
 * start. Paying a sampling ends with the server marking the bank payment paid and the stored
 * status becoming 1. The turnaround search relays its result back to the list with receiveResult.
 */
package app.elab.laboratory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.elab.R;
import app.elab.activity.laboratory.LaboratoryMyAnswerOnlineActivity;
import app.elab.activity.laboratory.LaboratoryMyAnswersOnlineActivity;
import app.elab.activity.laboratory.LaboratoryMySamplingActivity;
import app.elab.activity.laboratory.LaboratoryMySamplingsActivity;
import app.elab.activity.laboratory.LaboratoryMyTurnaroundsActivity;
import app.elab.activity.laboratory.LaboratoryMyTurnaroundsSearchActivity;
import app.elab.activity.user.LoginActivity;
import elab.stub.Json;

/** My online answers and their files; my samplings, one of them and paying; my turnarounds and their search. */
public class LabMineTest extends LabTestBase {

    @Test
    public void myOnlineAnswersOpenOneAndItsFiles() {
        Activity guest = Robolectric.buildActivity(LaboratoryMyAnswersOnlineActivity.class).setup().get();
        // Without a login, the answers screen starts the login activity instead of listing
        // anything.
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        loginUser1();
        LaboratoryMyAnswersOnlineActivity answers = Robolectric.buildActivity(LaboratoryMyAnswersOnlineActivity.class).setup().get();
        // Reuses LabListTest.list to wait for the rows and lay them out.
        RecyclerView rv = LabListTest.list(answers, R.id.rv_answers_online);
        assertEquals("only user 1's answers", 2, rv.getAdapter().getItemCount());
        assertTrue(screenText(rv).contains("زهرا رضایی"));
        click(rv.getChildAt(0));
        Intent toAnswer = shadowOf(answers).getNextStartedActivity();
        assertEquals(LaboratoryMyAnswerOnlineActivity.class.getName(), toAnswer.getComponent().getClassName());

        Activity answer = Robolectric.buildActivity(LaboratoryMyAnswerOnlineActivity.class, toAnswer).setup().get();
        String text = screenText(answer.getWindow().getDecorView());
        // The answer page shows several fields of the stored answer, and its single file row opens
        // a view intent whose link ends with the file's path.
        assertTrue(text, text.contains("دکتر احمدی") && text.contains("7733") && text.contains("آزمایشگاه نقش جهان"));
        LinearLayout files = answer.findViewById(R.id.lyt_files);
        assertEquals(1, files.getChildCount());
        click(files.getChildAt(0));
        Intent file = shadowOf(answer).getNextStartedActivity();
        assertTrue(file.getDataString(), file.getDataString().endsWith("files/placeholder.pdf"));
    }

    @Test
    public void mySamplingsOpenOneAndPayForIt() {
        loginUser1();
        LaboratoryMySamplingsActivity samplings = Robolectric.buildActivity(LaboratoryMySamplingsActivity.class).setup().get();
        RecyclerView rv = LabListTest.list(samplings, R.id.rv_samplings);
        assertTrue(screenText(rv).contains("آزمایشگاه پاستور"));
        // Paying from inside the first row starts a bank link under the server's base URL once the
        // request returns. Taking that intent off the queue makes the row click below the next one
        // read.
        click(rv.getChildAt(0).findViewById(R.id.btn_pay));
        assertTrue(idleUntil(() -> shadowOf(samplings).peekNextStartedActivity() != null));
        assertTrue(shadowOf(samplings).getNextStartedActivity().getDataString().startsWith(server.baseUrl() + "bank/"));

        click(rv.getChildAt(0));
        Intent toOne = shadowOf(samplings).getNextStartedActivity();
        assertEquals(LaboratoryMySamplingActivity.class.getName(), toOne.getComponent().getClassName());
        LaboratoryMySamplingActivity one = Robolectric.buildActivity(LaboratoryMySamplingActivity.class, toOne).setup().get();
        String text = screenText(one.getWindow().getDecorView());
        // The sampling page shows the national id and the time slot of the stored sampling.
        assertTrue(text, text.contains("0012345678") && text.contains("08:00 - 09:00"));
        click(one.findViewById(R.id.btn_payment));
        assertTrue(idleUntil(() -> shadowOf(one).peekNextStartedActivity() != null));
        Intent bank = shadowOf(one).getNextStartedActivity();
        assertTrue(bank.getDataString().startsWith(server.baseUrl() + "bank/"));
        // The bank marks paid the payment named by the link's last segment, and sampling 1, the
        // one opened here, moves to status 1.
        server.bank().markPaid(bank.getData().getLastPathSegment());
        assertEquals(1, Json.num(server.store().find("laboratorySamplings", 1), "status"));
    }

    @Test
    public void myTurnaroundsAreSearched() {
        loginUser1();
        LaboratoryMyTurnaroundsActivity turns = Robolectric.buildActivity(LaboratoryMyTurnaroundsActivity.class).setup().get();
        RecyclerView rv = LabListTest.list(turns, R.id.rv_turnarounds);
        assertTrue(screenText(rv).contains("آزمایشگاه رازی"));

        click(turns.findViewById(R.id.toolbar_img_search));
        Intent toSearch = shadowOf(turns).getNextStartedActivity();
        assertEquals(LaboratoryMyTurnaroundsSearchActivity.class.getName(), toSearch.getComponent().getClassName());
        Activity search = Robolectric.buildActivity(LaboratoryMyTurnaroundsSearchActivity.class, toSearch).setup().get();
        ((EditText) search.findViewById(R.id.edt_laboratory)).setText("پاستور");
        // Filtering by a laboratory that none of user 1's turnarounds have empties the list and
        // shows the not-found layout.
        click(search.findViewById(R.id.btn_filter));
        shadowOf(turns).receiveResult(toSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertTrue(idleUntil(() -> visible(turns, R.id.lyt_not_found)));
        assertEquals(0, rv.getAdapter().getItemCount());
    }
}
