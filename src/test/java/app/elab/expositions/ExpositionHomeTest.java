/*
 * Drives the exposition tab of MainActivity: the intro dialog, the menu tiles, the discounts
 * strip, the search, joining a program by code and the external link tiles. openExpositionPage
 * resets a static flag on ExpositionFragment by reflection, caches the home info, switches the
 * bottom navigation to the exhibition tab, then finds the fragment's view and waits for its main
 * layout. It returns the page view and passes the activity back through a one-element array, so
 * tests can check intents started from the activity. tapTile finds a menu tile by its visible
 * text, and enterCode uses it to open the code dialog. start, next, tap, row, rows, toast and
 * cached come from ExpositionTestBase.
 */
package app.elab.expositions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.elab.R;
import app.elab.activity.MainActivity;
import app.elab.activity.expositions.ExpositionBoothsActivity;
import app.elab.activity.expositions.ExpositionPivotViewActivity;
import app.elab.activity.expositions.ExpositionSearchActivity;
import app.elab.activity.expositions.ExpositionWorkshopViewActivity;
import app.elab.fragment.ExpositionFragment;
import app.elab.model.exposition.ExpositionWorkshopModel;

/**
 * The exposition page on the main screen, its search, joining a program, the shop links.
 */
public class ExpositionHomeTest extends ExpositionTestBase {

    /** Opens the main screen's exhibition page and waits until the exposition shows. */
    static View openExpositionPage(FragmentActivity[] out) {
        try { // the intro shows once per process: a new process for each test
            // The field is static, so it is read and set with a null target.
            java.lang.reflect.Field shown = ExpositionFragment.class.getDeclaredField("showDescription");
            shown.setAccessible(true);
            // Without this reset, one test's intro would hide the intro in the tests after it.
            shown.set(null, false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        cacheHomeInfo();
        FragmentActivity main = start(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.bnv_exhibition);
        // Lets the fragment transaction from the tab switch run so the fragment has a view.
        idleFor(100);
        View page = null;
        // Keeps the last ExpositionFragment that already has a view; the check below fails if none
        // has one.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ExpositionFragment && f.getView() != null)
                page = f.getView();
        assertNotNull(page);
        final View p = page;
        // The main layout shows only after the exposition data has loaded, so text checks come
        // after this wait.
        assertTrue(idleUntil(() -> p.findViewById(R.id.lyt_main).getVisibility() == View.VISIBLE));
        out[0] = main;
        return page;
    }

    static void tapTile(View page, String title) {
        RecyclerView menu = page.findViewById(R.id.rv_menu);
        // Matches on any text in a row, so a title shared by two tiles would tap the first one.
        for (int i = 0; i < rows(menu); i++)
            if (screenText(row(menu, i)).contains(title)) {
                tap(row(menu, i));
                return;
            }
        // Fails when no tile shows the title, instead of returning without tapping anything.
        throw new AssertionError("no tile " + title);
    }

    @Test
    public void pageShowsIntroMenuDiscountsAndSearchesAcrossTheExposition() {
        FragmentActivity[] main = new FragmentActivity[1];
        View page = openExpositionPage(main);

        // The intro appears as a dialog over the page, in place thanks to the reset in
        // openExpositionPage.
        Dialog intro = ShadowDialog.getLatestDialog();
        assertTrue(screenText(intro.getWindow().getDecorView()).contains("خوش آمدید"));
        String text = screenText(page);
        assertTrue(text, text.contains("همایش") && text.contains("شرکت در برنامه") && text.contains("اطلاعات بیشتر"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.lyt_discounts_parent).getVisibility());
        assertTrue(rows(page.findViewById(R.id.rv_discounts_products)) > 0);

        EditText search = page.findViewById(R.id.edt_search);
        search.setText("آزما");
        // The keyboard's search action starts the search screen and passes the typed query as the
        // "search" extra.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = next(main[0]);
        assertEquals(ExpositionSearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("آزما", intent.getStringExtra("search"));

        ExpositionSearchActivity results = start(intent);
        // Results load asynchronously and show through the main layout; two booths match the
        // query.
        assertTrue(idleUntil(() -> results.findViewById(R.id.lyt_main).getVisibility() == View.VISIBLE));
        String found = screenText(results.findViewById(R.id.lyt_main));
        assertTrue(found, found.contains("غرفه پارس طب آزما") && found.contains("غرفه آزما تجهیز"));
        // No poster matches this query, so that section stays hidden.
        assertEquals(View.GONE, results.findViewById(R.id.lyt_posters).getVisibility());
        tap(results.findViewById(R.id.txt_booths_more));
        // The booths "more" link opens the full booths list.
        assertEquals(ExpositionBoothsActivity.class.getName(), next(results).getComponent().getClassName());
    }

    @Test
    public void joinsAProgramByItsCodeAndRefusesAWrongCode() {
        FragmentActivity[] main = new FragmentActivity[1];
        View page = openExpositionPage(main);

        enterCode(page, "w1");
        // A w code looks the workshop up and caches it under currentWorkshop before opening its
        // screen, so the cache entry is awaited first.
        assertTrue(idleUntil(() -> cached("currentWorkshop", ExpositionWorkshopModel.class) != null));
        assertEquals(ExpositionWorkshopViewActivity.class.getName(), next(main[0]).getComponent().getClassName());
        assertEquals("کارگاه خونگیری", cached("currentWorkshop", ExpositionWorkshopModel.class).titleFa);

        enterCode(page, "p2");
        // The pivot screen opens only after the lookup returns, so the next intent is polled until
        // it is the pivot view.
        assertTrue(idleUntil(() -> {
            Intent i = next(main[0]);
            return i != null && i.getComponent().getClassName().equals(ExpositionPivotViewActivity.class.getName());
        }));

        enterCode(page, "p99");
        // p99 names no existing pivot, so the lookup fails with the invalid-id toast and nothing
        // opens.
        assertTrue(idleUntil(() -> toast().equals(main[0].getString(R.string.invalid_id))));
        assertEquals(null, next(main[0]));
        enterCode(page, "x5");
        // x5 gets a different message, invalid program code, and nothing opens either.
        assertEquals(main[0].getString(R.string.invalid_program_code), toast());
        assertEquals(null, next(main[0]));
    }

    private static void enterCode(View page, String code) {
        // The dialog is opened fresh for every code through the join tile.
        tapTile(page, "شرکت در برنامه");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txt_idialog_text)).setText(code);
        tap(dialog.findViewById(R.id.btn_idialog_ok));
    }

    @Test
    public void foodAndConcertTilesOpenTheShopLinks() {
        FragmentActivity[] main = new FragmentActivity[1];
        View page = openExpositionPage(main);
        tapTile(page, "فروش غذا");
        Intent food = next(main[0]);
        assertEquals(Intent.ACTION_VIEW, food.getAction());
        // Each link tile opens a VIEW intent whose data is a browser URL scheme wrapping the
        // shop's web address.
        assertEquals("googlechrome://navigate?url=https://food.elab.test/expo", food.getDataString());
        tapTile(page, "فروش بلیط کنسرت");
        assertEquals("googlechrome://navigate?url=https://ticket.elab.test/concert", next(main[0]).getDataString());
    }
}
