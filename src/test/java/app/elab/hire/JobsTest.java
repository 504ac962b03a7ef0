/*
 * Tests the job posting screens against the test server. The public list shows gold postings
 * first, and a search filter's result intent is replayed into it with receiveResult. A user's
 * postings go through add, edit and delete. A form with an empty field is refused, and a delete
 * request for another user's posting is sent straight to the API. Filters are set with pick, which
 * taps a FilterView and then the row at a position in its dialog. In the search screen, position 0
 * is the "all" entry.
 */
package app.elab.hire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;

import app.elab.R;
import app.elab.activity.hire.JobsActivity;
import app.elab.activity.hire.JobsSearchActivity;
import app.elab.activity.hire.MyJobActivity;
import app.elab.activity.hire.MyJobsActivity;
import app.elab.api.ApiService;
import app.elab.api.HireApi;
import app.elab.api.request.hire.ApiRequestHireDeleteJob;
import app.elab.api.response.hire.ApiResponseHireDeleteJob;
import app.elab.view.FilterView;
import elab.stub.Json;

public class JobsTest extends HireTestBase {

    @Test
    public void browseJobsSpecialsFirstThenFilterByProvince() {
        JobsActivity jobs = open(JobsActivity.class, new Intent());
        RecyclerView rv = jobs.findViewById(R.id.rv_items);
        // The list is read only after all five postings have loaded.
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == 5));
        String all = rows(rv);
        // gold postings (ids 4 and 1) come first, newest first
        assertTrue(all, all.startsWith("نیاز به نیروی فنی"));
        // Checks the order of the postings after the gold ones by where their telephone numbers
        // appear in the joined row text.
        assertTrue(all, all.indexOf("02188776655") < all.indexOf("03132223344"));

        click(jobs, R.id.btn_toolbar_search);
        JobsSearchActivity search = follow(jobs, JobsSearchActivity.class);
        pick(search.findViewById(R.id.filter_province), 2);      // after "all": تهران, اصفهان
        pick(search.findViewById(R.id.filter_type), 2);          // after "all": جویای کار, فرصت شغلی
        pick(search.findViewById(R.id.filter_category), 2);      // after "all": کارشناس علوم آزمایشگاهی, نمونه‌گیر
        pick(search.findViewById(R.id.filter_degree), 2);        // after "all": دیپلم, کاردانی
        assertTrue(screenText(root(search)).contains("نمونه‌گیر"));
        // Applying the filter finishes the search screen. Its result intent is then delivered to
        // the list as if the system had returned it.
        click(search, R.id.btn_filter);
        assertTrue(search.isFinishing());
        shadowOf(jobs).receiveResult(new Intent(jobs, JobsSearchActivity.class), Activity.RESULT_OK, shadowOf(search).getResultIntent());
        // The filter narrows the list to one posting, and the row shows its province and degree.
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == 1 && rows(rv).contains("03132223344")));
        assertTrue(rows(rv).contains("اصفهان") && rows(rv).contains("کاردانی"));

        // The search screen reopens with the previous filter filled in, and two of its choices are
        // widened.
        click(jobs, R.id.btn_toolbar_search);                    // the filter comes back filled; a wider one
        search = follow(jobs, JobsSearchActivity.class);
        assertTrue(screenText(root(search)).contains("نمونه‌گیر"));
        pick(search.findViewById(R.id.filter_type), 0);
        pick(search.findViewById(R.id.filter_category), 0);
        click(search, R.id.btn_filter);
        shadowOf(jobs).receiveResult(new Intent(jobs, JobsSearchActivity.class), Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == 2 && rows(rv).contains("09131112233")));
        // Choosing "all" stores type as -1 and category as 0, while province and degree keep
        // position 2: {"type":-1,"category":0,"province":2,"degree":2}.
        assertEquals("{\"type\":-1,\"category\":0,\"province\":2,\"degree\":2}", shadowOf(search).getResultIntent().getStringExtra("search"));
    }

    @Test
    public void myJobsAddEditDelete() {
        login("09120000002", "654321");
        int before = owned("jobs", 2).size();
        MyJobsActivity mine = open(MyJobsActivity.class, new Intent());
        RecyclerView rv = mine.findViewById(R.id.rv_items);
        // The list is read only after it shows every posting user 2 owns.
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == before));

        // add
        click(mine, R.id.btn_add_job);
        MyJobActivity form = follow(mine, MyJobActivity.class);
        pick(form.findViewById(R.id.filter_type), 1);
        type(form, R.id.edt_name, "آزمایشگاه مهر");
        pick(form.findViewById(R.id.filter_category), 0);
        // Picking a category twice adds both to the posting; the server stores them as [11,13].
        pick(form.findViewById(R.id.filter_category), 2);
        pick(form.findViewById(R.id.filter_sex), 1);
        pick(form.findViewById(R.id.filter_degree), 2);
        type(form, R.id.edt_major, "علوم آزمایشگاهی");
        pick(form.findViewById(R.id.filter_province), 0);
        // The telephone is typed in Persian digits and stored as ASCII digits, as the assertion
        // below checks.
        type(form, R.id.edt_telephone, "۰۲۱۲۲۳۳۴۴۵۵");
        type(form, R.id.edt_address, "تهران، میدان ونک");
        type(form, R.id.edt_description, "نیازمند کارشناس با سابقه");
        click(form, R.id.btn_save);
        assertTrue(toast(), idleUntil(form::isFinishing));
        JsonObject added = server.store().where("jobs", j -> "آزمایشگاه مهر".equals(Json.str(j, "name"))).get(0);
        assertEquals(2, Json.num(added, "userId"));
        assertEquals("[11,13]", added.get("categoryIds").toString());
        assertEquals("02122334455", Json.str(added, "telephone"));
        // The RESULT_OK result makes the list reload with the new posting.
        shadowOf(mine).receiveResult(new Intent(mine, MyJobActivity.class), Activity.RESULT_OK, null);
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == before + 1));

        // edit the new posting: it is the newest non-gold row
        int row = 0;
        while (!rows(rv).split("\\|")[row].contains("02122334455")) row++;
        tapRow(rv, row, 0);
        MyJobActivity edit = follow(mine, MyJobActivity.class);
        assertEquals("آزمایشگاه مهر", ((android.widget.EditText) edit.findViewById(R.id.edt_name)).getText().toString());
        // The edit form opens with the saved category shown in its filter.
        assertTrue(screenText(edit.findViewById(R.id.filter_category)).contains("مسئول فنی"));
        type(edit, R.id.edt_major, "بیوشیمی");
        click(edit, R.id.btn_save);
        assertTrue(idleUntil(edit::isFinishing));
        // The change reaches the server's copy of the posting.
        assertEquals("بیوشیمی", Json.str(server.store().find("jobs", Json.num(added, "id")), "major"));

        // delete it
        shadowOf(mine).receiveResult(new Intent(mine, MyJobActivity.class), Activity.RESULT_OK, null);
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == before + 1 && rows(rv).contains("02122334455")));
        tapRow(rv, row, R.id.btn_delete);
        answer(true);
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == before && !rows(rv).contains("02122334455")));
        // The posting is gone from the server.
        assertEquals(null, server.store().find("jobs", Json.num(added, "id")));
    }

    @Test
    public void jobFormWithAnEmptyFieldIsStoppedBeforeAnyCall() {
        login("09120000001", "123456");
        int jobs = count("jobs");
        MyJobActivity form = open(MyJobActivity.class, new Intent());
        pick(form.findViewById(R.id.filter_type), 2);
        type(form, R.id.edt_name, "رضا");
        pick(form.findViewById(R.id.filter_category), 1);
        pick(form.findViewById(R.id.filter_sex), 1);
        pick(form.findViewById(R.id.filter_degree), 1);
        // major left empty
        pick(form.findViewById(R.id.filter_province), 1);
        type(form, R.id.edt_telephone, "09121112233");
        type(form, R.id.edt_address, "اصفهان");
        type(form, R.id.edt_description, "آمادهٔ همکاری");
        // Saving with the major empty shows the major toast and keeps the form open.
        click(form, R.id.btn_save);
        idleFor(300);
        assertEquals(form.getString(R.string.enter_major), toast());
        assertFalse(form.isFinishing());
        assertTrue(visible(form.findViewById(R.id.edt_major)));
        // No posting is added, since the form stops before any call.
        assertEquals(jobs, count("jobs"));
    }

    @Test
    public void oneUserCannotDeleteAnothersPosting() throws Exception {
        login("09120000001", "123456");
        MyJobsActivity mine = open(MyJobsActivity.class, new Intent());
        RecyclerView rv = mine.findViewById(R.id.rv_items);
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() > 0));
        // User 1's list does not include user 2's posting.
        assertFalse(rows(rv).contains("02188776655"));        // user 2's posting is not listed as his
        ApiRequestHireDeleteJob request = new ApiRequestHireDeleteJob();
        request.username = "09120000001";
        request.password = "123456";
        request.data.id = 1;                                  // owned by user 2
        // A synchronous call made outside the UI, with user 1's credentials, on a posting owned by
        // user 2.
        ApiResponseHireDeleteJob answer = ApiService.build(mine).create(HireApi.class).deleteJob(request).execute().body();
        // The server refuses with a non-empty message, and the posting is still in the store.
        assertFalse(answer.status);
        assertFalse(answer.message.isEmpty());
        assertTrue(server.store().find("jobs", 1) != null);
    }
}
