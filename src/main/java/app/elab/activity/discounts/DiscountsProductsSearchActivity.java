/*
 * Lets the user build a discount product search and returns it to the caller. Cached home info
 * supplies the product types, their categories and the sort orders, and a JSON "search" extra
 * prefills the query text, type and category. The chosen type and category ids live in two int
 * fields that the FilterView click listeners update; picking a type rebuilds the category list and
 * resets the category to 0, meaning all. The filter button packs the text, both ids and the
 * selected sort into a DiscountsProductsSearchModel and returns it as JSON under the same "search"
 * key; the remove button returns a new, unfilled model. Both end with RESULT_OK and finish. A
 * cached exposition may supply an ad image shown below the filters.
 */
package app.elab.activity.discounts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.adapter.RtlSpinnerAdapter;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.helper.ICache;
import app.elab.helper.Utility;
import app.elab.model.CategoryModel;
import app.elab.model.Item;
import app.elab.model.ProductTypeModel;
import app.elab.model.ProductsSearchModel;
import app.elab.model.TypeModel;
import app.elab.model.discounts.DiscountsProductsSearchModel;
import app.elab.model.exposition.ExpositionModel;
import app.elab.view.FilterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DiscountsProductsSearchActivity extends BaseActivity {

  /**
   * Filled by ButterKnife.bind in onCreate through the generated view binding.
   */
  @BindView(R.id.edt_search)
  EditText edtSearch;
  @BindView(R.id.spn_product_sort)
  Spinner spnSort;
  @BindView(R.id.filter_type)
  FilterView filterType;
  @BindView(R.id.filter_category)
  FilterView filterCategory;
  @BindView(R.id.img_ads)
  ImageView imgAds;

  List<app.elab.model.Item> sortItems;
  ApiResponseHomeInfo homeInfo;
  String search;
  /**
   * Ids of the chosen product type and category, with 0 meaning all; set by the prefill below and
   * the filter listeners, read by btnFilterClick.
   */
  int type = 0, category = 0;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_discounts_products_search);
    // Must follow setContentView, since binding looks the views up in the window and throws when
    // one is missing.
    ButterKnife.bind(this);
    initToolbar(getString(R.string.search), "");
    initBackBtn();
    initToolbarBackgroundColor(R.color.discounts);
    try {
      // A missing or unreadable cache leaves homeInfo null. The code below must then not index
      // into its lists.
      homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
      if (homeInfo == null) {
        throw new Exception();
      }
    } catch (Exception e) {
    }

    try {
      // Missing extras, unparsable JSON or a null model all end in the empty catch, leaving the
      // text empty and both ids at 0.
      String searchStr = getIntent().getExtras().getString("search", "");
      ProductsSearchModel search = Utility.fromJson(searchStr, ProductsSearchModel.class);
      if (search == null) {
        throw new Exception();
      }
      edtSearch.setText(search.search);
      type = search.type;
      category = search.category;
    } catch (Exception e) {
    }

    // The list starts with an id "0" entry, so list position p maps to productTypes.get(p - 1);
    // for example position 2 is productTypes index 1.
    if (homeInfo != null && homeInfo.productTypes.size() > 0) {
      List<Item> items = new ArrayList<>();
      items.add(new Item("0", "همه"));
      for (CategoryModel item : homeInfo.productTypes) {
        items.add(new Item(Integer.toString(item.id), item.name));
      }

      filterType.setItems(items);
    }

    filterType.setOnViewclickListener(new FilterView.OnViewClickListener() {
      @Override public void onClick(int position) {
        // A new type also resets the chosen category to "all".
        category = 0;
        // Choosing "all" for the type leaves the category list with its single "all" entry.
        if (position == 0) {
          type = 0;
          List<Item> items = new ArrayList<>();
          items.add(new Item("0", getString(R.string.all)));
          filterCategory.setItems(items);
          filterCategory.setValue("0");
          filterCategory.setDesc(getString(R.string.all));
        } else {
          // Choosing a type replaces the category list and resets the category to "all".
          type = homeInfo.productTypes.get(position - 1).id;
          ProductTypeModel productType = homeInfo.productTypes.get(position - 1);
          // The null check on homeInfo comes after homeInfo has already been dereferenced two
          // lines above. A type with no categories leaves only the "all" item.
          if (homeInfo != null) {
            List<Item> items = new ArrayList<>();
            items.add(new Item("0", getString(R.string.all)));
            for (CategoryModel item : productType.categories) {
              items.add(new Item(Integer.toString(item.id), item.name));
            }
            filterCategory.setItems(items);
            filterCategory.setValue("0");
            filterCategory.setDesc(getString(R.string.all));
          }

          // This listener captures the chosen productType and replaces any earlier one, so
          // category positions always index the current type's categories; position 3 gives
          // categories.get(2).id.
          filterCategory.setOnViewclickListener(new FilterView.OnViewClickListener() {
            @Override public void onClick(int position) {
              if (position == 0) {
                category = 0;
              } else {
                category = productType.categories.get(position - 1).id;
              }
            }
          });
        }
      }
    });

    // The value is the type id as a string, matching the ids given to the items above.
    filterType.setValue(Integer.toString(type));
    if (type == 0) {
      filterType.setDesc(getString(R.string.all));
      filterCategory.setValue("0");
      filterCategory.setDesc(getString(R.string.all));
    } else if (homeInfo != null) {
      filterType.setDesc(homeInfo.getType(type));
      // Here the product type is looked up by its id.
      ProductTypeModel productType = homeInfo.getProductType(type);
      List<Item> items = new ArrayList<>();
      items.add(new Item("0", getString(R.string.all)));
      for (CategoryModel item : productType.categories) {
        items.add(new Item(Integer.toString(item.id), item.name));
      }
      filterCategory.setItems(items);

      // A prefilled category keeps its id and takes its label from getCategory.
      if (category == 0) {
        filterCategory.setValue("0");
        filterCategory.setDesc(getString(R.string.all));
      } else {
        filterCategory.setValue(Integer.toString(category));
        filterCategory.setDesc(homeInfo.getCategory(category));
      }

      // A prefilled type never passes through the type listener, so without this listener category
      // clicks would not change category until the user picked a type again.
      filterCategory.setOnViewclickListener(new FilterView.OnViewClickListener() {
        @Override public void onClick(int position) {
          if (position == 0) {
            category = 0;
          } else {
            category = productType.categories.get(position - 1).id;
          }
        }
      });
    }
    // Built with no leading entry, so spinner positions line up one to one with
    // discountsProductSorts.
    if (homeInfo != null && homeInfo.discountsProductSorts.size() > 0) {
      List<Item> items = new ArrayList<>();

      for (TypeModel item : homeInfo.discountsProductSorts) {
        items.add(new Item(item.id, item.name));
      }
      RtlSpinnerAdapter adapter = new RtlSpinnerAdapter(this, items);
      spnSort.setAdapter(adapter);
    }

    // Show the first search slide of the cached exposition as an ad, or hide the ad image
    try {
      ExpositionModel exposition = ICache.read("currentExposition", ExpositionModel.class);
      if (exposition == null) {
        throw new Exception();
      }
      // The early return is safe only because showing the ad is the last step of onCreate.
      if (exposition.adsExpositionSearchSlider == null || exposition.adsExpositionSearchSlider.slides == null || exposition.adsExpositionSearchSlider.slides.size() <= 0) {
        imgAds.setVisibility(View.GONE);
        return;
      }
      DisplayImageOptions options = new DisplayImageOptions.Builder()
          .showImageOnLoading(R.drawable.img_default)
          .cacheInMemory(true)
          .cacheOnDisk(true)
          .build();
      // Loads the first slide's fileFa into imgAds, showing img_default while loading and caching
      // the result in memory and on disk.
      ImageLoader.getInstance().displayImage(exposition.adsExpositionSearchSlider.slides.get(0).fileFa, imgAds, options);
    } catch (Exception e) {
    }
  }

  @OnClick(R.id.btn_filter)
  void btnFilterClick() {
    DiscountsProductsSearchModel search = new DiscountsProductsSearchModel();
    // Trimmed so surrounding spaces do not change the query.
    search.search = edtSearch.getText().toString().trim();
    search.type = type;
    search.category = category ;
    // The spinner position indexes discountsProductSorts directly, because the adapter was built
    // in the same order with no leading "all" entry.
    // With no sorts cached the spinner is empty and the default order ("") is sent.
    int sort = spnSort.getSelectedItemPosition();
    search.orderBy = homeInfo != null && sort >= 0 && sort < homeInfo.discountsProductSorts.size()
        ? homeInfo.discountsProductSorts.get(sort).id : "";
    // The sort direction is always sent empty; only the sort id varies.
    search.orderByType = "";

    Intent intent = new Intent();
    intent.putExtra("search", Utility.toJson(search));
    setResult(RESULT_OK, intent);
    finish();
  }
  @OnClick(R.id.btn_remove_filters)
  void btnRemoveFiltersClick() {
    // Returned exactly as constructed, so the caller gets a model with none of the dialog's
    // choices applied.
    DiscountsProductsSearchModel search = new DiscountsProductsSearchModel();
    Intent intent = new Intent();
    intent.putExtra("search", Utility.toJson(search));
    setResult(RESULT_OK, intent);
    finish();
  }
}
