/*
 * Covers answering an exposition poll and registering for the exposition, through the screens and
 * the server's store. openPoll builds the poll screen's intent with the target id and type, a
 * fixed poll id of 3 and a title. In the poll test, saving with nothing answered is refused, and a
 * filled answer is stored once and finishes the screen with RESULT_OK. Reopening the poll shows
 * the already-polled message, a direct savePoll request for the same target is refused by the
 * server, and a pivot with the same id still gets its own form. The registration test removes the
 * national code from the session and the server row, so registering first sends the user to the
 * profile screen and only then succeeds.
 */
package app.elab.expositions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import app.elab.R;
import app.elab.activity.expositions.ExpositionRegisterActivity;
import app.elab.activity.expositions.ExpositionSavePollActivity;
import app.elab.activity.user.UserProfileActivity;
import app.elab.api.ApiService;
import app.elab.api.ExpositionApi;
import app.elab.api.ICallBack;
import app.elab.api.request.expositions.ApiRequestExpositionsSavePoll;
import app.elab.api.response.expositions.ApiResponseExpositionsSavePoll;
import app.elab.helper.SessionManager;
import app.elab.model.PollResultModel;
import app.elab.model.UserModel;

/** Answering a poll (a second answer is refused) and registering for the exposition. */
public class ExpositionPollRegisterTest extends ExpositionTestBase {

    static ExpositionSavePollActivity openPoll(String type, int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpositionSavePollActivity.class);
        intent.putExtra("id", id);
        // The poll id is fixed, so every poll opened here shares it and only the type and target
        // id tell them apart.
        intent.putExtra("pollId", 3);
        intent.putExtra("type", type);
        intent.putExtra("title", "کارگاه خونگیری");
        return start(intent);
    }

    @Test
    public void answersAWorkshopPollOnceAndRefusesTheSecondAnswer() {
        login(1, "09120000001", "123456", "normal_user");
        ExpositionSavePollActivity poll = openPoll("workshop", 1);
        assertTrue(idleUntil(() -> poll.findViewById(R.id.lyt_main).getVisibility() == View.VISIBLE));
        RecyclerView rv = poll.findViewById(R.id.rv_items);
        // The poll has two items: row 0 takes a rating and row 1 takes text.
        assertEquals(2, rows(rv));
        tap(poll.findViewById(R.id.btn_save));
        // An unanswered poll is refused with the empty-poll toast and nothing is sent.
        assertEquals(poll.getString(R.string.empty_poll_error), toast());
        ((RatingBar) row(rv, 0).findViewById(R.id.rb_rate)).setRating(4);
        ((EditText) row(rv, 1).findViewById(R.id.edt_desc)).setText("کارگاه مفیدی بود");
        tap(poll.findViewById(R.id.btn_save));
        // A saved answer finishes the screen, so the wait is on isFinishing.
        assertTrue(idleUntil(poll::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(poll).getResultCode());
        // Exactly one answer row is stored for the saved poll.
        assertEquals(1, server.store().all("expositionPollAnswers").size());

        ExpositionSavePollActivity again = openPoll("workshop", 1);
        TextView message = again.findViewById(R.id.txt_message);
        // The reopened poll shows a message instead of the form once an answer exists.
        assertTrue(idleUntil(() -> message.getVisibility() == View.VISIBLE));
        assertEquals(again.getString(R.string.already_polled), message.getText().toString());

        // The same answer sent again is refused by the server, and a pivot's poll is its own.
        ApiRequestExpositionsSavePoll request = new ApiRequestExpositionsSavePoll();
        // Sent with the same credentials as the session, so the server sees the same user
        // answering again.
        request.username = "09120000001";
        request.password = "123456";
        request.data.id = 1;
        request.data.type = "workshop";
        request.data.pollId = 3;
        for (int i = 4; i <= 5; i++) {
            PollResultModel r = new PollResultModel();
            r.id = i;
            // Item 4 carries a numeric rating string and item 5 a text, the same kinds as the
            // form's two rows.
            r.type = i == 4 ? 0 : 1;
            r.result = i == 4 ? "5" : "عالی";
            request.data.items.add(r);
        }
        AtomicReference<ApiResponseExpositionsSavePoll> res = new AtomicReference<>();
        ApiService.build(again).create(ExpositionApi.class).savePoll(request).enqueue(new ICallBack<>(again, into(res), false));
        assertTrue(idleUntil(() -> res.get() != null));
        // The server refuses a second answer from the same user for the same target and poll.
        assertFalse(res.get().status);
        // The refused answer adds no row.
        assertEquals(1, server.store().all("expositionPollAnswers").size());
        ExpositionSavePollActivity pivotPoll = openPoll("pivot", 1);
        // A pivot with the same id loads its form, so answers are kept apart by type.
        assertTrue(idleUntil(() -> pivotPoll.findViewById(R.id.lyt_main).getVisibility() == View.VISIBLE));
    }

    @Test
    public void registersForTheExposition() {
        // No national code yet, in the session or on the server: the profile comes first.
        login(1, "09120000001", "123456", "normal_user");
        // An empty UserModel leaves the session with no national code.
        new SessionManager(RuntimeEnvironment.getApplication()).setUser(new UserModel());
        // The server row loses its national code too, so neither source can supply one.
        server.store().userById(1).remove("codeMeli");
        cacheExposition();
        ExpositionRegisterActivity first = start(ExpositionRegisterActivity.class);
        assertTrue(idleUntil(() -> first.findViewById(R.id.lyt_register_form).getVisibility() == View.VISIBLE));
        // Registering without a national code sends the user to the profile screen instead of
        // registering.
        tap(first.findViewById(R.id.btn_register));
        assertEquals(UserProfileActivity.class.getName(), next(first).getComponent().getClassName());
        UserProfileActivity profile = start(UserProfileActivity.class);
        // Waits until the profile screen's national code field has been filled before saving.
        assertTrue(idleUntil(() -> ((EditText) profile.findViewById(R.id.edt_nation_id)).getText().length() > 0));
        tap(profile.findViewById(R.id.btn_register));
        assertTrue(idleUntil(profile::isFinishing));
        // Saving the profile finishes it and forwards back to registration.
        assertEquals(ExpositionRegisterActivity.class.getName(), next(profile).getComponent().getClassName());

        ExpositionRegisterActivity register = start(ExpositionRegisterActivity.class);
        assertTrue(idleUntil(() -> register.findViewById(R.id.lyt_register_form).getVisibility() == View.VISIBLE));
        tap(register.findViewById(R.id.btn_register));
        // With a national code now present, registering succeeds and swaps the form for the
        // registered layout.
        assertTrue(idleUntil(() -> register.findViewById(R.id.lyt_registered).getVisibility() == View.VISIBLE));
        assertEquals(register.getString(R.string.exposition_register_successfully), toast());
        // One registration row is stored.
        assertEquals(1, server.store().all("expositionRegistrations").size());

        ExpositionRegisterActivity again = start(ExpositionRegisterActivity.class);
        // Opening registration again goes straight to the registered layout.
        assertTrue(idleUntil(() -> again.findViewById(R.id.lyt_registered).getVisibility() == View.VISIBLE));
    }
}
