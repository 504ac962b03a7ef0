/*
 * Lists articles in a paged RecyclerView, filtered by article type, category and a search box.
 * onCreate reads cached home info to fill both filters and then calls init. init clears the list,
 * increments a generation counter and installs a new endless-scroll listener that fetches page
 * after page through loadItems. Each page fetched from the server is appended and cached under its
 * page number; when offline, pages are read from that cache instead. A filter change, a search
 * action or a reload tap calls init again, and replies from an older generation are dropped.
 */
package app.elab.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.adapter.ContentAdapter;
import app.elab.api.ApiService;
import app.elab.api.ArticleApi;
import app.elab.api.ICallBack;
import app.elab.api.request.article.ApiRequestArticleArticles;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.api.response.article.ApiResponseArticleArticles;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.listeners.EndlessRecyclerViewScrollListener;
import app.elab.model.ArticleModel;
import app.elab.model.CategoryModel;
import app.elab.model.Item;
import app.elab.view.FilterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticlesActivity extends BaseActivity {


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.lyt_main)
    View lytMain;
    @BindView(R.id.lyt_loading)
    View lytLoading;
    @BindView(R.id.lyt_reload)
    View lytReload;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.filter_type)
    FilterView filterType;
    @BindView(R.id.filter_category)
    FilterView filterCategory;

    ContentAdapter adapter;
    List<ArticleModel> items;

    /**
     * Both are sent with every request; a category of 0 matches the 'all' entry of the category
     * filter.
     */
    int type = 0, category = 0;

    /**
     * Incremented by each init; loadItems captures it so replies to requests made before the
     * latest init are ignored.
     */
    int generation = 0;

    /**
     * Read from the cache once in onCreate; the filter click handlers index into its lists.
     */
    ApiResponseHomeInfo homeInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articles);
        ButterKnife.bind(this);

        initToolbar(getString(R.string.articles), "");
        initBackBtn();
        initToolbarBackgroundColor(R.color.articles);

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Offline, the keyboard action only shows a toast; online, only the search action
                // reloads the list.
                if (ConnectionDetector.isConnectedToInternet(ArticlesActivity.this)) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        init();
                        return true;
                    }
                } else {
                    Itoast.show(ArticlesActivity.this, getString(R.string.please_check_internet));
                }

                return false;
            }
        });

        // home info
        try {
            // If the cache read throws, onCreate returns here: the filters get no listeners and
            // init never runs, so nothing loads.
            homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
        } catch (Exception e) {
            return;
        }

        if (homeInfo != null && homeInfo.articleTypes.size() > 0) {
            List<Item> items = new ArrayList<>();
            for (CategoryModel item : homeInfo.articleTypes) {
                items.add(new Item(Integer.toString(item.id), item.name));
            }
            filterType.setItems(items);
            filterType.setValue(Integer.toString(homeInfo.articleTypes.get(0).id));
            filterType.setDesc(homeInfo.articleTypes.get(0).name);
            // The first request asks for the type the filter shows.
            type = homeInfo.articleTypes.get(0).id;
        }
        filterType.setOnViewclickListener(new FilterView.OnViewClickListener() {
            @Override
            public void onClick(int position) {
                // The type filter has no extra entry, so position indexes articleTypes directly.
                type = homeInfo.articleTypes.get(position).id;
                init();
            }
        });

        if (homeInfo != null && homeInfo.articleCategories.size() > 0) {
            List<Item> items = new ArrayList<>();
            // A leading 'all' entry with value 0 shifts the filter positions by one relative to
            // articleCategories.
            items.add(new Item("0", getString(R.string.all)));
            for (CategoryModel item : homeInfo.articleCategories) {
                items.add(new Item(Integer.toString(item.id), item.name));
            }
            filterCategory.setItems(items);
            filterCategory.setValue("0");
            filterCategory.setDesc(getString(R.string.all));
        }
        filterCategory.setOnViewclickListener(new FilterView.OnViewClickListener() {
            @Override
            public void onClick(int position) {
                if (position == 0) {
                    category = 0;
                } else {
                    // Subtracts one for the leading 'all' entry, e.g. position 3 maps to
                    // articleCategories.get(2).
                    category = homeInfo.articleCategories.get(position - 1).id;
                }
                init();
            }
        });

        init();
    }

    /**
     * Restarts the listing from the first page with the current type, category and search text.
     */
    private void init() {
        showLoading();
        generation++;

        // The adapter and its click listener are created only on the first call; later calls empty
        // the same list in place, so the adapter keeps its list reference.
        if (items == null) {
            items = new ArrayList<>();
            adapter = new ContentAdapter(ArticlesActivity.this, items, R.layout.adapter_content_hr);
            rv.setAdapter(adapter);
            adapter.setOnItemClickListener(new ContentAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    // Caches the tapped article under 'currentArticle' and passes its id to the
                    // detail screen.
                    ArticleModel article = items.get(pos);
                    Intent i = new Intent(ArticlesActivity.this, ArticlesViewActivity.class);
                    i.putExtra("id", article.id);
                    ICache.write("currentArticle", article);
                    ArticlesActivity.this.startActivity(i);
                }
            });

            // animation for recycle view
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(rv.getContext(), R.anim.layout_animation_from_bottom);
            rv.setLayoutAnimation(controller);
            rv.scheduleLayoutAnimation();
        } else {
            items.clear();
            adapter.notifyDataSetChanged();
        }
        // Each init builds a new layout manager and scroll listener, so paging starts again from
        // page 0.
        LinearLayoutManager layoutManager = new LinearLayoutManager(ArticlesActivity.this);
        rv.setLayoutManager(layoutManager);
        EndlessRecyclerViewScrollListener endlessRecyclerViewScrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (ConnectionDetector.isConnectedToInternet(ArticlesActivity.this)) {
                    loadItems(page);
                } else {
                    Itoast.show(ArticlesActivity.this, getString(R.string.please_check_internet));
                }
            }
        };
        // Earlier listeners are dropped first, so only this init's listener loads pages.
        rv.clearOnScrollListeners();
        rv.addOnScrollListener(endlessRecyclerViewScrollListener);

        // Page 0 here becomes request page 1 in loadItems.
        loadItems(0);
    }

    private void loadItems(final int page) {
        // Server and cache pages are 1-based: scroll page 0 requests page 1 and reads or writes
        // the cache key articles_1.
        final int cpage = page + 1;
        final int gen = generation;
        // Offline, the cached response for this page number is appended; that key holds no type,
        // category or search, so it is whatever page was last fetched under that number.
        if (!ConnectionDetector.isConnectedToInternet(this)) {
            try {
                items.addAll(ICache.read("articles_" + cpage, ApiResponseArticleArticles.class).items);
                adapter.notifyDataSetChanged();

                showMain();
                return;
            } catch (Exception e) {
                Itoast.show(ArticlesActivity.this, getString(R.string.please_check_internet));
                showReload();
                return;
            }
        }

        ArticleApi api = ApiService.build(ArticlesActivity.this).create(ArticleApi.class);
        ApiRequestArticleArticles req = new ApiRequestArticleArticles();
        req.data.type = type;
        req.data.category = category;
        // Each page asks for 20 articles.
        req.data.count = 20;
        req.data.page = cpage;
        String search = edtSearch.getText().toString().trim();
        // Empty or whitespace-only search text is left out of the request.
        if (search.length() > 0) {
            req.data.search = search;
        }
        Call<ApiResponseArticleArticles> call = api.articles(req);
        ICallBack callBack = new ICallBack<ApiResponseArticleArticles>(this, new Callback<ApiResponseArticleArticles>() {
            @Override
            public void onResponse(Call<ApiResponseArticleArticles> call, Response<ApiResponseArticleArticles> response) {
                // Drops replies to requests made before a later init, so a page for an old filter
                // is not added to the new list.
                if (gen != generation) {
                    return;
                }
                ApiResponseArticleArticles result = response.body();
                if (result.status) {
                    if (result.items != null) {
                        List<ArticleModel> itemsPage = result.items;
                        adapter.getItemCount();

                        items.addAll(itemsPage);
                        adapter.notifyDataSetChanged();

                        showMain();

                        // Stores the whole response under its page number for later offline reads.
                        ICache.write("articles_" + cpage, result);
                        return;
                    }
                } else {
                    Itoast.show(ArticlesActivity.this, result.message);
                    showReload();
                }
            }

            @Override
            public void onFailure(Call<ApiResponseArticleArticles> call, Throwable t) {
                Log.e("Vendora", String.valueOf(t.getMessage()));
            }
        }, false);
        callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String error) {
                // The reload layout appears only while the list is empty; if a later page fails,
                // the articles already shown stay visible.
                if (items != null && items.size() == 0) {
                    showReload();
                }
            }
        });
        call.enqueue(callBack);
    }

    private void showMain() {
        lytMain.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
    }

    private void showLoading() {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.VISIBLE);
        lytReload.setVisibility(View.GONE);
    }

    private void showReload() {
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.lyt_reload)
    void reloadClick() {
        init();
    }
}
