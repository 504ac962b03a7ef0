/*
 * Shows the results of one text search within the current exposition, split into six categories:
 * booths, workshops, speeches, posters, articles and news. onCreate reads the exposition from
 * ICache and the search text from the launching intent, and closes the screen if either is
 * missing. It then builds the API client and calls search(), whose asynchronous callback fills
 * each category through its own init method and switches which of the four state layouts is
 * visible. Item clicks mostly store the chosen model in ICache under a per-type key before opening
 * a detail screen, so those screens depend on that write. The "more" links pass the text on to the
 * full list screens.
 */
package app.elab.activity.expositions;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.activity.BaseActivity;
import app.elab.adapter.expositions.ExpositionArticlesAdapter;
import app.elab.adapter.expositions.ExpositionBoothsAdapter;
import app.elab.adapter.expositions.ExpositionNewsAdapter;
import app.elab.adapter.expositions.ExpositionPostersAdapter;
import app.elab.adapter.expositions.ExpositionSpeechesAdapter;
import app.elab.adapter.expositions.ExpositionWorkshopsAdapter;
import app.elab.api.ApiService;
import app.elab.api.ExpositionApi;
import app.elab.api.ICallBack;
import app.elab.api.request.expositions.ApiRequestExpositionsSearch;
import app.elab.api.response.expositions.ApiResponseExpositionsSearch;
import app.elab.helper.ConnectionDetector;
import app.elab.helper.ICache;
import app.elab.helper.Itoast;
import app.elab.helper.Utility;
import app.elab.model.exposition.ExpositionArticleModel;
import app.elab.model.exposition.ExpositionArticlesSearchModel;
import app.elab.model.exposition.ExpositionBoothModel;
import app.elab.model.exposition.ExpositionBoothsSearchModel;
import app.elab.model.exposition.ExpositionModel;
import app.elab.model.exposition.ExpositionNewsModel;
import app.elab.model.exposition.ExpositionPosterModel;
import app.elab.model.exposition.ExpositionPostersSearchModel;
import app.elab.model.exposition.ExpositionSpeechModel;
import app.elab.model.exposition.ExpositionSpeechesSearchModel;
import app.elab.model.exposition.ExpositionWorkshopModel;
import app.elab.model.exposition.ExpositionWorkshopsSearchModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpositionSearchActivity extends BaseActivity {

    /**
     * Read once in onCreate; its id scopes every search request sent from this screen.
     */
    ExpositionModel exposition;
    /**
     * Text from the launching intent. Once onCreate has passed its checks it is non-empty, and
     * reload and the "more" links reuse it.
     */
    String search = "";

    /**
     * Set in onCreate before the first search() call, and search() relies on that.
     */
    ExpositionApi api;

    /**
     * Each adapter stays null until its category first gets a non-empty result; the init methods
     * test for null to decide whether to build it and attach the click listener.
     */
    ExpositionBoothsAdapter boothsAdapter;
    ExpositionWorkshopsAdapter workshopsAdapter;
    ExpositionSpeechesAdapter speechesAdapter;
    ExpositionPostersAdapter postersAdapter;
    ExpositionArticlesAdapter articlesAdapter;
    ExpositionNewsAdapter newsAdapter;

    /**
     * The four state layouts toggled by the show methods below; lytMain holds the six category
     * sections.
     */
    @BindView(R.id.lyt_reload) View lytReload;
    @BindView(R.id.lyt_loading) View lytLoading;
    @BindView(R.id.lyt_not_found) View lytNotFound;
    @BindView(R.id.lyt_main) View lytMain;

    @BindView(R.id.btn_toolbar_search) ImageButton btnToolbarSearch;

    /**
     * Each category pairs a section container, which is hidden when there are no results, with the
     * list that shows them.
     */
    @BindView(R.id.lyt_booths) View lytBooths;
    @BindView(R.id.rv_booths) RecyclerView rvBooths;

    @BindView(R.id.lyt_workshops) View lytWorkshops;
    @BindView(R.id.rv_workshops) RecyclerView rvWorkshops;

    @BindView(R.id.lyt_speeches) View lytSpeeches;
    @BindView(R.id.rv_speeches) RecyclerView rvSpeeches;

    @BindView(R.id.lyt_posters) View lytPosters;
    @BindView(R.id.rv_posters) RecyclerView rvPosters;

    @BindView(R.id.lyt_articles) View lytArticles;
    @BindView(R.id.rv_articles) RecyclerView rvArticles;

    @BindView(R.id.lyt_news) View lytNews;
    @BindView(R.id.rv_news) RecyclerView rvNews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_exposition_search);

        ButterKnife.bind(this);

        // A missing cache entry and a read that throws both reach the catch, which shows the
        // invalid-id message and finishes; the return keeps the rest of onCreate from using a null
        // exposition.
        try{
            exposition = ICache.read("currentExposition",ExpositionModel.class);
            if(exposition==null){ throw new Exception(); }

        }catch (Exception e){
            Itoast.show(this,this.getString(R.string.invalid_id));
            finish();
            return;
        }

        // The same pattern applies to the text: null or "" finishes the activity, so search()
        // never sends an empty query.
        try{
            search = getIntent().getStringExtra("search");
            if(search==null || search.length()==0){ throw new Exception(""); }
        }catch (Exception e){
            Itoast.show(this,this.getString(R.string.search_text_invalid));
            finish();
            return;
        }

        initToolbar(getString(R.string.search), getString(R.string.exposition));
        initBackBtn();

        // Built here because search() on the next step dereferences api at once.
        this.api = ApiService.build(this).create(ExpositionApi.class);

        search();
    }

    /**
     * When offline, shows a toast and the reload layout and sends nothing. Otherwise it shows the
     * loading layout, builds the request from the exposition id and the text, and enqueues it; a
     * later callback replaces the loading state.
     */
    private void search(){
        if(!ConnectionDetector.isConnectedToInternet(this)){
            Itoast.show(this,this.getString(R.string.please_check_internet));
            showReload();
            return;
        }
        showLoading();
        ApiRequestExpositionsSearch request = new ApiRequestExpositionsSearch();
        request.data.id = exposition.id;
        request.data.search = search;

        try {
            Call<ApiResponseExpositionsSearch> call = api.search(request);
            // The Retrofit callback is wrapped in ICallBack together with the activity. Both
            // onFailure and ICallBack's error listener fall back to the reload layout, whose
            // button calls search() again.
            ICallBack<ApiResponseExpositionsSearch> iCallBack = new ICallBack<>(this, new Callback<ApiResponseExpositionsSearch>() {
                @Override
                public void onResponse(Call<ApiResponseExpositionsSearch> call, Response<ApiResponseExpositionsSearch> response) {
                    ApiResponseExpositionsSearch result = response.body();
                    // On status true, every category is filled before showMain, so empty sections
                    // are already hidden when the main layout appears. On false, the not-found
                    // state is shown instead.
                    if (result.status) {
                        initBoothsItems(result.items.booths);
                        initWorkshopsItems(result.items.workshops);
                        initSpeechesItems(result.items.speeches);
                        initPostersItems(result.items.posters);
                        initArticlesItems(result.items.articles);
                        initNewsItems(result.items.news);
                        showMain();
                    }else{
                        showNotFound();

                    }
                }

                @Override
                public void onFailure(Call<ApiResponseExpositionsSearch> call, Throwable t) {
                    showReload();
                }
            }, false);

            iCallBack.setOnErrorListener(new ICallBack.OnErrorListener() {
                @Override
                public void onError(String message) {
                    showReload();
                }
            });

            call.enqueue(iCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Elabmarket", e.getMessage());
        }
    }

    /**
     * A null or empty list hides the booths section. The first non-empty result creates the
     * adapter over this list and a click listener that looks up items by position in the same
     * list. Each non-empty call then replays the bottom-up layout animation.
     */
    private void initBoothsItems(final ArrayList<ExpositionBoothModel> items){

        if(items!=null && items.size()>0){
            if (boothsAdapter == null) {
                boothsAdapter = new ExpositionBoothsAdapter(this, items);
                rvBooths.setAdapter(boothsAdapter);
                boothsAdapter.setOnItemClickListener(new ExpositionBoothsAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The detail screen gets the booth through the "currentBooth" cache key
                        // rather than an intent extra, so this write must come before
                        // startActivity.
                        ICache.write("currentBooth", items.get(position));
                        Intent intent = new Intent(ExpositionSearchActivity.this, ExpositionBoothViewActivity.class);
                        startActivity(intent);
                    }
                });
            }else{
                items.clear();
                boothsAdapter.notifyDataSetChanged();
            }
            setAnimationForRecycleView(rvBooths);
        }else{
            lytBooths.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as initBoothsItems for workshops; a click caches the item under "currentWorkshop"
     * and opens the workshop detail screen.
     */
    private void initWorkshopsItems(final ArrayList<ExpositionWorkshopModel> items){

        if(items!=null && items.size()>0){
            if (workshopsAdapter == null) {
                workshopsAdapter = new ExpositionWorkshopsAdapter(this, items);
                rvWorkshops.setAdapter(workshopsAdapter);
                workshopsAdapter.setOnItemClickListener(new ExpositionWorkshopsAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        ICache.write("currentWorkshop", items.get(position));
                        Intent intent = new Intent(ExpositionSearchActivity.this, ExpositionWorkshopViewActivity.class);
                        startActivity(intent);
                    }
                });
            }else{
                items.clear();
                workshopsAdapter.notifyDataSetChanged();
            }
            setAnimationForRecycleView(rvWorkshops);
        }else{
            lytWorkshops.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow for speeches, caching under "currentSpeech" before opening the speech detail
     * screen.
     */
    private void initSpeechesItems(final ArrayList<ExpositionSpeechModel> items){

        if(items!=null && items.size()>0){
            if (speechesAdapter == null) {
                speechesAdapter = new ExpositionSpeechesAdapter(this, items);
                rvSpeeches.setAdapter(speechesAdapter);
                speechesAdapter.setOnItemClickListener(new ExpositionSpeechesAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        ICache.write("currentSpeech", items.get(position));
                        Intent intent = new Intent(ExpositionSearchActivity.this, ExpositionSpeechViewActivity.class);
                        startActivity(intent);
                    }
                });
            }else{
                items.clear();
                speechesAdapter.notifyDataSetChanged();
            }
            setAnimationForRecycleView(rvSpeeches);
        }else{
            lytSpeeches.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow for posters, caching under "currentPoster" before opening the poster detail
     * screen.
     */
    private void initPostersItems(final ArrayList<ExpositionPosterModel> items){

        if(items!=null && items.size()>0){
            if (postersAdapter == null) {
                postersAdapter = new ExpositionPostersAdapter(this, items);
                rvPosters.setAdapter(postersAdapter);
                postersAdapter.setOnItemClickListener(new ExpositionPostersAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        ICache.write("currentPoster", items.get(position));
                        Intent intent = new Intent(ExpositionSearchActivity.this, ExpositionPosterViewActivity.class);
                        startActivity(intent);
                    }
                });
            }else{
                items.clear();
                postersAdapter.notifyDataSetChanged();
            }
            setAnimationForRecycleView(rvPosters);
        }else{
            lytPosters.setVisibility(View.GONE);
        }
    }

    /**
     * Articles follow the same flow for visibility and animation. A click, however, opens the
     * item's file with its title through Utility.ShowPdfOrImage instead of caching and starting a
     * detail activity.
     */
    private void initArticlesItems(final ArrayList<ExpositionArticleModel> items){

        if(items!=null && items.size()>0){
            if (articlesAdapter == null) {
                articlesAdapter = new ExpositionArticlesAdapter(this, items);
                rvArticles.setAdapter(articlesAdapter);
                articlesAdapter.setOnItemClickListener(new ExpositionArticlesAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        ExpositionArticleModel item = items.get(position);
                        Utility.ShowPdfOrImage(ExpositionSearchActivity.this, item.title, item.file);

                    }
                });
            }else{
                items.clear();
                articlesAdapter.notifyDataSetChanged();
            }
            setAnimationForRecycleView(rvArticles);
        }else{
            lytArticles.setVisibility(View.GONE);
        }

    }

    /**
     * Same flow for news, caching under "currentNews" before opening the news detail screen.
     */
    private void initNewsItems(final ArrayList<ExpositionNewsModel> items){

        if(items!=null && items.size()>0){
            if (newsAdapter == null) {
                newsAdapter = new ExpositionNewsAdapter(this, items);
                rvNews.setAdapter(newsAdapter);
                newsAdapter.setOnItemClickListener(new ExpositionNewsAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        ICache.write("currentNews", items.get(position));
                        Intent intent = new Intent(ExpositionSearchActivity.this, ExpositionNewsViewActivity.class);
                        startActivity(intent);
                    }
                });
            }else{
                items.clear();
                newsAdapter.notifyDataSetChanged();
            }
            setAnimationForRecycleView(rvNews);
        }else{
            lytNews.setVisibility(View.GONE);
        }
    }


    /**
     * Loads the bottom-up layout animation and schedules it, so the rows animate on the list's
     * next layout pass; each init method calls it after a non-empty fill.
     */
    void setAnimationForRecycleView(RecyclerView recyclerView){
        int resId = R.anim.layout_animation_from_bottom;
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), resId);
        recyclerView.setLayoutAnimation(animation);
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * showMain, showLoading and showReload each leave exactly one of the four state layouts
     * visible.
     */
    private void showMain (){
        lytMain.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
        lytNotFound.setVisibility(View.GONE);
    }
    private void showLoading (){
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.VISIBLE);
        lytReload.setVisibility(View.GONE);
        lytNotFound.setVisibility(View.GONE);
    }
    private void showReload(){
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.VISIBLE);
        lytNotFound.setVisibility(View.GONE);
    }
    /**
     * Keeps lytMain visible together with the not-found layout.
     */
    private void showNotFound(){
        lytMain.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
        lytNotFound.setVisibility(View.VISIBLE);
    }

    /**
     * Retry from the reload layout runs the same search again with the stored exposition and text.
     */
    @OnClick(R.id.txt_reload)
    void reloadClick(){
        search();
    }

    /**
     * Wraps the text in the category's search model, serializes it with Utility.toJson and passes
     * it as the "search" extra. Booths and articles put it in title; workshops, speeches and
     * posters put it in titleFa.
     */
    @OnClick(R.id.txt_booths_more)
    void boothsMoreClick(){
        Intent intent = new Intent(ExpositionSearchActivity.this, ExpositionBoothsActivity.class);
        ExpositionBoothsSearchModel search = new ExpositionBoothsSearchModel();
        search.title = this.search;
        intent.putExtra("search", Utility.toJson(search));
        startActivity(intent);
    }

    @OnClick(R.id.txt_workshops_more)
    void workshopsMoreClick(){
        Intent intent = new Intent(ExpositionSearchActivity.this, ExpositionWorkshopsActivity.class);
        ExpositionWorkshopsSearchModel search = new ExpositionWorkshopsSearchModel();
        search.titleFa = this.search;
        intent.putExtra("search", Utility.toJson(search));
        startActivity(intent);
    }

    @OnClick(R.id.txt_speeches_more)
    void speechesMoreClick(){
        Intent intent = new Intent(ExpositionSearchActivity.this, ExpositionSpeechesActivity.class);
        ExpositionSpeechesSearchModel search = new ExpositionSpeechesSearchModel();
        search.titleFa = this.search;
        intent.putExtra("search", Utility.toJson(search));
        startActivity(intent);
    }

    @OnClick(R.id.txt_posters_more)
    void postersMoreClick(){
        Intent intent = new Intent(ExpositionSearchActivity.this, ExpositionPostersActivity.class);
        ExpositionPostersSearchModel search = new ExpositionPostersSearchModel();
        search.titleFa = this.search;
        intent.putExtra("search", Utility.toJson(search));
        startActivity(intent);
    }

    @OnClick(R.id.txt_articles_more)
    void articlesMoreClick(){
        Intent intent = new Intent(ExpositionSearchActivity.this, ExpositionArticlesActivity.class);
        ExpositionArticlesSearchModel search = new ExpositionArticlesSearchModel();
        search.title = this.search;
        intent.putExtra("search", Utility.toJson(search));
        startActivity(intent);
    }

    /**
     * Opens the news list without any search extra.
     */
    @OnClick(R.id.txt_news_more)
    void newsMoreClick(){
        Intent intent = new Intent(ExpositionSearchActivity.this, ExpositionNewsActivity.class);
        startActivity(intent);
    }
}
