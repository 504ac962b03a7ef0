/*
 * Edits a needs search filter made of a search text and a category. onCreate needs the cached home
 * info to build the category list and closes with an error toast when it is missing. It then
 * restores the incoming filter from the "search" JSON extra, falling back to an empty model when
 * the extra is missing or does not parse. The category picker writes the chosen id into the model
 * as soon as an item is picked, and the filter button adds the search text before handing the
 * model to sendResult.
 */
package app.elab.activity.secondhand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.model.CategoryModel;
import app.elab.model.Item;
import app.elab.model.secondhand.NeedsSearchModel;
import app.elab.view.FilterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * Needs filter: a search text and a category ("all" first). It gets the current filter as JSON
 * under "search" and always returns one the same way, as MyNeedsActivity reads it unguarded.
 */
public class NeedsSearchActivity extends BaseActivity {

    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.filter_category)
    FilterView filterCategory;

    ApiResponseHomeInfo homeInfo;
    /**
     * The filter being edited; never null once onCreate gets past the home-info check, because a
     * failed parse is replaced with a fresh model.
     */
    NeedsSearchModel searchModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondhand_needs_search);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.hire_needs_search), "");
        initBackBtn();
        initToolbarBackgroundColor(R.color.secondhands);
        try {
            homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
            if (homeInfo == null) throw new Exception();
        } catch (Exception e) {
            Itoast.show(this, getString(R.string.error_occur));
            finish();
            return;
        }
        try {
            searchModel = Utility.fromJson(getIntent().getStringExtra("search"), NeedsSearchModel.class);
        } catch (Exception e) {
            searchModel = null;
        }
        if (searchModel == null) searchModel = new NeedsSearchModel();
        edtSearch.setText(searchModel.search);

        // Only the first secondhand main category group is offered; with no groups the picker
        // holds just the "all" item.
        List<CategoryModel> categories = homeInfo.secondhandMainCategories.size() > 0
                ? homeInfo.secondhandMainCategories.get(0).categories : new ArrayList<>();
        List<Item> items = new ArrayList<>();
        items.add(new Item("0", getString(R.string.all)));
        for (CategoryModel c : categories) items.add(new Item(Integer.toString(c.id), c.name));
        filterCategory.setItems(items);
        // Positions are one ahead of categories because of the leading "all" item: position 0
        // means category 0, and position 3 means categories.get(2).
        filterCategory.setOnViewclickListener(position ->
                searchModel.category = position == 0 ? 0 : categories.get(position - 1).id);
        // Preselects the item whose id string equals the model's category; category 0 selects
        // "all", and a category not in the list leaves the picker without a preset value.
        for (Item item : items) {
            if (item.getId().equals(Integer.toString(searchModel.category))) {
                filterCategory.setValue(item.getId());
                filterCategory.setDesc(item.getTitle());
            }
        }
    }

    @OnClick(R.id.btn_filter)
    void btnFilterClick() {
        // Only the search text is read here; the category was already stored by the picker
        // listener.
        searchModel.search = Utility.arabicToEnglish(edtSearch.getText().toString().trim());
        sendResult(searchModel);
    }

    @OnClick(R.id.btn_remove_filters)
    void btnRemoveFiltersClick() {
        // A new model is returned rather than resetting the current one, so the caller gets
        // default values for both fields.
        sendResult(new NeedsSearchModel());
    }

    private void sendResult(NeedsSearchModel model) {
        Intent result = new Intent();
        result.putExtra("search", Utility.toJson(model));
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
