/*
 * Lets the user choose a text query, product type, category and sort order, and returns them as
 * JSON in the "search" extra of the result intent. The starting values come from the JSON in the
 * launching intent's "search" extra. The type, category and sort choices come from the cached
 * "home_info", and the ad image comes from the cached "currentExposition". Picking a type rebuilds
 * the category filter's items and listener, so type and category always change together. Filter
 * clicks only update fields; nothing is returned until one of the two buttons finishes the
 * activity.
 */
package app.elab.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.elab.R;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.helper.ICache;
import app.elab.helper.Utility;
import app.elab.model.CategoryModel;
import app.elab.model.Item;
import app.elab.model.ProductTypeModel;
import app.elab.model.ProductsSearchModel;
import app.elab.model.TypeModel;
import app.elab.model.exposition.ExpositionModel;
import app.elab.view.FilterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CompanyProductsSearchActivity extends BaseActivity {

    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.filter_type)
    FilterView filterType;
    @BindView(R.id.filter_category)
    FilterView filterCategory;
    @BindView(R.id.filter_sort)
    FilterView filterSort;
    @BindView(R.id.img_ads)
    ImageView imgAds;

    List<Item> sortItems;
    ApiResponseHomeInfo homeInfo;
    /**
     * Type and category hold ids, where 0 means "all"; they are sent back exactly as held.
     */
    int type = 0;
    int category = 0;
    String search;
    /**
     * sortId is the id of a productSorts entry and sortType is that entry's type as a string; both
     * stay null until they are restored from the incoming search or picked by the user.
     */
    String sortId;
    String sortType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_products_search);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.search), "");
        initBackBtn();

        // If the cache is missing or unreadable, homeInfo stays null and the type, category and
        // sort lists below are not filled.
        try {
            homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
            if (homeInfo == null)
                throw new Exception();
        } catch (Exception ignored) {
        }

        // A missing extra, unparsable JSON or a null result leaves the field defaults: type and
        // category 0 and no sort.
        try {
            String content = getIntent().getExtras().getString("search", "");
            ProductsSearchModel productsSearch = Utility.fromJson(content, ProductsSearchModel.class);
            if (productsSearch == null)
                throw new Exception();

            edtSearch.setText(productsSearch.search);
            type = productsSearch.type;
            category = productsSearch.category;
            sortId = productsSearch.orderBy;
            sortType = productsSearch.orderByType;

        } catch (Exception ignored) {
        }

        // Position 0 is the leading entry with value "0", so list position p maps to productTypes
        // index p-1; for example, position 2 selects productTypes.get(1).
        if (homeInfo != null && homeInfo.productTypes.size() > 0) {
            List<Item> items = new ArrayList<>();
            items.add(new Item("0", "\u0647\u0645\u0647"));
            for (CategoryModel model : homeInfo.productTypes)
                items.add(new Item(Integer.toString(model.id), model.name));
            filterType.setItems(items);
        }

        filterType.setOnViewclickListener(new FilterView.OnViewClickListener() {
            @Override
            public void onClick(int position) {
                // Choosing the first entry clears both type and category and collapses the
                // category list to a single "all" entry.
                if (position == 0) {
                    type = 0;
                    category = 0;
                    List<Item> items = new ArrayList<>();
                    items.add(new Item("0", getString(R.string.all)));
                    filterCategory.setItems(items);
                    filterCategory.setValue("0");
                    filterCategory.setDesc(getString(R.string.all));
                } else {
                    // Subtracting one skips the leading "all" entry in the type list.
                    type = homeInfo.productTypes.get(position - 1).id;

                    ProductTypeModel model = homeInfo.productTypes.get(position - 1);
                    // The category list is rebuilt for the chosen type; it holds only "all" if the
                    // type has no categories.
                    if (homeInfo != null) {
                        category = 0;
                        List<Item> items = new ArrayList<>();
                        items.add(new Item("0", getString(R.string.all)));
                        for (CategoryModel item : model.categories)
                            items.add(new Item(Integer.toString(item.id), item.name));
                        filterCategory.setItems(items);
                        filterCategory.setValue("0");
                        filterCategory.setDesc(getString(R.string.all));
                    }

                    // This listener closes over the chosen type's model, so category position p
                    // maps to model.categories index p-1, again offset by the "all" entry. Each
                    // type pick replaces it.
                    filterCategory.setOnViewclickListener(new FilterView.OnViewClickListener() {
                        @Override
                        public void onClick(int position) {
                            if (position == 0)
                                category = 0;
                            else
                                category = model.categories.get(position - 1).id;
                        }
                    });
                }
            }
        });

        // Restores the selected type by its id string; 0 selects the leading entry.
        filterType.setValue(Integer.toString(type));

        // Restores the filters from the incoming search. For a non-zero type, the category list is
        // built in the same layout the type listener uses. If homeInfo is null, a non-zero type
        // leaves the category filter untouched.
        if (type == 0) {
            filterType.setDesc(getString(R.string.all));
            filterCategory.setValue("0");
            filterCategory.setDesc(getString(R.string.all));
        } else if (homeInfo != null) {
            filterType.setDesc(homeInfo.getType(type));

            // The restored type is looked up in productTypes by its id.
            final ProductTypeModel model = homeInfo.getProductType(type);
            List<Item> items = new ArrayList<>();
            items.add(new Item("0", getString(R.string.all)));
            for (CategoryModel item : model.categories)
                items.add(new Item(Integer.toString(item.id), item.name));
            filterCategory.setItems(items);

            // Category 0 selects "all"; any other id is set as the value, and its name is looked
            // up through getCategory.
            if (category == 0) {
                filterCategory.setValue("0");
                filterCategory.setDesc(getString(R.string.all));
            } else {
                filterCategory.setValue(Integer.toString(category));
                filterCategory.setDesc(homeInfo.getCategory(category));
            }

            // Same position-to-id mapping as the listener set on a type click, so category picks
            // work before the user changes the type.
            filterCategory.setOnViewclickListener(new FilterView.OnViewClickListener() {
                @Override
                public void onClick(int position) {
                    if (position == 0)
                        category = 0;
                    else
                        category = model.categories.get(position - 1).id;
                }
            });
        }

        // The sort list has no "all" entry, so a position maps directly to a productSorts index. A
        // restored sort is shown only when sortId is non-empty.
        if (homeInfo != null && homeInfo.productSorts.size() > 0) {
            List<Item> items = new ArrayList<>();
            for (TypeModel model : homeInfo.productSorts)
                items.add(new Item(model.id, model.name));
            filterSort.setItems(items);
            if (sortId != null && !sortId.isEmpty()) {
                filterSort.setValue(sortId);
                filterSort.setDesc(homeInfo.getProductSort(sortId));
            }
            filterSort.setOnViewclickListener(new FilterView.OnViewClickListener() {
                @Override
                public void onClick(int position) {
                    // Both the id and the type of the sort are stored so that orderBy and
                    // orderByType are returned together.
                    sortId = homeInfo.productSorts.get(position).id;
                    sortType = String.valueOf(homeInfo.productSorts.get(position).type);
                }
            });
        }

        // Only the first slide's fileFa image of the search slider is shown, and the image view is
        // hidden when there are no slides. When the exposition cache is missing, the image view is
        // left as laid out.
        try {
            ExpositionModel expositionModel = ICache.read("currentExposition", ExpositionModel.class);
            if (expositionModel == null)
                throw new Exception();

            if (expositionModel.adsExpositionSearchSlider != null && expositionModel.adsExpositionSearchSlider.slides != null && expositionModel.adsExpositionSearchSlider.slides.size() > 0) {
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.img_default)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .build();
                ImageLoader.getInstance().displayImage(expositionModel.adsExpositionSearchSlider.slides.get(0).fileFa, imgAds, options);
            } else
                imgAds.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
    }

    /**
     * Packs the current state into a ProductsSearchModel with the search text trimmed. If no sort
     * was restored or picked, orderBy and orderByType are null.
     */
    @OnClick(R.id.btn_filter)
    void btnFilterClick() {
        ProductsSearchModel productsSearchModel = new ProductsSearchModel();
        productsSearchModel.search = edtSearch.getText().toString().trim();
        productsSearchModel.type = type;
        productsSearchModel.category = category;
        productsSearchModel.orderBy = sortId;
        productsSearchModel.orderByType = sortType;

        Intent resIntent = new Intent();
        resIntent.putExtra("search", Utility.toJson(productsSearchModel));
        setResult(Activity.RESULT_OK, resIntent);
        finish();
    }

    /**
     * Returns a new ProductsSearchModel holding only its own field defaults, so the caller
     * receives a search with no filters, also with RESULT_OK.
     */
    @OnClick(R.id.btn_remove_filters)
    void btnRemoveFiltersClick() {
        ProductsSearchModel productsSearchModel = new ProductsSearchModel();

        Intent resIntent = new Intent();
        resIntent.putExtra("search", Utility.toJson(productsSearchModel));
        setResult(Activity.RESULT_OK, resIntent);
        finish();
    }
}
