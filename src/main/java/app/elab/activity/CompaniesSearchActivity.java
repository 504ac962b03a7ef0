/*
 * Shows a company search form that is prefilled from a JSON "search" extra and returns the user's
 * text, product type and category as JSON in a RESULT_OK intent. The type and category options
 * come from the cached "home_info" response. When the type changes, the category list is rebuilt
 * from that type's categories. The type and category fields hold the selected ids, 0 meaning all,
 * and btnFilterClick reads them. The first slide of the cached exposition's search advert is shown
 * at the top, or the image is hidden.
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
import app.elab.model.CompaniesSearchModel;
import app.elab.model.Item;
import app.elab.model.ProductTypeModel;
import app.elab.model.exposition.ExpositionModel;
import app.elab.view.FilterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CompaniesSearchActivity extends BaseActivity {

    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.filter_type)
    FilterView filterType;
    @BindView(R.id.filter_category)
    FilterView filterCategory;
    @BindView(R.id.img_ads)
    ImageView imgAds;

    /**
     * homeInfo stays null when the cache is empty or the read fails, and the type filter then gets
     * no items.
     */
    ApiResponseHomeInfo homeInfo;
    String search;
    int type = 0;
    int category = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_companies_search);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.search), "");
        initBackBtn();
        try {
            homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
            // Throwing on null only jumps to the empty catch, so the screen still opens without
            // cached data.
            if (homeInfo == null) throw new Exception();
        } catch (Exception ex) {
        }
        try {
            // A missing extras bundle or unparsable JSON ends in the catch, which leaves the text
            // empty and type and category at 0.
            String json = getIntent().getExtras().getString("search", "");
            CompaniesSearchModel searchModel = Utility.fromJson(json, CompaniesSearchModel.class);
            if (searchModel == null) throw new Exception();
            edtSearch.setText(searchModel.search);
            type = searchModel.type;
            category = searchModel.category;
        } catch (Exception ex) {
        }
        if (homeInfo != null && homeInfo.productTypes.size() > 0) {
            List<Item> types = new ArrayList<>();
            // Position 0 is the "all" entry with id "0", so each list position is one ahead of its
            // index in homeInfo.productTypes.
            types.add(new Item("0", "همه"));
            for (ProductTypeModel t : homeInfo.productTypes) {
                Item item = new Item(Integer.toString(t.id), t.name);
                types.add(item);
            }
            filterType.setItems(types);
        }
        // The listener receives a list position, not an id. For example, position 2 maps to
        // productTypes.get(1). Picking a type always resets category to 0 and shows "all" in the
        // category filter.
        filterType.setOnViewclickListener(position -> {
            if (position == 0) {
                type = 0;
                category = 0;
                List<Item> categories = new ArrayList<>();
                categories.add(new Item("0", getString(R.string.all)));
                filterCategory.setItems(categories);
                filterCategory.setValue("0");
                filterCategory.setDesc(getString(R.string.all));
            } else {
                // position - 1 removes the offset added by the leading "all" entry.
                type = homeInfo.productTypes.get(position - 1).id;
                category = 0;
                ProductTypeModel productType = homeInfo.productTypes.get(position - 1);
                if (homeInfo != null) {
                    List<Item> categories = new ArrayList<>();
                    categories.add(new Item("0", getString(R.string.all)));
                    for (CategoryModel t : productType.categories) {
                        Item item = new Item(Integer.toString(t.id), t.name);
                        categories.add(item);
                    }
                    filterCategory.setItems(categories);
                    filterCategory.setValue("0");
                    filterCategory.setDesc(getString(R.string.all));
                }
                // The category listener is replaced on every type pick so that it captures this
                // type's productType. Its positions carry the same one-entry offset.
                filterCategory.setOnViewclickListener(new FilterView.OnViewClickListener() {
                    @Override
                    public void onClick(int position) {
                        if (position == 0) {
                            category = 0;
                        } else {
                            category = productType.categories.get(position - 1).id;
                        }
                    }
                });
            }
        });
        // The restored type is selected by its id as a string, and "0" selects the "all" entry.
        filterType.setValue(Integer.toString(type));

        // With no restored type, both filters show "all", and no category items are loaded until
        // the user picks a type.
        if (type == 0) {
            filterType.setDesc(getString(R.string.all));

            filterCategory.setValue("0");
            filterCategory.setDesc(getString(R.string.all));
        } else {
            // For a restored type, the labels come from homeInfo lookups by id, and the category
            // list is built the same way as for a user's pick.
            filterType.setDesc(homeInfo.getType(type));

            // The restored type is looked up by its id.
            ProductTypeModel productType = homeInfo.getProductType(type);
            List<Item> categories = new ArrayList<>();
            categories.add(new Item("0", getString(R.string.all)));
            for (CategoryModel t : productType.categories) {
                Item item = new Item(Integer.toString(t.id), t.name);
                categories.add(item);
            }
            filterCategory.setItems(categories);
            // This listener serves the restored type until the user picks another type, which
            // installs its own listener.
            filterCategory.setOnViewclickListener(position -> {
                if (position == 0) {
                    category = 0;
                } else {
                    category = productType.categories.get(position - 1).id;
                }
            });

            // A restored category is shown by id.
            if (category == 0) {
                filterCategory.setValue("0");
                filterCategory.setDesc(getString(R.string.all));
            } else {
                filterCategory.setValue(Integer.toString(category));
                filterCategory.setDesc(homeInfo.getCategory(category));
            }
        }

        try {
            // Any failure while reading or displaying the advert is ignored, and the image view is
            // left as it is.
            ExpositionModel currentExposition = ICache.read("currentExposition", ExpositionModel.class);
            if (currentExposition == null) throw new Exception();

            if (currentExposition.adsExpositionSearchSlider != null && currentExposition.adsExpositionSearchSlider.slides != null && currentExposition.adsExpositionSearchSlider.slides.size() > 0) {
                // The placeholder img_default shows while loading, and the image is cached both in
                // memory and on disk.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.img_default)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .build();
                ImageLoader.getInstance().displayImage(currentExposition.adsExpositionSearchSlider.slides.get(0).fileFa, imgAds, options);
            } else {
                imgAds.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.btn_filter)
    void btnFilterClick() {
        CompaniesSearchModel searchModel = new CompaniesSearchModel();
        // Only the search text is trimmed. The type and category ids are sent as currently
        // selected, and the caller reads them back from the "search" extra.
        searchModel.search = edtSearch.getText().toString().trim();
        searchModel.type = type;
        searchModel.category = category;
        Intent result = new Intent();
        result.putExtra("search", Utility.toJson(searchModel));
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    @OnClick(R.id.btn_remove_filters)
    void btnRemoveFiltersClick() {
        // A new CompaniesSearchModel with nothing filled in is returned, so the form's current
        // values are discarded.
        CompaniesSearchModel searchModel = new CompaniesSearchModel();
        Intent result = new Intent();
        result.putExtra("search", Utility.toJson(searchModel));
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
