/*
 * Checks the laboratory list screens and a laboratory's page under Robolectric against the test
 * server, whose full list holds eight labs. The list helper waits for a non-empty adapter and
 * passes the RecyclerView through layOut, after which its rows are read as child views and
 * clicked. Searches go through a separate search activity, and its result intent is relayed back
 * to the list with receiveResult. Pages reached by clicks are built from the intents that the
 * previous screen started.
 */
package app.elab.laboratory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.elab.R;
import app.elab.activity.laboratory.LaboratoryAttributesViewActivity;
import app.elab.activity.laboratory.LaboratoryContactViewActivity;
import app.elab.activity.laboratory.LaboratoryLaboratoriesActivity;
import app.elab.activity.laboratory.LaboratoryLaboratoriesSearchActivity;
import app.elab.activity.laboratory.LaboratorySpecialTestLaboratoriesActivity;
import app.elab.activity.laboratory.LaboratoryViewActivity;
import elab.stub.Json;

/** Listing and searching labs, the special-test labs, and a lab's page with attributes and contact. */
public class LabListTest extends LabTestBase {

    /**
     * Waits until the adapter is set and holds at least one row, then returns the view through
     * layOut. Callers read text from its child views and click them. A list that stays empty fails
     * the assertion.
     */
    static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        assertTrue(idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0));
        return layOut(rv);
    }

    @Test
    public void listsLabsAndSearchesThemByName() {
        LaboratoryLaboratoriesActivity labs = Robolectric.buildActivity(LaboratoryLaboratoriesActivity.class).setup().get();
        // With no filter, all eight labs are listed.
        assertEquals(8, list(labs, R.id.rv_laboratories).getAdapter().getItemCount());

        click(labs.findViewById(R.id.toolbar_img_search));
        Intent toSearch = shadowOf(labs).getNextStartedActivity();
        assertEquals(LaboratoryLaboratoriesSearchActivity.class.getName(), toSearch.getComponent().getClassName());
        LaboratoryLaboratoriesSearchActivity search = Robolectric.buildActivity(LaboratoryLaboratoriesSearchActivity.class, toSearch).setup().get();
        ((EditText) search.findViewById(R.id.edt_name)).setText("رازی");
        // Filtering by the name fragment leaves a single matching lab once the result reaches the
        // list.
        click(search.findViewById(R.id.btn_filter));
        shadowOf(labs).receiveResult(toSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        RecyclerView rv = labs.findViewById(R.id.rv_laboratories);
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == 1));
        assertTrue(screenText(layOut(rv)).contains("آزمایشگاه رازی"));
    }

    @Test
    public void coronaLabsAreTheLabsWithThatSpecialTest() {
        // The screen takes its title and special test id from the intent extras. Id 6 is the same
        // id the hub's corona button sends.
        Intent intent = new Intent().putExtra("title", "آزمایشگاه های تشخیص کرونا").putExtra("specialTestId", 6);
        intent.setClassName("app.elab", LaboratorySpecialTestLaboratoriesActivity.class.getName());
        LaboratorySpecialTestLaboratoriesActivity corona = Robolectric.buildActivity(LaboratorySpecialTestLaboratoriesActivity.class, intent).setup().get();
        String text = screenText(list(corona, R.id.rv_laboratories));
        // Four labs carry this special test, a lab without it must be absent, and the title extra
        // must appear on screen.
        assertEquals(4, ((RecyclerView) corona.findViewById(R.id.rv_laboratories)).getAdapter().getItemCount());
        assertTrue(text, text.contains("آزمایشگاه امام رضا") && !text.contains("آزمایشگاه سینا"));
        assertTrue(screenText(corona.getWindow().getDecorView()).contains("آزمایشگاه های تشخیص کرونا"));
        // Search from this screen must send fixSpecialTest as true; the false default would show
        // the flag was not set.
        click(corona.findViewById(R.id.toolbar_img_search));
        assertTrue(shadowOf(corona).getNextStartedActivity().getBooleanExtra("fixSpecialTest", false));
    }

    @Test
    public void labPageCountsTheViewAndShowsAttributesAndContact() {
        LaboratoryLaboratoriesActivity labs = Robolectric.buildActivity(LaboratoryLaboratoriesActivity.class).setup().get();
        RecyclerView rv = list(labs, R.id.rv_laboratories);
        // The first row opens the lab page, and the view count checked later is read from lab 1 in
        // the store.
        click(rv.getChildAt(0));
        Intent toView = shadowOf(labs).getNextStartedActivity();
        assertEquals(LaboratoryViewActivity.class.getName(), toView.getComponent().getClassName());

        LaboratoryViewActivity view = Robolectric.buildActivity(LaboratoryViewActivity.class, toView).setup().get();
        // The page fills in after a request, so the test waits for one of its texts before reading
        // the rest.
        assertTrue(idleUntil(() -> screenText(view.getWindow().getDecorView()).contains("تشخیص طبی")));
        String page = screenText(view.getWindow().getDecorView());
        assertTrue(page, page.contains("آزمایشگاه پاستور") && page.contains("تأمین اجتماعی") && page.contains("همان روز"));
        // Opening the page raises the lab's stored viewCount to 1. This is checked with a wait
        // because the update may land after the page shows.
        assertTrue(idleUntil(() -> Json.num(server.store().find("laboratories", 1), "viewCount") == 1));

        click(view.findViewById(R.id.cdv_attributes));
        Intent toAttributes = shadowOf(view).getNextStartedActivity();
        assertEquals(LaboratoryAttributesViewActivity.class.getName(), toAttributes.getComponent().getClassName());
        Activity attributes = Robolectric.buildActivity(LaboratoryAttributesViewActivity.class, toAttributes).setup().get();
        assertTrue(screenText(attributes.getWindow().getDecorView()).contains("نمونه‌گیری رایگان سالمندان"));
        // Back closes the attributes screen before the contact card is tried on the same lab page.
        attributes.onBackPressed();

        click(view.findViewById(R.id.cdv_contact));
        Intent toContact = shadowOf(view).getNextStartedActivity();
        assertEquals(LaboratoryContactViewActivity.class.getName(), toContact.getComponent().getClassName());
        Activity contact = Robolectric.buildActivity(LaboratoryContactViewActivity.class, toContact).setup().get();
        String text = screenText(contact.getWindow().getDecorView());
        // The contact screen shows the lab's phone number and its city.
        assertTrue(text, text.contains("021-80001111") && text.contains("تهران"));
    }
}
