/*
 * Builds the shop screen from the cached home info. The toolbar menu button, the search box and
 * the companies button are wired first, then the cache is read. If the cache is missing or has no
 * product types, the main layout is swapped for the not-found layout and the method returns early.
 * Otherwise one loop turns each product type into a grid tile and each of its categories into a
 * list row, filling lists that share indexes so a click position leads back to the ids.
 * setBadgeNumber is public and does nothing until both the badge view and homeInfo are set.
 */
package app.elab.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.activity.CompaniesActivity;
import app.elab.activity.MainActivity;
import app.elab.activity.ProductsActivity;
import app.elab.activity.SearchProductsActivity;
import app.elab.adapter.GridItemsAdapter;
import app.elab.adapter.ListItemsAdapter;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.model.CategoryModel;
import app.elab.model.Item;
import app.elab.model.ProductTypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop (bazaar) page of the main screen: product search, the product types as tiles and every
 * category of every type as a list, all from the cached home_info. A type or a category opens
 * ProductsActivity with "typeId" and "categoryId" (0 = all), as HomeFragment.showProducts does.
 */
public class ShopFragment extends Fragment {
    /**
     * Set in onCreateView by casting the host, so the fragment must sit in a MainActivity or the
     * cast throws.
     */
    MainActivity activity;
    ApiResponseHomeInfo homeInfo;
    TextView txtToolbarBadge;

    public ShopFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shop, container, false);
        activity = (MainActivity) getActivity();
        txtToolbarBadge = rootView.findViewById(R.id.txt_toolbar_badge);

        rootView.findViewById(R.id.toolbar_nav_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.toggleMenu();
            }
        });
        final EditText edtSearch = rootView.findViewById(R.id.edt_search);
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is consumed; returning false leaves other editor actions to
                // their default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH)
                    return false;
                String text = edtSearch.getText().toString().trim();
                // The trimmed text needs at least two characters, e.g. " a " becomes "a" of length
                // 1 and only the toast appears; true is returned either way because the action was
                // handled.
                if (text.length() >= 2) {
                    Intent intent = new Intent(activity, SearchProductsActivity.class);
                    intent.putExtra("search", text);
                    startActivity(intent);
                } else
                    Itoast.show(activity, getString(R.string.search_text_min_size));
                return true;
            }
        });
        rootView.findViewById(R.id.btn_companies).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, CompaniesActivity.class));
            }
        });

        try {
            // Any exception from the read, a null result or null productTypes all end in the same
            // not-found layout.
            homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
            if (homeInfo == null || homeInfo.productTypes == null)
                throw new Exception();
        } catch (Exception e) {
            rootView.findViewById(R.id.lyt_main).setVisibility(View.GONE);
            rootView.findViewById(R.id.lyt_not_found).setVisibility(View.VISIBLE);
            // The early return leaves both lists without adapters and never sets the badge.
            return rootView;
        }
        setBadgeNumber();

        final List<Item> types = new ArrayList<>();
        final List<Item> categories = new ArrayList<>();
        // Runs parallel to categories: entry i holds {type id, category id} for row i, e.g. type 3
        // with categories 7 and 9 adds the pairs {3,7} and {3,9}.
        final List<int[]> categoryIds = new ArrayList<>();
        for (ProductTypeModel type : homeInfo.productTypes) {
            types.add(new Item(Integer.toString(type.id), "{fa-flask}", type.name, type.color));
            // A type with no categories still gets a tile but adds no rows.
            if (type.categories != null)
                for (CategoryModel category : type.categories) {
                    categories.add(new Item(Integer.toString(category.id), "{fa-angle-double-left}", type.name + " / " + category.name, category.color));
                    categoryIds.add(new int[]{type.id, category.id});
                }
        }

        RecyclerView rvTypes = rootView.findViewById(R.id.rv_product_types);
        rvTypes.setLayoutManager(new GridLayoutManager(activity, 3));
        GridItemsAdapter typesAdapter = new GridItemsAdapter(types);
        rvTypes.setAdapter(typesAdapter);
        typesAdapter.setOnItemClickListener(new GridItemsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Item ids are kept as strings, so the type id is parsed back; category 0 goes
                // with it.
                showProducts(Integer.parseInt(types.get(pos).getId()), 0);
            }
        });

        RecyclerView rvCategories = rootView.findViewById(R.id.rv_categories);
        rvCategories.setLayoutManager(new LinearLayoutManager(activity));
        ListItemsAdapter categoriesAdapter = new ListItemsAdapter(categories);
        rvCategories.setAdapter(categoriesAdapter);
        categoriesAdapter.setOnItemClickListener(new ListItemsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The row's own Item id holds only the category id, so the type id comes from the
                // parallel list.
                showProducts(categoryIds.get(pos)[0], categoryIds.get(pos)[1]);
            }
        });
        return rootView;
    }

    void showProducts(int typeId, int categoryId) {
        Intent intent = new Intent(activity, ProductsActivity.class);
        intent.putExtra("typeId", typeId);
        intent.putExtra("categoryId", categoryId);
        startActivity(intent);
    }

    public void setBadgeNumber() {
        if (txtToolbarBadge == null || homeInfo == null)
            return;
        // A count of zero or less hides the badge; the text is still set.
        txtToolbarBadge.setVisibility(homeInfo.newMessagesCount > 0 ? View.VISIBLE : View.GONE);
        txtToolbarBadge.setText(Integer.toString(homeInfo.newMessagesCount));
    }
}
