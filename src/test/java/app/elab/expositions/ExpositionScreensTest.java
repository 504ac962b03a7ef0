/*
 * Robolectric tests that walk the exhibition, congress, articles, news and "more" screens against
 * the stub server, checking which screen each tap would open, what each list shows and how it
 * changes after filtering. Every test first calls cacheExposition, then starts each screen on its
 * own with start rather than following the recorded intent. The filter helper stands in for the
 * framework's result delivery: it fills the search form, taps filter and passes the form's result
 * intent back to the list. Polling is driven by advancing the main looper's clock past ten seconds
 * after the stub store has been edited.
 */
package app.elab.expositions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicInteger;

import app.elab.R;
import app.elab.activity.AttachmentsActivity;
import app.elab.activity.discounts.DiscountsActivity;
import app.elab.activity.expositions.ExpositionArticlesActivity;
import app.elab.activity.expositions.ExpositionArticlesSearchActivity;
import app.elab.activity.expositions.ExpositionBoothViewActivity;
import app.elab.activity.expositions.ExpositionBoothsActivity;
import app.elab.activity.expositions.ExpositionCompaniesActivity;
import app.elab.activity.expositions.ExpositionCongressActivity;
import app.elab.activity.expositions.ExpositionExpositionActivity;
import app.elab.activity.expositions.ExpositionFilesActivity;
import app.elab.activity.expositions.ExpositionMoreActivity;
import app.elab.activity.expositions.ExpositionNewsActivity;
import app.elab.activity.expositions.ExpositionNewsViewActivity;
import app.elab.activity.expositions.ExpositionPivotViewActivity;
import app.elab.activity.expositions.ExpositionPivotsActivity;
import app.elab.activity.expositions.ExpositionPosterViewActivity;
import app.elab.activity.expositions.ExpositionPostersActivity;
import app.elab.activity.expositions.ExpositionProductsActivity;
import app.elab.activity.expositions.ExpositionRegisterActivity;
import app.elab.activity.expositions.ExpositionSpeechViewActivity;
import app.elab.activity.expositions.ExpositionSpeechesActivity;
import app.elab.activity.expositions.ExpositionWorkshopViewActivity;
import app.elab.activity.expositions.ExpositionWorkshopsActivity;
import app.elab.activity.expositions.ExpositionWorkshopsSearchActivity;
import elab.stub.ExpositionsEndpoints;
import elab.stub.Json;

/** The exhibition and congress menus with their lists and pages, articles, news, the "more" hub. */
public class ExpositionScreensTest extends ExpositionTestBase {

    /**
     * Waits until the list shows exactly count rows and its main layout is visible, so a list
     * still loading or one that overshoots fails. The message reports the row count seen last.
     */
    static RecyclerView list(Activity a, int count) {
        RecyclerView rv = a.findViewById(R.id.rv);
        assertTrue("rows " + rows(rv), idleUntil(() -> rows(rv) == count && a.findViewById(R.id.lyt_main).getVisibility() == View.VISIBLE));
        return rv;
    }

    /**
     * Pops the next started intent from the activity and returns its target class name, or its
     * action when the intent has no explicit component, as with chooser or view intents.
     */
    static String opened(Activity a) {
        Intent i = next(a);
        assertNotNull(i);
        return i.getComponent() == null ? i.getAction() : i.getComponent().getClassName();
    }

    /** Opens the filter screen from the list's toolbar, fills it, and hands its result back to the list. */
    static Activity filter(Activity list, java.util.function.Consumer<Activity> fill) {
        tap(list.findViewById(R.id.toolbar_search));
        Intent request = next(list);
        Activity form = start(request);
        fill.accept(form);
        tap(form.findViewById(R.id.btn_filter));
        // The form must finish with RESULT_OK, or the list would have nothing valid to apply.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Robolectric does not hand a finished activity's result to its caller, so the form's
        // result intent is given to the list by hand, which triggers the list's reload.
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        return form;
    }

    @Test
    public void exhibitionMenuListsBoothsWithFilterCompaniesProductsAndDiscounts() {
        cacheExposition();
        ExpositionExpositionActivity menu = start(ExpositionExpositionActivity.class);
        RecyclerView tiles = menu.findViewById(R.id.rv_menu);
        tapRow(tiles, "غرفه ها");
        assertEquals(ExpositionBoothsActivity.class.getName(), opened(menu));
        tapRow(tiles, "تخفیف نمایشگاهی");
        assertEquals(DiscountsActivity.class.getName(), opened(menu));

        // The booths screen is started directly; the menu's tap only recorded an intent.
        ExpositionBoothsActivity booths = start(ExpositionBoothsActivity.class);
        RecyclerView rv = list(booths, 3);
        Activity form = filter(booths, f -> ((EditText) f.findViewById(R.id.edt_company)).setText("نوین"));
        // The booths form has no date row, so it is checked to be hidden after filling.
        assertEquals(View.GONE, form.findViewById(R.id.row_date).getVisibility());
        list(booths, 1);
        tap(row(rv, 0));
        assertEquals(ExpositionBoothViewActivity.class.getName(), opened(booths));
        // The booth page must show the booth's name, its company and its hall.
        String booth = screenText(start(ExpositionBoothViewActivity.class).findViewById(android.R.id.content));
        assertTrue(booth, booth.contains("غرفه نوین سلامت") && booth.contains("نوین سلامت") && booth.contains("سالن ۲"));

        String companies = screenText(list(start(ExpositionCompaniesActivity.class), 3));
        assertTrue(companies, companies.contains("آزما تجهیز"));
        ExpositionProductsActivity products = start(ExpositionProductsActivity.class);
        RecyclerView prv = products.findViewById(R.id.rv);
        // Products have no fixed count here, so the test only waits for some rows and checks that
        // the first one has text.
        assertTrue(idleUntil(() -> rows(prv) > 0));
        assertTrue(screenText(row(prv, 0)).length() > 0);
    }

    @Test
    public void congressMenuPivotsSpeechesWorkshopsAndPostersWithTheirPagesAndFilter() {
        cacheExposition();
        ExpositionCongressActivity menu = start(ExpositionCongressActivity.class);
        RecyclerView tiles = menu.findViewById(R.id.rv_menu);
        tapRow(tiles, "محورها");
        assertEquals(ExpositionPivotsActivity.class.getName(), opened(menu));
        tapRow(tiles, "سخنرانی ها");
        assertEquals(ExpositionSpeechesActivity.class.getName(), opened(menu));
        tapRow(tiles, "پوسترها");
        assertEquals(ExpositionPostersActivity.class.getName(), opened(menu));

        ExpositionPivotsActivity pivots = start(ExpositionPivotsActivity.class);
        tap(row(list(pivots, 2), 0));
        assertEquals(ExpositionPivotViewActivity.class.getName(), opened(pivots));
        ExpositionPivotViewActivity pivot = start(ExpositionPivotViewActivity.class);
        LinearLayout speechButtons = pivot.findViewById(R.id.lyt_speeches);
        // The pivot page adds one child view per speech, two for this pivot, and tapping one opens
        // that speech.
        assertEquals(2, speechButtons.getChildCount());
        tap(speechButtons.getChildAt(0));
        assertEquals(ExpositionSpeechViewActivity.class.getName(), opened(pivot));
        ExpositionSpeechViewActivity speech = start(ExpositionSpeechViewActivity.class);
        assertTrue(idleUntil(() -> screenText(speech.findViewById(R.id.lyt_quizzes)).contains("آزمون کنترل کیفی")));
        assertTrue(screenText(speech.findViewById(android.R.id.content)).contains("دکتر محمد کریمی"));
        // The open speech page asks again every 10 s and shows what changed.
        synchronized (server.store()) {
            // The speech record is edited while holding the store's monitor, so the change does
            // not interleave with other code that locks the same store.
            server.store().find("expositionSpeeches", 1).addProperty("descriptionFa", "کاربرد PCR؛ اسلایدها به‌روز شد");
        }
        // Advancing the looper by 11 s moves it past the 10 s polling interval, so exactly one
        // refresh is due. idleUntil then waits for its answer.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
        assertTrue(idleUntil(() -> screenText(speech.findViewById(R.id.txt_description)).contains("به‌روز شد")));
        speech.finish();

        ExpositionSpeechesActivity speeches = start(ExpositionSpeechesActivity.class);
        list(speeches, 3);

        ExpositionWorkshopsActivity workshops = start(ExpositionWorkshopsActivity.class);
        list(workshops, 2);
        // Selecting the third date entry narrows the workshops from two rows to one.
        filter(workshops, f -> ((Spinner) f.findViewById(R.id.spn_date)).setSelection(2));
        RecyclerView wrv = list(workshops, 1);
        assertTrue(screenText(row(wrv, 0)).contains("کارگاه کشت میکروبی"));
        tap(row(wrv, 0));
        assertEquals(ExpositionWorkshopViewActivity.class.getName(), opened(workshops));
        // The workshop page is built through a controller and kept, so it can be destroyed later
        // in the polling check.
        ActivityController<ExpositionWorkshopViewActivity> workshopScreen = Robolectric.buildActivity(ExpositionWorkshopViewActivity.class).setup();
        ExpositionWorkshopViewActivity workshop = workshopScreen.get();
        assertEquals(1, rows(workshop.findViewById(R.id.rv_speakers)));
        // A refresh without speakers keeps the rows, and a tap on one still finds its speaker.
        synchronized (server.store()) {
            // Removing the speakers field checks that a refresh without it leaves the one existing
            // speaker row in place.
            server.store().find("expositionWorkshops", 2).remove("speakers");
            server.store().find("expositionWorkshops", 2).addProperty("descriptionFa", "کارگاه بدون سخنران");
        }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
        assertTrue(idleUntil(() -> screenText(workshop.findViewById(R.id.txt_description)).contains("بدون سخنران")));
        // Passing means the tap raised no exception after the refresh, since no screen is
        // asserted.
        tap(row(workshop.findViewById(R.id.rv_speakers), 0));

        ExpositionPostersActivity posters = start(ExpositionPostersActivity.class);
        tap(row(list(posters, 2), 0));
        assertEquals(ExpositionPosterViewActivity.class.getName(), opened(posters));
        String poster = screenText(start(ExpositionPosterViewActivity.class).findViewById(android.R.id.content));
        assertTrue(poster, poster.contains("پوستر شیوع کم خونی") && poster.contains("مهندس رضا امینی"));

        // Speech and workshop pages destroyed without finishing (rotated) ask no more.
        ActivityController<ExpositionSpeechViewActivity> speechScreen = Robolectric.buildActivity(ExpositionSpeechViewActivity.class).setup();
        // The handlers for the speech and workshop endpoints are replaced with ones that count
        // every request and answer with an empty success.
        AtomicInteger polls = new AtomicInteger();
        server.on("expositions/speech", req -> { polls.incrementAndGet(); return Json.ok(); });
        server.on("expositions/workshop", req -> { polls.incrementAndGet(); return Json.ok(); });
        // Both pages go through pause, stop and destroy without finish, as on rotation.
        speechScreen.pause().stop().destroy();
        workshopScreen.pause().stop().destroy();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
        // The extra idle lets any request already started reach a handler before the count is
        // read.
        idleFor(1000);
        // The real stub endpoints are registered again before the check, replacing the counting
        // handlers.
        ExpositionsEndpoints.register(server);
        assertEquals(0, polls.get());
    }

    @Test
    public void articlesWithTypeFilterOpenTheirFileAndNewsOpensItsAttachments() {
        // Covers filtering articles by type, opening an article, and the news page's share and
        // attachments actions.
        cacheExposition();
        ExpositionArticlesActivity articles = start(ExpositionArticlesActivity.class);
        list(articles, 3);
        tap(articles.findViewById(R.id.toolbar_search));
        Intent request = next(articles);
        // Unlike the shared helper, this checks that the search screen opened is the articles
        // search.
        assertEquals(ExpositionArticlesSearchActivity.class.getName(), request.getComponent().getClassName());
        Activity form = start(request);
        ((Spinner) form.findViewById(R.id.spn_type)).setSelection(2);
        tap(form.findViewById(R.id.btn_filter));
        // The result is delivered to the list by hand, as in the filter helper, and the list then
        // shrinks from three rows to one.
        shadowOf(articles).receiveResult(request, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        RecyclerView rv = list(articles, 1);
        assertTrue(screenText(row(rv, 0)).contains("مقاله کنترل کیفیت"));
        tap(row(rv, 0));
        // Tapping an article only has to start some intent. Its target is not checked.
        assertNotNull(next(articles));

        ExpositionNewsActivity news = start(ExpositionNewsActivity.class);
        RecyclerView nrv = list(news, 2);
        tapRow(nrv, "خبر افتتاح نمایشگاه");
        assertEquals(ExpositionNewsViewActivity.class.getName(), opened(news));
        ExpositionNewsViewActivity item = start(ExpositionNewsViewActivity.class);
        assertTrue(screenText(item.findViewById(R.id.lyt_main)).contains("با حضور مسئولان"));
        tap(item.findViewById(R.id.toolbar_share));
        // The share button starts a chooser, so the ACTION_SEND intent is read from the chooser's
        // EXTRA_INTENT.
        Intent share = next(item).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("خبر افتتاح نمایشگاه"));
        tap(item.findViewById(R.id.btn_attachments));
        Intent attachments = next(item);
        assertEquals(AttachmentsActivity.class.getName(), attachments.getComponent().getClassName());
        // Attachments are passed as a string extra named "AttachmentsData", which must contain the
        // opening programme's title.
        assertTrue(attachments.getStringExtra("AttachmentsData").contains("برنامه افتتاحیه"));
    }

    @Test
    public void moreHubLeadsToGlanceFilesNewsArticlesAndRegistration() {
        cacheExposition();
        ExpositionMoreActivity more = start(ExpositionMoreActivity.class);
        RecyclerView tiles = more.findViewById(R.id.rv_menu);
        tapRow(tiles, "در یک نگاه");
        assertEquals(ExpositionFilesActivity.class.getName(), opened(more));
        tapRow(tiles, "اخبار نمایشگاه");
        assertEquals(ExpositionNewsActivity.class.getName(), opened(more));
        tapRow(tiles, "مقالات نمایشگاه");
        assertEquals(ExpositionArticlesActivity.class.getName(), opened(more));
        tapRow(tiles, "ثبت‌نام در نمایشگاه");
        assertEquals(ExpositionRegisterActivity.class.getName(), opened(more));

        ExpositionFilesActivity files = start(ExpositionFilesActivity.class);
        RecyclerView rv = list(files, 2);
        tapRow(rv, "برنامه زمانی همایش");
        assertNotNull(next(files));
    }
}
