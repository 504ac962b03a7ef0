/*
 * Drives the address screens end to end for a logged-in user. The list screen starts the form
 * through an intent. The test builds the form from that same intent, fills and saves it, then
 * hands the result back to the list with receiveResult so it reloads. The server's store is
 * checked after each step. A second test shows that the form's local checks reject bad input
 * without any address being stored.
 */
package app.elab.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.elab.R;
import app.elab.activity.MyAddressActivity;
import app.elab.activity.MyAddressesActivity;

/** The address form and its checks: list, add, edit and delete one's addresses. */
public class ShopAddressTest extends ShopTestBase {

    @Before
    public void loggedIn() throws Exception {
        cacheHomeInfo();
        login();
    }

    /**
     * Writes the four text fields only; province and city are chosen separately with choose.
     */
    private static void fill(Activity form, String name, String mobile, String postal, String address) {
        ((EditText) form.findViewById(R.id.edt_name)).setText(name);
        ((EditText) form.findViewById(R.id.edt_mobile)).setText(mobile);
        ((EditText) form.findViewById(R.id.edt_postal_code)).setText(postal);
        ((EditText) form.findViewById(R.id.edt_address)).setText(address);
    }

    @Test
    public void listAddEditAndDeleteAddresses() {
        MyAddressesActivity list = Robolectric.buildActivity(MyAddressesActivity.class).setup().get();
        // The seed address must show before the add button is used.
        waitFor(list, "تهران، خیابان آزادی، کوچهٔ دوم، پلاک ۱۲");

        list.findViewById(R.id.btn_add_address).performClick();
        // The intent is captured rather than followed, so the form can be built from it and the
        // same intent matched later in receiveResult.
        Intent toForm = shadowOf(list).getNextStartedActivity();
        assertEquals(MyAddressActivity.class.getName(), toForm.getComponent().getClassName());
        MyAddressActivity form = Robolectric.buildActivity(MyAddressActivity.class, toForm).setup().get();
        fill(form, "دفتر مرکزی", "09121234567", "8174673111", "خیابان نظر، کوچهٔ سوم");
        // Second province, then its first city; the store check further down expects this pair to
        // be saved as city id 201.
        choose(form.findViewById(R.id.filter_province), 1);
        choose(form.findViewById(R.id.filter_city), 0);
        form.findViewById(R.id.btn_save).performClick();
        // Saving closes the form asynchronously, so the test idles until it finishes.
        assertTrue(idleUntil(form::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Feeding the OK result back to the list is what makes it fetch and show the new address.
        shadowOf(list).receiveResult(toForm, Activity.RESULT_OK, null);
        waitFor(list, "خیابان نظر، کوچهٔ سوم");
        assertEquals(201, server.store().where("addresses", a -> "دفتر مرکزی".equals(a.get("name").getAsString())).get(0).get("cityId").getAsInt());

        RecyclerView rv = list.findViewById(R.id.rv_orders);
        // Row 1 is the new address, listed after the seed address in row 0.
        row(rv, 1).findViewById(R.id.btn_update).performClick();
        Intent toEdit = shadowOf(list).getNextStartedActivity();
        MyAddressActivity edit = Robolectric.buildActivity(MyAddressActivity.class, toEdit).setup().get();
        // The edit form comes pre-filled from the record; the postal code shows it opened the one
        // just added.
        assertEquals("8174673111", ((EditText) edit.findViewById(R.id.edt_postal_code)).getText().toString());
        ((EditText) edit.findViewById(R.id.edt_name)).setText("انبار اصفهان");
        edit.findViewById(R.id.btn_save).performClick();
        assertTrue(idleUntil(edit::isFinishing));
        shadowOf(list).receiveResult(toEdit, Activity.RESULT_OK, null);
        waitFor(list, "انبار اصفهان");
        // The rename replaced the old name instead of adding a second record.
        assertFalse(shows(list, "دفتر مرکزی"));

        row(rv, 1).findViewById(R.id.btn_delete).performClick();
        // Deleting asks for confirmation first.
        confirmDialog();
        assertTrue(idleUntil(() -> !shows(list, "انبار اصفهان") && shows(list, "تهران، خیابان آزادی")));
        // Only the seed address is left for user 1.
        assertEquals(1, server.store().where("addresses", a -> a.get("userId").getAsInt() == 1).size());
    }

    @Test
    public void formRefusesEmptyOrShortFieldsBeforeAnyCall() {
        // The count is taken before the form opens, to show afterwards that nothing was stored.
        int before = server.store().all("addresses").size();
        MyAddressActivity form = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        choose(form.findViewById(R.id.filter_province), 0);
        choose(form.findViewById(R.id.filter_city), 0);

        fill(form, "", "09121234567", "1234567890", "خیابان انقلاب");
        form.findViewById(R.id.btn_save).performClick();
        // An empty name is refused first, with its own toast.
        assertEquals(form.getString(R.string.enter_name), lastToast());
        // Gives the first save's effects time to settle before the second click.
        idleFor(50);

        // A five-digit postal code fails the length check, while the ten digits in the previous
        // fill passed it.
        fill(form, "مریم", "09121234567", "12345", "خیابان انقلاب");
        form.findViewById(R.id.btn_save).performClick();
        assertEquals(form.getString(R.string.enter_postal_code_len), lastToast());

        // A wait long enough for a stray save to reach the store, so the two checks below would
        // catch it.
        idleFor(300);
        assertFalse(form.isFinishing());
        assertEquals(before, server.store().all("addresses").size());
    }
}
