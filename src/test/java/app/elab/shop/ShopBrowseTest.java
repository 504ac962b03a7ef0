/*
 * Walks the shop's browse screens: the company list and its filter, a company's page, a company's
 * products, products of a type, and text search. It also covers a product page with its options
 * and compare list. No test here logs in, so the product page sees a guest. Each screen that opens
 * another starts an intent the test captures, and the next screen is built from that intent or
 * from what was written to ICache. Answers from search and picker screens go back through
 * receiveResult, and the store confirms view counts.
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
import app.elab.activity.CompaniesActivity;
import app.elab.activity.CompaniesSearchActivity;
import app.elab.activity.CompanyProductsActivity;
import app.elab.activity.CompanyProductsSearchActivity;
import app.elab.activity.CompanyViewActivity;
import app.elab.activity.ProductOptionsActivity;
import app.elab.activity.ProductViewActivity;
import app.elab.activity.ProductsActivity;
import app.elab.activity.ProductsCompaniesSearchActivity;
import app.elab.activity.ProductsCompareActivity;
import app.elab.activity.QrViewerActivity;
import app.elab.activity.SearchProductsActivity;
import app.elab.helper.ICache;
import app.elab.model.CompanyModel;
import app.elab.model.ProductModel;

/** Companies, a company's page, product lists and searches, a product with options and compare. */
public class ShopBrowseTest extends ShopTestBase {

    @Before
    public void home() throws Exception {
        // Home info only; with no login every screen here runs as a guest.
        cacheHomeInfo();
    }

    @Test
    public void browseAndFilterCompaniesThenOpenPriceListAndCompany() throws Exception {
        CompaniesActivity list = Robolectric.buildActivity(CompaniesActivity.class).setup().get();
        // The list loads from the server, so the test waits for one company before checking
        // another.
        waitFor(list, "آزما تجهیز");
        assertTrue(shows(list, "نوین سلامت"));

        // The price list button opens the company's file outside the app.
        RecyclerView rv = list.findViewById(R.id.companiesRcv);
        row(rv, 0).findViewById(R.id.btn_price_list).performClick();
        // Captured, not run: only the ACTION_VIEW intent's action and data URI are checked.
        Intent viewer = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        // Only the file name at the end of the URI is checked.
        assertTrue(String.valueOf(viewer.getData()).endsWith("placeholder.pdf"));

        // Filter: type "equipment" (3rd type) keeps only the company that sells equipment; a
        // category picked under another type first is not kept.
        list.findViewById(R.id.toolbar_img_search).performClick();
        Intent toSearch = shadowOf(list).getNextStartedActivity();
        // The search screen is started for a result; its intent is kept for receiveResult.
        assertEquals(CompaniesSearchActivity.class.getName(), toSearch.getComponent().getClassName());
        CompaniesSearchActivity search = Robolectric.buildActivity(CompaniesSearchActivity.class, toSearch).setup().get();
        choose(search.findViewById(R.id.filter_type), 1);
        choose(search.findViewById(R.id.filter_category), 1);
        choose(search.findViewById(R.id.filter_type), 3);
        search.findViewById(R.id.btn_filter).performClick();
        // Applying the filter finishes the search screen at once, with its choices in the result
        // intent.
        assertTrue(search.isFinishing());
        // Handing the search screen's result intent to the list, with the original request, makes
        // the list reload with the filter.
        shadowOf(list).receiveResult(toSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertTrue(idleUntil(() -> shows(list, "آزما تجهیز") && !shows(list, "نوین سلامت")));
        // A third company from the seed data is also filtered out.
        assertFalse(shows(list, "پارس طب آزما"));

        // A row opens the company page with that company cached.
        row(rv, 0).performClick();
        assertEquals(CompanyViewActivity.class, nextStarted(list));
        // Tapping a row writes that company to ICache before starting its page.
        assertEquals(2, ICache.read("currentCompany", CompanyModel.class).id);
    }

    @Test
    public void companyPageCountsViewShowsSpecialsSharesAndShowsItsQr() throws Exception {
        CompanyModel company = new CompanyModel();
        company.id = 1;
        company.name = "پارس طب آزما";
        // The page takes its company from this cache key; only id and name are set here, and the
        // text it shows beyond those comes from the server.
        ICache.write("currentCompany", company);
        CompanyViewActivity page = Robolectric.buildActivity(CompanyViewActivity.class).setup().get();
        waitFor(page, "تولیدکنندهٔ کیت‌های تشخیص");
        // The company's products load in their own list after the details.
        waitFor(page, "کیت کلسترول");
        assertTrue(shows(page, "کیت TSH"));
        // Opening the page once raises the company's view count on the server to 1.
        assertTrue(idleUntil(() -> server.store().find("companies", 1).get("viewCount").getAsInt() == 1));

        page.findViewById(R.id.toolbar_share).performClick();
        Intent share = shadowOf(page).getNextStartedActivity();
        // The share tap starts a chooser; the real share intent sits inside it under EXTRA_INTENT.
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("https://www.vendora.example/company/1"));

        // Idles between toolbar taps so the next one is not swallowed by click debouncing.
        idleFor(50);
        page.findViewById(R.id.toolbar_qr).performClick();
        Intent qr = shadowOf(page).getNextStartedActivity();
        assertEquals(QrViewerActivity.class.getName(), qr.getComponent().getClassName());
        // The QR extra is a full URL built on the test server's base URL.
        assertEquals(server.baseUrl() + "qr-image/CO-PARS", qr.getStringExtra("qr"));
        QrViewerActivity viewer = Robolectric.buildActivity(QrViewerActivity.class, qr).setup().get();
        // The viewer built from that intent shows the company's name.
        assertTrue(shows(viewer, "پارس طب آزما"));

        idleFor(50);
        page.findViewById(R.id.btn_products).performClick();
        // The products button opens the company's own product list.
        assertEquals(CompanyProductsActivity.class, nextStarted(page));
    }

    @Test
    public void companyProductsFilteredByTextAndSortedByPrice() throws Exception {
        CompanyModel company = new CompanyModel();
        company.id = 1;
        company.name = "پارس طب آزما";
        ICache.write("currentCompany", company);
        CompanyProductsActivity list = Robolectric.buildActivity(CompanyProductsActivity.class).setup().get();
        waitFor(list, "کیت قند خون");
        assertTrue(shows(list, "کیت TSH"));
        // Only this company's products are listed; another company's kit is absent.
        assertFalse(shows(list, "کیت اوره"));

        list.findViewById(R.id.toolbar_img_search).performClick();
        Intent toSearch = shadowOf(list).getNextStartedActivity();
        CompanyProductsSearchActivity search = Robolectric.buildActivity(CompanyProductsSearchActivity.class, toSearch).setup().get();
        ((EditText) search.findViewById(R.id.edt_search)).setText("کیت");
        // Third sort option; the check below expects TSH first, then cholesterol, then glucose.
        choose(search.findViewById(R.id.filter_sort), 2);
        search.findViewById(R.id.btn_filter).performClick();
        shadowOf(list).receiveResult(toSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        waitFor(list, "کیت قند خون");
        // Positions in the joined screen text serve as row order.
        String screen = text(list);
        assertTrue(screen, screen.indexOf("کیت TSH") < screen.indexOf("کیت کلسترول")
                && screen.indexOf("کیت کلسترول") < screen.indexOf("کیت قند خون"));
    }

    @Test
    public void productsOfATypeByCategoryAndCompanyThenSearchByText() throws Exception {
        // A bare Activity supplies the context to build the intent from.
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).get(), ProductsActivity.class);
        intent.putExtra("typeId", 1);
        // Starts with no category picked, so kits of several categories show together, while a
        // device of another type does not.
        intent.putExtra("categoryId", 0);
        ProductsActivity products = Robolectric.buildActivity(ProductsActivity.class, intent).setup().get();
        waitFor(products, "کیت اوره");
        assertTrue(shows(products, "کیت TSH"));
        assertFalse(shows(products, "سانتریفیوژ رومیزی"));

        // Category chip "hormone kits" (third chip after "all" and "biochemistry").
        row(products.findViewById(R.id.rv_categories), 2).performClick();
        // The chip filters the list in place, with no new screen.
        assertTrue(idleUntil(() -> shows(products, "کیت TSH") && !shows(products, "کیت اوره")));

        // Company picker: the answer narrows the list to that company.
        products.findViewById(R.id.btn_companies_filter).performClick();
        Intent pick = shadowOf(products).getNextStartedActivity();
        assertEquals(ProductsCompaniesSearchActivity.class.getName(), pick.getComponent().getClassName());
        ProductsCompaniesSearchActivity picker = Robolectric.buildActivity(ProductsCompaniesSearchActivity.class, pick).setup().get();
        waitFor(picker, "پارس طب آزما");
        assertFalse(shows(picker, "نوین سلامت"));
        // Row 1 is the second company listed; its result intent narrows the products list.
        row(picker.findViewById(R.id.companiesRcv), 1).performClick();
        shadowOf(products).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The hormone kit stays after the company filter, so the picked company sells it.
        waitFor(products, "کیت TSH");

        // The search screen is opened directly with the search extra instead of through a toolbar
        // tap.
        Intent byText = new Intent(products, SearchProductsActivity.class);
        byText.putExtra("search", "سانتریفیوژ");
        SearchProductsActivity search = Robolectric.buildActivity(SearchProductsActivity.class, byText).setup().get();
        waitFor(search, "سانتریفیوژ رومیزی");
        assertFalse(shows(search, "کیت قند خون"));
        // Tapping a result caches the product before its page starts; here that is product 5, the
        // device the search found.
        row(search.findViewById(R.id.rv_products), 0).performClick();
        assertEquals(ProductViewActivity.class, nextStarted(search));
        assertEquals(5, ICache.read("currentProduct", ProductModel.class).id);
    }

    @Test
    public void productPageWithOptionsAndCompareList() throws Exception {
        ProductModel p = new ProductModel();
        p.id = 1;
        p.nameFa = "کیت قند خون";
        ICache.write("currentProduct", p);
        ProductViewActivity view = Robolectric.buildActivity(ProductViewActivity.class).setup().get();
        // The price is shown with thousands separators.
        waitFor(view, "1,200,000");
        assertTrue(shows(view, "پارس طب آزما"));
        assertTrue(shows(view, "کیت‌های بیوشیمی"));
        // As with the company page, opening the product once raises its server view count to 1.
        assertTrue(idleUntil(() -> server.store().find("products", 1).get("viewCount").getAsInt() == 1));

        // A guest who taps "add to basket" is sent to log in first.
        view.findViewById(R.id.btn_add_to_basket).performClick();
        // Without a session the add tap starts LoginActivity instead of the basket.
        assertEquals(app.elab.activity.user.LoginActivity.class, nextStarted(view));
        // Nothing was put in any cart.
        assertTrue(server.store().all("carts").isEmpty());

        view.findViewById(R.id.cdv_product_options).performClick();
        assertEquals(ProductOptionsActivity.class, nextStarted(view));
        ProductOptionsActivity options = Robolectric.buildActivity(ProductOptionsActivity.class).setup().get();
        // Called so the options list's first row is bound before the screen text is read.
        row(options.findViewById(R.id.rv_options), 0);
        // The screen text is the failure message.
        assertTrue(text(options), shows(options, "کشور سازنده") && shows(options, "دقت بالا و پایداری طولانی"));

        view.findViewById(R.id.toolbar_copmare).performClick();
        assertEquals(ProductsCompareActivity.class, nextStarted(view));
        ProductsCompareActivity compare = Robolectric.buildActivity(ProductsCompareActivity.class).setup().get();
        waitFor(compare, "کیت کلسترول");
        assertTrue(shows(compare, "کیت اوره"));
        assertFalse(shows(compare, "کیت TSH"));
    }
}
