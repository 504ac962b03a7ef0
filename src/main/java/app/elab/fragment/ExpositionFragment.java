/*
 * Shows the active exhibition's home screen inside MainActivity. onCreateView reads the cached
 * home info, and when it names an exhibition id above zero, init fetches that exhibition, caches
 * it and has setViewsData fill the slider, the menu grid and the discounts strip. The four show
 * methods switch between the main, loading, reload and no-exhibition layouts, so that exactly one
 * of them is visible at a time. Menu taps open other screens, some only after a login check, and
 * the join-program entry parses a prefixed code to look up a workshop or a pivot before opening
 * it. Chosen records reach the next screen through ICache keys, while search and polls pass their
 * values as intent extras.
 */
package app.elab.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.activity.LiveActivity;
import app.elab.activity.MainActivity;
import app.elab.activity.QrReaderActivity;
import app.elab.activity.discounts.DiscountsActivity;
import app.elab.activity.discounts.DiscountsProductViewActivity;
import app.elab.activity.expositions.ExpositionCongressActivity;
import app.elab.activity.expositions.ExpositionExpositionActivity;
import app.elab.activity.expositions.ExpositionMoreActivity;
import app.elab.activity.expositions.ExpositionPivotViewActivity;
import app.elab.activity.expositions.ExpositionSavePollActivity;
import app.elab.activity.expositions.ExpositionSearchActivity;
import app.elab.activity.expositions.ExpositionWorkshopViewActivity;
import app.elab.activity.user.LoginActivity;
import app.elab.adapter.GridItemsAdapter;
import app.elab.adapter.discounts.DiscountsProductsAdapter;
import app.elab.api.ApiService;
import app.elab.api.ExpositionApi;
import app.elab.api.ICallBack;
import app.elab.api.request.expositions.ApiRequestExpositionsExposition;
import app.elab.api.request.expositions.ApiRequestExpositionsPivot;
import app.elab.api.request.expositions.ApiRequestExpositionsWorkshop;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.api.response.expositions.ApiResponseExpositionsExposition;
import app.elab.api.response.expositions.ApiResponseExpositionsPivot;
import app.elab.api.response.expositions.ApiResponseExpositionsWorkshop;
import app.elab.helper.ICache;
import app.elab.helper.IPref;
import app.elab.helper.Idialog;
import app.elab.helper.IdialogTextInput;
import app.elab.helper.Itoast;
import app.elab.helper.SessionManager;
import app.elab.helper.Utility;
import app.elab.libs.RtlGridLayoutManager;
import app.elab.model.Content;
import app.elab.model.Item;
import app.elab.model.exposition.ExpositionModel;
import app.elab.model.exposition.ExpositionSlideModel;
import app.elab.view.SliderView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("NonConstantResourceId")
public class ExpositionFragment extends Fragment {

    IPref pref;
    /**
     * Filled from the "home_info" cache entry, first in onCreateView and again by each
     * setBadgeNumber call, so the badge reflects whatever the cache holds at that moment.
     */
    ApiResponseHomeInfo homeInfo;
    MainActivity activity;
    /**
     * Null until the first successful exhibition response. setViewsData, the menu and the
     * discounts buttons all read from this one object.
     */
    ExpositionModel content;
    SessionManager userSession;
    GridItemsAdapter gridItemsAdapter;
    /**
     * Static, so it is shared by every instance of this fragment in the process. Once the
     * description dialog has been shown it stays true, and recreating the fragment does not show
     * the dialog again.
     */
    static boolean showDescription = false;


    @BindView(R.id.lyt_discounts_parent)
    HorizontalScrollView lytDiscountsParent;
    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.slideView)
    SliderView sliderView;
    @BindView(R.id.txt_no_exposition)
    TextView txtNoExposition;
    @BindView(R.id.txt_toolbar_badge)
    TextView txtToolbarBadge;

    /**
     * Reloading repeats the whole init flow with the expositionId that onCreateView already
     * stored.
     */
    @OnClick(R.id.txt_reload)
    void reloadClick(){
        init();
    }

    @OnClick(R.id.toolbar_nav_menu)
    void toolbarMenu(){
        activity.toggleMenu();
    }



    /**
     * Stays 0 unless the cached home info names an active exhibition. init sends this value as the
     * request id.
     */
    int expositionId = 0;
    //*******Discounts***********
    @BindView(R.id.img_discounts)
    ImageView imgDiscounts;

    @BindView(R.id.rv_discounts_products)
    RecyclerView rvDiscountsProducts;
    @BindView(R.id.lyt_discounts)
    LinearLayout lytDiscounts;


    @BindView(R.id.lyt_main)
    View lytMain;
    @BindView(R.id.lyt_loading)
    View lytLoading;
    @BindView(R.id.lyt_reload)
    View lytReload;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, because the fragment manager
        // attaches the returned root itself.
        final ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_exposition, container, false
        );
        // Binding must come before any use of the annotated views, since the search listener, the
        // badge and the layout switches all touch them.
        ButterKnife.bind(this, rootView);

        // The cast assumes the host is MainActivity. The menu toggle and every Intent built here
        // use this reference as their context.
        activity = (MainActivity) getActivity();


        pref = new IPref(activity, "ELabMarket");
        this.userSession = new SessionManager(activity);

        // Handles only the keyboard's search action. Returning true consumes it, and any other
        // action returns false so the default handling still runs.
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView arg0, int actionId, KeyEvent arg2) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // The length check uses the untrimmed text, but the extra holds the trimmed
                    // value. For example, " a" passes with length 2 and sends "a", while "a" alone
                    // shows the minimum-size toast.
                    if (edtSearch.getText().length() >= 2) {
                        Intent intent = new Intent(activity, ExpositionSearchActivity.class);
                        intent.putExtra("search", edtSearch.getText().toString().trim());
                        activity.startActivity(intent);
                        // Hides the soft keyboard state for the activity window once the search
                        // screen has been started.
                        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    } else
                        Itoast.show(activity, activity.getString(R.string.search_text_min_size));

                    return true;
                } else
                    return false;
            }
        });


        edtSearch.setHint(R.string.search_exposition);

        // Any read failure, and a null result turned into an exception, returns the inflated view
        // without calling a show method. The layouts then keep whatever visibility the layout file
        // gives them, and no request is made.
        try {

        this.homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
            if (this.homeInfo == null)
                throw new Exception();
        } catch (Exception ex) {
            return rootView;
        }

        // An id of 0 or less means there is no active exhibition, so the no-exhibition text is
        // shown instead of starting a request.
        if(this.homeInfo.activeExpositionId > 0) {
            this.expositionId = this.homeInfo.activeExpositionId;
            init();
        }else{
            showNoExpositoin();
        }
        return rootView;
    }

    /**
     * The slider runs only while the fragment is started; stopping it here pairs with the start
     * call in onStart.
     */
    public void onStop() {
        sliderView.stop();
        super.onStop();
    }

    public void onStart() {
        sliderView.start();
        super.onStart();
    }

    /**
     * Refreshes the message badge, switches to the loading layout, then posts an asynchronous
     * request for the exhibition in expositionId. The result handling runs later, in the callback.
     */
    private void init(){

        setBadgeNumber();
        this.showLoading();

        ExpositionApi expositionApi = ApiService.build(activity).create(ExpositionApi.class);
        ApiRequestExpositionsExposition requestData = new ApiRequestExpositionsExposition();
        requestData.data.id = this.expositionId;
        Call<ApiResponseExpositionsExposition> call = expositionApi.exposition(requestData);
        // The Retrofit callback is wrapped in ICallBack together with the activity. On this path,
        // failures are handled by the error listener set below.
        ICallBack<ApiResponseExpositionsExposition> callBack = new ICallBack<>(activity, new Callback<ApiResponseExpositionsExposition>() {
            @Override
            public void onResponse(Call<ApiResponseExpositionsExposition> call, Response<ApiResponseExpositionsExposition> data) {
                ApiResponseExpositionsExposition res = data.body();

                // A missing body or a false status shows the reload layout, as the error listener
                // does.
                if (res == null || !res.status) {
                    showReload();
                    return;
                }

                // The description dialog appears only for the first successful load in the
                // process. Its button callback runs checkUserNationalCode.
                content = res.item;
                if(!showDescription){
                    Idialog.alert(activity, getString(R.string.app_name), content.descriptionFa, content.mobileBaner, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            checkUserNationalCode();
                        }
                    });
                    showDescription = true;
                }
                // The loaded exhibition is cached under "currentExposition" before the views are
                // filled, so it is in the cache by the time any screen opened from the menu
                // starts.
                ICache.write("currentExposition", content);
                setViewsData();
            }
            @Override
            public void onFailure(Call<ApiResponseExpositionsExposition> call, Throwable t) {}
        }, false);
        callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String errorMessage) {
                showReload();
            }
        });
        call.enqueue(callBack);
    }


    /**
     * Does nothing until content is loaded. It fills the slider, builds the menu and sets up the
     * discounts strip, then calls showMain last, so the main layout only appears after it has been
     * populated.
     */
    private void setViewsData(){

        if(this.content==null)
            return;

        // A null slider hides the slider view. A slider with a null or empty slide list leaves the
        // view's visibility unchanged but gives it no slides and no click listener.
        if(this.content.slider!=null) {
            ArrayList<SliderView.Slide> slides = new ArrayList<>();
            if (content.slider.slides != null) {
                for (ExpositionSlideModel slide : content.slider.slides) {
                    SliderView.Slide si = new SliderView.Slide();
                    // Only the Persian title and file fields are copied into the slider's own
                    // Slide objects.
                    si.title = slide.titleFa;
                    si.image = slide.fileFa;
                    slides.add(si);
                }
            }

            if (slides.size() > 0) {
                this.sliderView.setSlides(slides);
                // The click handler reads back from content.slider.slides using the same position.
                // That works because slides were added in list order with no filtering.
                this.sliderView.setOnViewclickListener(new SliderView.OnViewClickListener() {
                    @Override
                    public void onClick(int position) {
                        try {
                            ExpositionSlideModel slide = content.slider.slides.get(position);
                            String link = null;

                            // The Persian link is used when present, then the English one, and
                            // otherwise null is passed to Content.OpenLink. Any exception thrown
                            // while opening is swallowed, so a bad slide tap does nothing.
                            if (slide.linkFa != null) {
                                link = slide.linkFa;
                            } else if (slide.linkEn != null) {
                                link = slide.linkEn;
                            }
                            Content.OpenLink(activity, link);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }else{
            this.sliderView.setVisibility(View.GONE);
        }

        menu();

        // A non-null discounts object shows its banner image and product strip; null hides the
        // whole horizontal scroll parent.
        if(this.content.discounts!=null){
            // The placeholder drawable shows while loading, and the image is kept in both the
            // memory and disk caches of the image loader.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.img_default)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            ImageLoader.getInstance().displayImage(this.content.discounts.image, imgDiscounts,options);


            DiscountsProductsAdapter adapterTopDiscountsProducts = new DiscountsProductsAdapter(
                    activity,
                    this.content.discountsProducts,
                    R.layout.adapter_discounts_product_vertical
            );
            this.rvDiscountsProducts.setAdapter(adapterTopDiscountsProducts);

            // The list is widened to 145dp per product so that the surrounding
            // HorizontalScrollView scrolls the whole row. For example, 4 products give 580dp,
            // converted to pixels for this screen.
            this.rvDiscountsProducts.getLayoutParams().width = (int)(this.content.discountsProducts.size() * Utility.convertDpToPixel(activity,145));
            this.rvDiscountsProducts.requestLayout();

            adapterTopDiscountsProducts.setOnItemClickListener(new DiscountsProductsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // The tapped product is handed to the product screen through the
                    // "currentDiscountsProduct" cache key rather than an extra.
                    ICache.write("currentDiscountsProduct", content.discountsProducts.get(position));
                    Intent i = new Intent(activity, DiscountsProductViewActivity.class);
                    startActivity(i);
                }
            });
        }else{
            this.lytDiscountsParent.setVisibility(View.GONE);
        }

        showMain();
    }

    /**
     * Safe to call before the views are bound, because it returns when the badge view is null, and
     * it also returns silently when the cache read throws.
     */
    public void setBadgeNumber() {

        if (txtToolbarBadge == null)
            return;

        try {
            this.homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);
        } catch (Exception ignored) {
            return;
        }

        // A count of 0 or less hides the badge; any positive count is shown as plain decimal text.
        if (this.homeInfo.newMessagesCount > 0) {
            txtToolbarBadge.setVisibility(View.VISIBLE);
            txtToolbarBadge.setText(Integer.toString(this.homeInfo.newMessagesCount));
        } else {
            txtToolbarBadge.setVisibility(View.GONE);
        }
    }

    ////////////// MENU ////////////////////
    private void menu() {
        // A three-column right-to-left grid. Nested scrolling is turned off so the grid scrolls
        // with its parent rather than on its own.
        RecyclerView.LayoutManager manager = new RtlGridLayoutManager(getContext(), 3);
        rvMenu.setLayoutManager(manager);
        rvMenu.setNestedScrollingEnabled(false);

        // Six entries are always added. Polls appear only when pollId is non-zero, and food and
        // concert shops only when their URL is non-empty, so the grid holds six to nine items in a
        // fixed order.
        ArrayList<Item> items = new ArrayList<>();
        items.add(new Item(
                "exposition",
                "{fa-suitcase}",
                "نمایشگاه",
                "#ba7d22"
        ));
        items.add(new Item(
                "hamayesh",
                "{fa-list-alt}",
                "همایش",
                "#2bb15a"
        ));
        items.add(new Item(
                "qr",
                "{fa-barcode}",
                "اسکن QR",
                "#9fd4d8"
        ));
        items.add(new Item(
                "joinProgram",
                "{fa-barcode}",
                "شرکت در برنامه",
                "#bf42f5"
        ));
        if(this.content.pollId!=0){
            items.add(new Item(
                    "polls",
                    "{fa-comments}",
                    "نظرسنجی",
                    "#49d224"
            ));
        }

        items.add(new Item(
                "live",
                "{fa-video-camera}",
                "پخش زنده",
                "#ed233d"
        ));
        if(content.foodShopUrl!=null && content.foodShopUrl.length()>0) {
            items.add(new Item(
                    "foodShop",
                    "{fa-cart-plus}",
                    "فروش غذا",
                    "#ed203d"
            ));
        }
        if(content.concertShopUrl!=null && content.concertShopUrl.length()>0) {
            items.add(new Item(
                    "concertShop",
                    "{fa-ticket}",
                    "فروش بلیط کنسرت",
                    "#ba0d22"
            ));
        }
        items.add(new Item(
                "more",
                "{fa-info}",
                "اطلاعات بیشتر",
                "#e8d868"
        ));

        // The adapter and its layout animation are created anew on each call, so a reload rebuilds
        // the grid from the new content.
        gridItemsAdapter = new GridItemsAdapter(items, R.layout.adapter_grid_item_square);
        rvMenu.setAdapter(gridItemsAdapter);

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(rvMenu.getContext(), R.anim.layout_animation_from_bottom);
        rvMenu.setLayoutAnimation(controller);
        rvMenu.scheduleLayoutAnimation();

        gridItemsAdapter.setOnItemClickListener(new GridItemsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent;
                // The click is dispatched on the item's id string, not on its position, because
                // the optional entries shift the positions of the items after them.
                String id = items.get(position).getId();
                switch (id){
                    case "exposition":
                        intent = new Intent(activity, ExpositionExpositionActivity.class);
                        startActivity(intent);
                        break;
                    case "hamayesh":
                        intent = new Intent(activity, ExpositionCongressActivity.class);
                        startActivity(intent);
                        break;
                    case "qr":
                        // Users who are not logged in get a toast and are sent to the login screen
                        // instead of the QR reader.
                        if(userSession.isLoggedIn()) {
                            intent = new Intent(activity, QrReaderActivity.class);
                        }else{
                            Itoast.show(getContext(), getString(R.string.please_login));
                            intent = new Intent(activity, LoginActivity.class);
                        }
                        startActivity(intent);
                        break;
                    case "joinProgram":
                        IdialogTextInput.Show(getActivity(), getString(R.string.please_enter_program_code), new IdialogTextInput.OnOkClickListener() {

                            @Override
                            public void onClick(final View v, final String message) {

                                // Input is a one-letter prefix followed by a numeric id. For
                                // example, "W12" looks up workshop 12 and "p7" looks up pivot 7.
                                // An empty message is ignored.
                                if (message == null || message.length() <= 0) {
                                    return;
                                }

                                // A single-character entry such as "w" leaves an empty code, which
                                // the lookup methods reject as an invalid id.
                                String prfix = message.substring(0, 1);
                                String code = message.substring(1);

                                // The prefix match ignores case; any letter other than w or p gets
                                // the invalid-program-code toast and no request.
                                if (prfix.equalsIgnoreCase("w")) {
                                    //workshop
                                    checkWorkshopCode(code);
                                } else if (prfix.equalsIgnoreCase("p")) {
                                    //pivot
                                    checkPivotCode(code);
                                } else {
                                    Itoast.show(activity, activity.getString(R.string.invalid_program_code));
                                }
                            }
                        });
                        break;


                    case "more":
                        intent = new Intent(activity, ExpositionMoreActivity.class);
                        startActivity(intent);
                        break;
                    case "live":
                        intent = new Intent(activity, LiveActivity.class);
                        startActivity(intent);
                        break;
                    case "foodShop":
                        // The shop URL is appended unencoded to a googlechrome navigate URI and
                        // handed to whatever app handles that scheme, in a new task.
                        intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("googlechrome://navigate?url="+content.foodShopUrl));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        break;
                    case "concertShop":
                        intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("googlechrome://navigate?url="+content.concertShopUrl));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        break;
                    case "polls":
                        // Users who are not logged in get a toast, and the tapped cell plays a 500
                        // ms Tada animation; the return skips opening the poll screen.
                        if (!userSession.isLoggedIn()) {
                            Itoast.show(activity, activity.getString(R.string.please_login));
                            YoYo.with(Techniques.Tada).duration(500).playOn(v);
                            return;
                        }
                        // Passes the exhibition id, the poll id, the fixed type "exposition" and
                        // the Persian title as extras to the poll screen.
                        if (content.pollId != 0) {
                            Intent i = new Intent(activity, ExpositionSavePollActivity.class);
                            i.putExtra("id", content.id);
                            i.putExtra("pollId", content.pollId);
                            i.putExtra("type", "exposition");
                            i.putExtra("title", content.titleFa);
                            startActivity(i);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Each of the four layout methods sets exactly one of the main, loading, reload and
     * no-exhibition views visible and hides the other three.
     */
    private void showMain(){
        lytMain.setVisibility(View.VISIBLE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
        txtNoExposition.setVisibility(View.GONE);
    }
    private void showLoading(){
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.VISIBLE);
        lytReload.setVisibility(View.GONE);
        txtNoExposition.setVisibility(View.GONE);
    }
    private void showReload(){
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.VISIBLE);
        txtNoExposition.setVisibility(View.GONE);
    }
    private void showNoExpositoin(){
        lytMain.setVisibility(View.GONE);
        lytLoading.setVisibility(View.GONE);
        lytReload.setVisibility(View.GONE);
        txtNoExposition.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_discounts_show_all)
    void btnDiscountsShowAllClick(){
        // The discounts screen reads the campaign from the cache, as the exhibition menu writes it.
        ICache.write("currentDiscounts", content.discounts);
        Intent intent = new Intent(activity, DiscountsActivity.class);
        startActivity(intent);
    }
    /**
     * The second show-all button behaves exactly like the first.
     */
    @OnClick(R.id.btn_discounts_show_all_end)
    void btnDiscountsShowAllEndClick(){
        this.btnDiscountsShowAllClick();
    }

    private void checkUserNationalCode() {
    }

    /**
     * Parses the code as an Integer before any request is built. A non-numeric or empty code shows
     * the invalid-id toast and returns. Note that a leading minus sign, as in "-3", parses and is
     * sent.
     */
    private void checkPivotCode(final String code) {
        ExpositionApi expositionApi = ApiService.build(getActivity()).create(ExpositionApi.class);
        ApiRequestExpositionsPivot requestData = new ApiRequestExpositionsPivot();
        Integer pivotId;
        try {
            pivotId = Integer.valueOf(code);
        } catch (NumberFormatException e) {
            Itoast.show(getActivity(), getString(R.string.invalid_id));
            return;
        }
        requestData.data.pivotId = pivotId;

        Call<ApiResponseExpositionsPivot> call = expositionApi.pivot(requestData);
        ICallBack<ApiResponseExpositionsPivot> callBack = new ICallBack<>(getActivity(), new Callback<ApiResponseExpositionsPivot>() {
            @Override
            public void onResponse(Call<ApiResponseExpositionsPivot> call, Response<ApiResponseExpositionsPivot> data) {
                final ApiResponseExpositionsPivot res = data.body();
                // A response with an item caches it under "currentPivot" and opens the pivot
                // screen, which gets no extras. A null item shows the invalid-id toast.
                if (res.item != null) {
                    ICache.write("currentPivot", res.item);
                    startActivity(new Intent(getActivity(), ExpositionPivotViewActivity.class));
                } else {
                    Itoast.show(getActivity(), getString(R.string.invalid_id));
                }
            }

            @Override
            public void onFailure(Call<ApiResponseExpositionsPivot> call, Throwable t) {
            }
        }, false);
        // Request errors show the same invalid-id toast as an unknown pivot, so the user cannot
        // tell the two cases apart.
        callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String errorMessage) {
                Itoast.show(getActivity(), getString(R.string.invalid_id));
            }
        });

        call.enqueue(callBack);
    }

    /**
     * Mirrors checkPivotCode for workshops: the same parsing rules, the same invalid-id toasts and
     * the same cache handoff, using the "currentWorkshop" key and the workshop view screen.
     */
    private void checkWorkshopCode(final String code) {
        ExpositionApi expositionApi = ApiService.build(getActivity()).create(ExpositionApi.class);
        ApiRequestExpositionsWorkshop requestData = new ApiRequestExpositionsWorkshop();
        Integer workshopId;
        try {
            workshopId = Integer.valueOf(code);
        } catch (NumberFormatException e) {
            Itoast.show(getActivity(), getString(R.string.invalid_id));
            return;
        }
        requestData.data.workshopId = workshopId;

        Call<ApiResponseExpositionsWorkshop> call = expositionApi.workshop(requestData);
        ICallBack<ApiResponseExpositionsWorkshop> callBack = new ICallBack<>(getActivity(), new Callback<ApiResponseExpositionsWorkshop>() {
            @Override
            public void onResponse(Call<ApiResponseExpositionsWorkshop> call, Response<ApiResponseExpositionsWorkshop> data) {
                final ApiResponseExpositionsWorkshop res = data.body();
                // The found workshop is cached before its screen starts, so that screen has the
                // record to read when it opens.
                if (res.item != null) {
                    ICache.write("currentWorkshop", res.item);
                    startActivity(new Intent(getActivity(), ExpositionWorkshopViewActivity.class));
                } else {
                    Itoast.show(getActivity(), getString(R.string.invalid_id));
                }
            }

            @Override
            public void onFailure(Call<ApiResponseExpositionsWorkshop> call, Throwable t) {
            }
        }, false);
        callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
            @Override
            public void onError(String errorMessage) {
                Itoast.show(getActivity(), getString(R.string.invalid_id));
            }
        });
        call.enqueue(callBack);
    }

}
