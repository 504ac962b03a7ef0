/*
 * Lists the documents in the cached exposition's glance list and opens the tapped one with
 * Utility.ShowPdfOrImage. onCreate closes the screen if no exposition is cached. Otherwise,
 * initItems shows the main layout, turns each Content into a list row and sets up the click
 * handler. Tapping the reload text rebuilds the list from the same cached exposition.
 */
package app.elab.activity.expositions;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.adapter.ListItemsAdapter;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.model.Content;
import app.elab.model.Item;
import app.elab.model.exposition.ExpositionModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class ExpositionFilesActivity extends BaseActivity {

    /**
     * Read from the cache once, in onCreate. The list rows and the click lookup both come from its
     * glance list.
     */
    ExpositionModel exposition;

    /**
     * A new list is built on every initItems call. Row i always corresponds to exposition.glance
     * entry i.
     */
    List<Item> items;
    ListItemsAdapter adapter;

    private static final int searchRequestCode = 1001;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.lyt_main)
    ViewGroup lytMain;
    @BindView(R.id.txt_reload)
    TextView txtReload;
    @BindView(R.id.prb_loading)
    ProgressBar prbLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exposition_files);
        ButterKnife.bind(this);
        try {
            // An exception and a null result are handled alike: both show an invalid-id toast and
            // close the screen.
            exposition = ICache.read("currentExposition", ExpositionModel.class);
            if (exposition == null)
                throw new Exception();
        } catch (Exception e) {
            Itoast.show(this, getString(R.string.invalid_id));
            // onCreate goes on after finish(), so it returns here before initItems.
            super.finish();
            return;
        }
        initToolbar(getString(R.string.glance), "");
        initBackBtn();
        initItems();
    }


    private void initItems() {
        showMain();
        items = new ArrayList<>();
        // glance is iterated without a null check, so it must be non-null here. An empty glance
        // list gives an empty list view.
        for (Content content : exposition.glance) {
            Item item = new Item();
            // Item ids are strings, so the int id is converted; for example, 42 becomes "42".
            item.setId(Integer.toString(content.id));
            item.setIcon("{fa-angle-double-left}");
            item.setTitle(content.title);
            items.add(item);
        }

        adapter = new ListItemsAdapter(items, R.layout.adapter_list_item_article);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ListItemsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position maps straight to glance, because the rows were built from it in the
                // same order.
                Content content = exposition.glance.get(position);
                Utility.ShowPdfOrImage(ExpositionFilesActivity.this, content.title, content.link);
            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(this);
        rv.setLayoutManager(llm);
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(rv.getContext(), R.anim.layout_animation_from_bottom);
        rv.setLayoutAnimation(controller);
        rv.scheduleLayoutAnimation();
    }

    /**
     * Rebuilds the rows from the exposition already held in memory; the cache is not read again.
     */
    @OnClick(R.id.txt_reload)
    void clickTxtReload() {
        initItems();
    }

    /**
     * Each of the three show methods makes exactly one of the main layout, the reload text and the
     * progress bar visible.
     */
    private void showMain() {
        lytMain.setVisibility(View.VISIBLE);
        txtReload.setVisibility(View.GONE);
        prbLoading.setVisibility(View.GONE);
    }

    private void showLoading() {
        lytMain.setVisibility(View.GONE);
        txtReload.setVisibility(View.GONE);
        prbLoading.setVisibility(View.VISIBLE);
    }

    private void showReload() {
        lytMain.setVisibility(View.GONE);
        txtReload.setVisibility(View.VISIBLE);
        prbLoading.setVisibility(View.GONE);
    }
}
