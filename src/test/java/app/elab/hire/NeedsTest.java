/*
 * Drives the secondhand needs screens under Robolectric against the test server. It covers a
 * logged-in user's own list of needs, the search screen for that list, and the add, edit and
 * delete round trip. The search and form activities are reached with follow after a click. When
 * one of them finishes, its result is passed back to the list by hand with receiveResult, which
 * makes the list reload. Each step checks both the rows on screen and the server's store, so a
 * change only counts once the matching record is there.
 */
package app.elab.hire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;

import app.elab.R;
import app.elab.activity.secondhand.MyNeedActivity;
import app.elab.activity.secondhand.MyNeedsActivity;
import app.elab.activity.secondhand.NeedsSearchActivity;
import elab.stub.Json;

public class NeedsTest extends HireTestBase {

    /**
     * Opens the list with an empty intent and waits until the adapter holds exactly the expected
     * number of rows, so callers start from a settled list. A count that never arrives fails the
     * assertion instead of returning.
     */
    private MyNeedsActivity myNeeds(int expected) {
        MyNeedsActivity mine = open(MyNeedsActivity.class, new Intent());
        RecyclerView rv = mine.findViewById(R.id.rv_items);
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == expected));
        return mine;
    }

    @Test
    public void myNeedsListThenFilterByTextAndCategory() {
        login("09120000001", "123456");
        // User 1 owns exactly two needs, and both titles must be listed.
        MyNeedsActivity mine = myNeeds(2);
        RecyclerView rv = mine.findViewById(R.id.rv_items);
        assertTrue(rows(rv).contains("انکوباتور ۳۷ درجه") && rows(rv).contains("میکروسکوپ دوچشمی"));
        assertFalse(rows(rv).contains("سانتریفیوژ رومیزی"));      // user 2's need

        click(mine, R.id.btn_toolbar_search);
        NeedsSearchActivity search = follow(mine, NeedsSearchActivity.class);
        type(search, R.id.edt_search, "میکروسکوپ");
        pick(search.findViewById(R.id.filter_category), 4);     // after "all": ... میکروسکوپ
        click(search, R.id.btn_filter);
        // Pressing filter finishes the search screen at once. Its result intent carries the typed
        // text and the picked category, and once it is relayed to the list the list reloads down
        // to the one matching row.
        assertTrue(search.isFinishing());
        shadowOf(mine).receiveResult(new Intent(mine, NeedsSearchActivity.class), Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == 1 && rows(rv).contains("میکروسکوپ دوچشمی")));

        click(mine, R.id.btn_toolbar_search);                     // nothing matches: "not found"
        search = follow(mine, NeedsSearchActivity.class);
        // The search screen reopens with the previous text already filled in, so the last query
        // carries over into the next search.
        assertEquals("میکروسکوپ", ((EditText) search.findViewById(R.id.edt_search)).getText().toString());
        // The new text matches none of user 1's needs, so the list switches to its not-found
        // layout instead of showing rows.
        type(search, R.id.edt_search, "سانتریفیوژ");
        click(search, R.id.btn_filter);
        shadowOf(mine).receiveResult(new Intent(mine, NeedsSearchActivity.class), Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertTrue(idleUntil(() -> visible(mine.findViewById(R.id.lyt_not_found))));
    }

    @Test
    public void myNeedsAddEditDeleteAfterTheRules() {
        // User 2 starts with one need, the one that was hidden from user 1 in the first test.
        login("09120000002", "654321");
        MyNeedsActivity mine = myNeeds(1);
        RecyclerView rv = mine.findViewById(R.id.rv_items);

        click(mine, R.id.btn_add_need);
        MyNeedActivity form = follow(mine, MyNeedActivity.class);
        type(form, R.id.edt_name, "آزمایشگاه سینا");
        type(form, R.id.edt_telephone, "09125556677");
        type(form, R.id.edt_device_name, "سل کانتر پیشرفته");
        pick(form.findViewById(R.id.filter_category), 1);
        type(form, R.id.edt_price, "40000000");
        type(form, R.id.edt_description, "در حد نو");
        // The count is taken before saving so the refused save can be shown to write nothing to
        // the store.
        int needs = count("needs");
        click(form, R.id.btn_save);                               // rules not ticked
        idleFor(200);
        assertEquals(form.getString(R.string.check_accept_rules), toast());
        assertEquals(needs, count("needs"));
        ((CheckBox) form.findViewById(R.id.chb_accept_rules)).setChecked(true);
        // With the rules box ticked, the save goes through and the form finishes. The toast text
        // is the failure message, so a server error shows up if the form does not finish.
        click(form, R.id.btn_save);
        assertTrue(toast(), idleUntil(form::isFinishing));
        // The new record is found by its device name. Category position 1 in the picker is stored
        // as categoryId 22, and userId 2 comes from the login rather than from the form.
        JsonObject added = server.store().where("needs", n -> "سل کانتر پیشرفته".equals(Json.str(n, "deviceName"))).get(0);
        assertEquals(22, Json.num(added, "categoryId"));
        assertEquals(2, Json.num(added, "userId"));
        // The form returns no data, so a null result intent is enough to make the list reload.
        shadowOf(mine).receiveResult(new Intent(mine, MyNeedActivity.class), Activity.RESULT_OK, null);
        // After the reload the list has two rows and starts with the user's earlier need, which
        // the tap on row 1 below depends on.
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == 2 && rows(rv).startsWith("سانتریفیوژ رومیزی")));

        tapRow(rv, 1, 0);                                         // gold first, so the new one is row 1
        MyNeedActivity edit = follow(mine, MyNeedActivity.class);
        // The edit form is filled from the stored need, so the price comes back exactly as typed,
        // without grouping.
        assertEquals("40000000", ((EditText) edit.findViewById(R.id.edt_price)).getText().toString());
        type(edit, R.id.edt_price, "35000000");
        ((CheckBox) edit.findViewById(R.id.chb_accept_rules)).setChecked(true);
        click(edit, R.id.btn_save);
        assertTrue(toast(), idleUntil(edit::isFinishing));
        // The stored numeric price is looked up by the need's id, independent of how the list
        // formats it.
        assertEquals(35000000, Json.num(server.store().find("needs", Json.num(added, "id")), "priceNumber"));
        shadowOf(mine).receiveResult(new Intent(mine, MyNeedActivity.class), Activity.RESULT_OK, null);
        // The list groups the price by thousands and adds a currency word, so 35000000 appears as
        // 35,000,000 followed by the unit.
        assertTrue(idleUntil(() -> rows(rv).contains("35,000,000 تومان")));

        // The delete button on row 1 asks for confirmation. Answering yes removes the need on the
        // server and drops the list back to one row.
        tapRow(rv, 1, R.id.btn_delete);
        answer(true);
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == 1));
        // Once deleted, the need is no longer found by its id, so find returns null.
        assertEquals(null, server.store().find("needs", Json.num(added, "id")));
    }
}
