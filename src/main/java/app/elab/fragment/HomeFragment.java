/*
 * Shows the app's home screen from a home-info response that is read back from ICache under
 * "home_info". Once the cache read succeeds, initHome fills each section in turn: banner slider,
 * eight shortcut tiles, discounts, secondhand specials, brands, news, articles and videos. Most
 * item clicks write the chosen model to ICache under a "current…" key and then start a detail
 * activity. Shortcut tiles go through onShortcutsClick, which either switches a fragment inside
 * MainActivity or starts an activity. The three layouts lytMain, lytError and lytLoading are
 * switched so that exactly one of them is visible.
 */
package app.elab.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elab.R;
import app.elab.activity.ArticlesActivity;
import app.elab.activity.ArticlesViewActivity;
import app.elab.activity.CompaniesActivity;
import app.elab.activity.CompanyViewActivity;
import app.elab.activity.LiveActivity;
import app.elab.activity.MainActivity;
import app.elab.activity.NewsActivity;
import app.elab.activity.NewsViewActivity;
import app.elab.activity.ProductsActivity;
import app.elab.activity.QrReaderActivity;
import app.elab.activity.SearchProductsActivity;
import app.elab.activity.VideoViewActivity;
import app.elab.activity.VideosActivity;
import app.elab.activity.discounts.DiscountsActivity;
import app.elab.activity.discounts.DiscountsProductViewActivity;
import app.elab.activity.hire.JobsActivity;
import app.elab.activity.laboratory.LaboratoryLabFinderActivity;
import app.elab.activity.secondhand.AdvertisementsActivity;
import app.elab.activity.secondhand.AdvertisingViewActivity;
import app.elab.activity.user.LoginActivity;
import app.elab.adapter.ContentAdapter;
import app.elab.adapter.GalleryAdapter;
import app.elab.adapter.ListItemsAdapter;
import app.elab.adapter.VideoAdapter;
import app.elab.adapter.discounts.DiscountsProductsAdapter;
import app.elab.adapter.secondhand.AdvertisementsAdapter;
import app.elab.api.response.ApiResponseHomeInfo;
import app.elab.definitions.MobileAdType;
import app.elab.definitions.MobileSection;
import app.elab.helper.ICache;
import app.elab.helper.IPref;
import app.elab.helper.Itoast;
import app.elab.helper.SessionManager;
import app.elab.helper.Utility;
import app.elab.model.ArticleModel;
import app.elab.model.BrandModel;
import app.elab.model.Content;
import app.elab.model.GalleryModel;
import app.elab.model.Item;
import app.elab.model.MobileAdsWithTypeModel;
import app.elab.model.NewsModel;
import app.elab.model.ShortcutModel;
import app.elab.model.VideoModel;
import app.elab.model.secondhand.AdvertisingModel;
import app.elab.view.SliderView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment
{
	@BindView(R.id.img_secondhands)
	ImageView imgSecondhands;

	@BindView(R.id.txt_toolbar_badge)
	TextView txtToolbarBadge;

	@BindView(R.id.lyt_main)
	ViewGroup lytMain;
	@BindView(R.id.lyt_loading)
	ViewGroup lytLoading;
	@BindView(R.id.lyt_error)
	ViewGroup lytError;

	@BindView(R.id.slideView)
	SliderView sliderView;

	@BindView(R.id.rv_news)
	RecyclerView rvNews;
	@BindView(R.id.rv_discounts_products)
	RecyclerView rvDiscountsProducts;
	@BindView(R.id.rv_secondhands_products)
	RecyclerView rvSecondhandsProducts;
	@BindView(R.id.rv_brands)
	RecyclerView rvBrands;

	@BindView(R.id.rv_last_articles)
	RecyclerView rvLastArticles;
	@BindView(R.id.rv_last_videos)
	RecyclerView rvLastVideos;

	@BindView(R.id.edt_search)
    EditText edtSearch;

	@BindView(R.id.lyt_discounts_parent)
	HorizontalScrollView lytDiscountsParent;
	@BindView(R.id.lyt_news_parent)
	HorizontalScrollView lytNewsParent;
	@BindView(R.id.lyt_secondhands_parent)
	HorizontalScrollView lytSecondhandsParent;
	@BindView(R.id.lyt_secondhands)
	LinearLayout lytSecondhands;
	@BindView(R.id.lyt_news)
	LinearLayout lytNews;
	@BindView(R.id.img_discounts)
	ImageView imgDiscounts;
	@BindView(R.id.img_news)
	ImageView imgNews;

	@BindView(R.id.txt_reload)
	TextView txtReload;
	@BindView(R.id.lyt_discounts)
	LinearLayout lytDiscounts;
	ViewGroup rootView;


	IPref pref;
	/**
	 * Shared by initHome, setBadgeNumber, the shortcut setters and every item-click listener,
	 * which all read it lazily at click time; setBadgeNumber and the reload handler replace it.
	 */
	ApiResponseHomeInfo homeInfo;
	/**
	 * Used both as the Context for intents and for MainActivity-only calls such as changeFragment
	 * and toggleMenu.
	 */
	MainActivity activity;
	SessionManager userSession;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
		// Passing false attaches the view to nothing here, because the fragment manager attaches
		// the returned view itself; binding must happen before any bound field is touched below.
		rootView = (ViewGroup) inflater.inflate(R.layout.fragment_home, container, false);
		ButterKnife.bind(this, rootView);

		activity = (MainActivity) getActivity();
		pref     = new IPref(activity , "ELabMarket");

		userSession = new SessionManager(activity);


		/* Set OnEditorActionListener To Search */
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    // The length check counts untrimmed characters, but the extra is sent trimmed.
                    // For example " a" has length 2 and passes, yet it sends "a".
                    if(edtSearch.getText().length() >= 2)
                    {
                        Intent iProduct = new Intent(activity, SearchProductsActivity.class);
                        iProduct.putExtra("search", edtSearch.getText().toString().trim());
                        activity.startActivity(iProduct);
                        // Hides the soft keyboard for when the user comes back from the search
                        // screen.
                        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                    else
                        Itoast.show(activity, activity.getString(R.string.search_text_min_size));

                    // Returning true consumes the search action even when the query is too short,
                    // so the keyboard's default handling does not run; other actions return false
                    // and keep their default behaviour.
                    return true;
                }

                return false;
            }
        });


		try
		{
			// Only cached data is used here; a failed read and a null result both end in the same
			// error branch.
			homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);

			if(homeInfo == null)
				throw new Exception();
		}
		catch (Exception e)
		{
			// Returns early, so initHome and the keyboard-hiding call below never run; the user
			// can retry through the txt_reload handler.
			showError();
			return rootView;
		}

		initHome();

        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        return rootView;
    }

	@Override
	public void onStop()
	{
		// Stopped here and restarted in onResume, so the slider runs only while the fragment is in
		// the foreground. onResume also runs after the error path, when no slides were set.
		sliderView.stop();

		super.onStop();
	}

	@Override
	public void onResume()
	{
		sliderView.start();

		super.onResume();
	}

	/**
	 * Needs homeInfo to be non-null, which both callers check first. Each section either fills its
	 * views or hides its container, and the last step reveals the main layout.
	 */
	public void initHome()
	{
		// Configure Badge Of Toolbar //
		setBadgeNumber();




		/* Set Banner Ads */
		if(homeInfo.mobileAds.size() > 0 )
		{
			// Only the last main-menu ads group is used; if several exist, earlier ones are
			// overwritten by the loop.
			ArrayList<SliderView.Slide> slides = new ArrayList<>();

			MobileAdsWithTypeModel bannerAds = null;
			for (MobileAdsWithTypeModel itm : homeInfo.mobileAds)
				if (itm.type == MobileAdType.MainMenu)
					bannerAds = itm;

			if(bannerAds != null && bannerAds.items.size() > 0)
			{
				for (Content content : bannerAds.items)
				{
					SliderView.Slide slide = new SliderView.Slide();
					// The title shown on each slide gets a leading space.
					slide.title = " " + content.title;
					slide.image = content.image;

					slides.add(slide);
				}

				sliderView.setSlides(slides);

				final MobileAdsWithTypeModel mads = bannerAds;
				sliderView.setOnViewclickListener(new SliderView.OnViewClickListener() {
					@Override
					public void onClick(int pos) {
						try {
							// Slide positions match item positions because the slides were built
							// in the same order from mads.items. Any exception here, such as a bad
							// index or a failing link, is swallowed so that the click does
							// nothing.
							Content content = mads.items.get(pos);

							Content.OpenLink(activity, content.link);
						} catch (Exception ignored) {
						}
					}
				});
			}
		}


		/* Set Shortcuts Items */
		setShortcut(0);
		setShortcut(1);
		setShortcut(2);
		setShortcut(3);

        /* Last Discounts Products */
        if (homeInfo.activeDiscounts != null)
        {
            // Stores the whole active-discounts model in the cache before the list is shown; the
            // items below need activeDiscountsProducts to be non-null whenever activeDiscounts is.
            ICache.write("currentDiscounts", homeInfo.activeDiscounts);


            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.img_default)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();

            ImageLoader.getInstance().displayImage(
                    homeInfo.activeDiscounts.image,
                    imgDiscounts,
                    options
            );


            final DiscountsProductsAdapter adapter = new DiscountsProductsAdapter(activity, homeInfo.activeDiscountsProducts, R.layout.adapter_discounts_product_vertical);
            rvDiscountsProducts.setAdapter(adapter);

            // Sets the RecyclerView's width to item count times the pixel value returned for 145
            // dp, so the whole row scrolls inside the enclosing HorizontalScrollView. For example,
            // if that value is 290, four products give 1160. requestLayout applies the changed
            // width.
            rvDiscountsProducts.getLayoutParams().width = (int) (homeInfo.activeDiscountsProducts.size() * Utility.convertDpToPixel(activity, 145));
            rvDiscountsProducts.requestLayout();

            adapter.setOnItemClickListener(new DiscountsProductsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos)
                {
                    // The selected product reaches the detail screen only through this cache
                    // entry; the intent carries no extras.
                    ICache.write("currentDiscountsProduct", homeInfo.activeDiscountsProducts.get(pos));

                    Intent iProductsView = new Intent(activity, DiscountsProductViewActivity.class);
                    startActivity(iProductsView);
                }
            });
        }
        else
            lytDiscountsParent.setVisibility(View.GONE);


		/* Secondhand Items / Bazaar Items */
		setBazaarShortcut(0);
		setBazaarShortcut(1);
		setBazaarShortcut(2);
		setBazaarShortcut(3);

		// Built the same way as discounts: a fixed width of 145 dp per item, with the clicked
		// model passed only through the "currentAdvertising" cache key.
		if (homeInfo.secondhandSpecials != null)
		{
			final AdvertisementsAdapter bazaarAdapter = new AdvertisementsAdapter(activity, homeInfo.secondhandSpecials, R.layout.adapter_secondhand_vertical);
			rvSecondhandsProducts.setAdapter(bazaarAdapter);

			rvSecondhandsProducts.getLayoutParams().width = (int) (homeInfo.secondhandSpecials.size() * Utility.convertDpToPixel(activity, 145));
			rvSecondhandsProducts.requestLayout();

			bazaarAdapter.setOnItemClickListener(new AdvertisementsAdapter.OnItemClickListener()
			{
				@Override
				public void onItemClick(View view, int pos)
				{
					AdvertisingModel currentSecondhand = homeInfo.secondhandSpecials.get(pos);

					Intent iBazaarView = new Intent(activity, AdvertisingViewActivity.class);
					ICache.write("currentAdvertising", currentSecondhand);
					startActivity(iBazaarView);
				}
			});
		}
		else
			lytSecondhandsParent.setVisibility(View.GONE);


		/* Brands */
		if (homeInfo.brands != null && homeInfo.brands.size() > 0)
		{
			ArrayList<GalleryModel> galleries = new ArrayList<>();

			// Every brand must carry a non-null organization, because its logo and name become the
			// gallery image and caption; the list order is kept, so gallery positions index
			// homeInfo.brands directly.
			for (BrandModel brand : homeInfo.brands)
				galleries.add(new GalleryModel(brand.id, brand.organization.logoImage, brand.organization.name));

			// Lays the brand logos out in a grid of three columns.
			final GridLayoutManager brandsLayoutManager = new GridLayoutManager(activity, 3);
			rvBrands.setLayoutManager(brandsLayoutManager);

			final GalleryAdapter galleryAdapter = new GalleryAdapter(galleries, R.layout.adapter_gallery_just_image);
			rvBrands.setAdapter(galleryAdapter);
			galleryAdapter.setOnItemClickListener(new GalleryAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int pos) {

					BrandModel cCompany = homeInfo.brands.get(pos);

					Intent iCompany = new Intent(activity, CompanyViewActivity.class);
					// The cache receives the brand's organization, not the BrandModel itself.
					ICache.write("currentCompany", cCompany.organization);
					startActivity(iCompany);

				}
			});
		}
		else
			rvBrands.setVisibility(View.GONE);


		/* News */
		if (homeInfo.news != null)
		{
			final ContentAdapter contentAdapter = new ContentAdapter(activity, homeInfo.news);
			rvNews.setAdapter(contentAdapter);

			// News cards use 175 dp per item instead of 145, so for example three items take three
			// times that pixel width.
			rvNews.getLayoutParams().width = (int) (homeInfo.news.size() * Utility.convertDpToPixel(activity, 175));
			rvNews.requestLayout();

			contentAdapter.setOnItemClickListener(new ContentAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int pos)
				{
					NewsModel currentNews = homeInfo.news.get(pos);

					Intent iNewsView = new Intent(activity , NewsViewActivity.class);
					ICache.write("currentNews", currentNews);
					startActivity(iNewsView);
				}
			});
		}
		else
			lytNewsParent.setVisibility(View.GONE);


		/* Articles */
		if(homeInfo.lastArticles != null && homeInfo.lastArticles.size() > 0)
		{
			final LinearLayoutManager articlesLayoutManager = new LinearLayoutManager(activity);
			rvLastArticles.setLayoutManager(articlesLayoutManager);


			// The loop variable is typed Content, so each ArticleModel is read through its Content
			// fields; the Item ids are string forms of the int ids.
			final List<ArticleModel> articlesItems = homeInfo.lastArticles;
			List<Item> lastArticles = new ArrayList<>();

			for (Content article : articlesItems)
			{
				Item iArticle = new Item();
				iArticle.setId(Integer.toString(article.id));
				iArticle.setIcon("{fa-angle-double-left}");
				iArticle.setTitle(article.title);
				lastArticles.add(iArticle);
			}
			ListItemsAdapter articlesAdapter = new ListItemsAdapter(lastArticles, R.layout.adapter_list_item_article);
			rvLastArticles.setAdapter(articlesAdapter);

			articlesAdapter.setOnItemClickListener(new ListItemsAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int pos) {

					ArticleModel cArticle = articlesItems.get(pos);

					Intent iArticleView = new Intent(activity, ArticlesViewActivity.class);
					// The article id travels both as the "id" extra and inside the cached
					// ArticleModel.
					iArticleView.putExtra("id", cArticle.id);
					ICache.write("currentArticle", cArticle);
					startActivity(iArticleView);
				}
			});
		}


		/* Videos */
		if(homeInfo.videos != null && homeInfo.videos.size() > 0)
		{
			final List<VideoModel> videosItems = homeInfo.videos;
			List<Item> lastVideos = new ArrayList<>();

			for (Content video : videosItems)
			{
				Item itm = new Item();
				itm.setId(Integer.toString(video.id));
				itm.setIcon("{fa-angle-double-left}");
				itm.setTitle(video.title);

                lastVideos.add(itm);

                if(lastVideos.size() == 5)
                    break;
			}


			// The adapter gets the full video list, so click positions index videosItems directly.
			final VideoAdapter mainVideoAdapter = new VideoAdapter(activity, videosItems);

			rvLastVideos.setAdapter(mainVideoAdapter);

			mainVideoAdapter.setOnItemClickListener(new VideoAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int pos) {

					VideoModel cVideo = videosItems.get(pos);

					Intent iVideo = new Intent(activity, VideoViewActivity.class);
					ICache.write("currentVideo", cVideo);
					startActivity(iVideo);
				}
			});
		}


		// Runs after every section has been configured, replacing the loading or error layout with
		// the main one.
		showMain();
	}



	/**
	 * Called at the start of initHome, so homeInfo is re-read from the cache before any section is
	 * built and every later section uses this fresh copy.
	 */
	public void setBadgeNumber()
	{
		// Guards against a call made before the views are bound or after they have gone.
		if(txtToolbarBadge == null)
			return;


		try
		{
			// If the read throws, the method returns and keeps the previous homeInfo and badge
			// state.
			homeInfo = ICache.read("home_info" , ApiResponseHomeInfo.class);
		}
		catch (Exception e)
		{
			return;
		}


		// A count of zero or below hides the badge; for example, 3 shows the text "3".
		if(homeInfo.newMessagesCount > 0)
		{
			txtToolbarBadge.setVisibility(View.VISIBLE);
			txtToolbarBadge.setText(Integer.toString(homeInfo.newMessagesCount));
		}
		else
		{
			txtToolbarBadge.setVisibility(View.GONE);
		}

	}



	/**
	 * Requires homeInfo.shortcuts to hold an entry at this index, so initHome's calls with 0 to 3
	 * need at least four entries. Each title must be non-null, and each non-empty tile needs a
	 * color string that Color.parseColor accepts, or it throws IllegalArgumentException.
	 */
	void setShortcut(int key)
	{
		final ShortcutModel shortcutItem = homeInfo.shortcuts.get(key);

		// Tile view ids in the layout are numbered from 1, so key 0 looks up lyt_shortcut1,
		// card_shortcut1, img_shortcut1 and txt_shortcut1.
		key += 1;
		String lytID   = "lyt_shortcut" + String.valueOf(key);
		String cardID  = "card_shortcut" + String.valueOf(key);
		String imgID   = "img_shortcut" + String.valueOf(key);
		String titleID = "txt_shortcut" + String.valueOf(key);


		int resID = getResources().getIdentifier(lytID, "id", activity.getPackageName());
		int cardRes = getResources().getIdentifier(cardID, "id", activity.getPackageName());
		int imgRes  = getResources().getIdentifier(imgID, "id", activity.getPackageName());
		int titleRes  = getResources().getIdentifier(titleID, "id", activity.getPackageName());


		LinearLayout lyt = rootView.findViewById(resID);
		CardView cardView = rootView.findViewById(cardRes);
		ImageView imageView = rootView.findViewById(imgRes);
		TextView textView = rootView.findViewById(titleRes);

		// An empty title hides the whole tile instead of showing a blank card.
		if(shortcutItem.title.isEmpty())
		{
			lyt.setVisibility(View.GONE);
		}
		else
		{
			DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.img_default)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();

			ImageLoader.getInstance().displayImage(
				shortcutItem.image,
				imageView,
				options
			);

			cardView.setCardBackgroundColor(Color.parseColor(shortcutItem.color));
			textView.setText(shortcutItem.title);
		}



		// The click listener is attached whether or not the tile was hidden.
		lyt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				onShortcutsClick(shortcutItem);
			}
		});
	}


    /**
     * Same numbering as setShortcut, but for the bazaar tiles: key 0 maps to card_bazaar_shortcut1
     * and img_bazaar_shortcut1. Requires at least four entries in homeInfo.bazaarShortcuts.
     */
    void setBazaarShortcut(int key)
    {
		final ShortcutModel shortcutModel = homeInfo.bazaarShortcuts.get(key);

        key += 1;
        String cardID  = "card_bazaar_shortcut" + String.valueOf(key);
        String imgID   = "img_bazaar_shortcut" + String.valueOf(key);
        String titleID = "txt_bazaar_shortcut" + String.valueOf(key);


        int cardRes = getResources().getIdentifier(cardID, "id", activity.getPackageName());
        int imgRes  = getResources().getIdentifier(imgID, "id", activity.getPackageName());


        CardView cardView = rootView.findViewById(cardRes);
        ImageView imageView = rootView.findViewById(imgRes);

        // Only the image and background are set, and no title text; a tile with an empty title
        // keeps its inflated look but still gets the click listener below.
        if(!shortcutModel.title.isEmpty())
        {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.img_default)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();

            ImageLoader.getInstance().displayImage(
                    shortcutModel.image,
                    imageView,
                    options
            );

            cardView.setCardBackgroundColor(Color.parseColor(shortcutModel.color));
        }


        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onShortcutsClick(shortcutModel);
            }
        });
    }


	/**
	 * Opens the fragment, product list or activity that belongs to the shortcut's section.
	 */
	void onShortcutsClick(ShortcutModel currentShortcut)
	{
		// Stays null for the sections that switch fragments or call showProducts, as well as for
		// unmatched sections.
		Intent iActivity = null;


		// Bazaar, Requirements, Exposition and Cart switch fragments inside MainActivity and leave
		// iActivity null; the three Bazaar product sections start ProductsActivity with type ids 1
		// to 3 and category 0. Any other section does nothing.
		if (currentShortcut.section == MobileSection.Bazaar)
		{
			activity.changeFragment(activity.shopPos);
		}
		else if (currentShortcut.section == MobileSection.BazaarKit)
			showProducts(1, 0);
		else if (currentShortcut.section == MobileSection.BazaarUse)
			showProducts(2, 0);
		else if (currentShortcut.section == MobileSection.BazaarDevice)
			showProducts(3, 0);
		else if(currentShortcut.section == MobileSection.Companies)
			iActivity = new Intent(activity, CompaniesActivity.class);
		else if(currentShortcut.section == MobileSection.Requirements)
		{
			activity.changeFragment(activity.requirementsPos);
		}
		else if(currentShortcut.section == MobileSection.Exposition)
		{
			activity.changeFragment(activity.exhibitionPos);
		}
		else if(currentShortcut.section == MobileSection.Cart)
		{
			activity.changeFragment(activity.basketPos);
		}
        else if(currentShortcut.section == MobileSection.Discounts)
            iActivity = new Intent(activity, DiscountsActivity.class);
		else if(currentShortcut.section == MobileSection.Secondhand)
			iActivity = new Intent(activity, AdvertisementsActivity.class);
		else if(currentShortcut.section == MobileSection.Labormarket)
			iActivity = new Intent(activity, JobsActivity.class);
		else if(currentShortcut.section == MobileSection.Articles)
			iActivity = new Intent(activity, ArticlesActivity.class);
		else if(currentShortcut.section == MobileSection.News)
			iActivity = new Intent(activity, NewsActivity.class);
		else if(currentShortcut.section == MobileSection.Videos)
			iActivity = new Intent(activity, VideosActivity.class);
		else if(currentShortcut.section == MobileSection.QrScan)
		{
			// A user who is not logged in is shown a toast and sent to the login screen instead of
			// the QR reader.
			if(!userSession.isLoggedIn())
			{
				Itoast.show(getContext(), getString(R.string.please_login));
				iActivity = new Intent(activity, LoginActivity.class);
			}
			else
				iActivity = new Intent(activity, QrReaderActivity.class);
		}
		else if(currentShortcut.section == MobileSection.LabFinder)
			iActivity = new Intent(activity, LaboratoryLabFinderActivity.class);
		else if(currentShortcut.section == MobileSection.Live)
			iActivity = new Intent(activity, LiveActivity.class);


		if(iActivity != null)
			startActivity(iActivity);
	}



	/**
	 * Show products by selected type Id and category Id.
	 */
	void showProducts(int typeId, int categoryId)
	{
		// ProductsActivity receives the two ids as int extras "typeId" and "categoryId".
		Intent iProducts = new Intent(activity, ProductsActivity.class);
		iProducts.putExtra("typeId", typeId);
		iProducts.putExtra("categoryId", categoryId);
		startActivity(iProducts);
	}


	/**
	 *	Control Click On Toolbar Buttons
	 */
	@OnClick(R.id.toolbar_nav_menu) void toolbarMenu()
	{
		activity.toggleMenu();
	}


	/**
	 * Retries only from the cached home info, following the same null and exception rules as
	 * onCreateView. On success it runs initHome again, which builds fresh adapters and click
	 * listeners.
	 */
	@OnClick(R.id.txt_reload)
	void setTxtReloadClick()
	{
		try
		{
			homeInfo = ICache.read("home_info", ApiResponseHomeInfo.class);

			if(homeInfo == null)
				throw new Exception();
		}
		catch (Exception e)
		{
			showError();
			return;
		}

		initHome();
	}

	// Control Click On Discounts Button
    @OnClick(R.id.btn_discounts_show_all) void btnDiscountsShowAllClick()
    {
        startActivity(new Intent(activity, DiscountsActivity.class));
    }
    @OnClick(R.id.btn_discounts_show_all_end)
    void btnDiscountsShowAllEndClick()
    {
        // The "end" button at the close of the row behaves exactly like the header's show-all
        // button; the secondhand and news pairs below are wired the same way.
        btnDiscountsShowAllClick();
    }


	@OnClick(R.id.btn_secondhands_show_all)
	void secondhandDevicesMoreClick() {
		startActivity(new Intent(activity, AdvertisementsActivity.class));
	}
	@OnClick(R.id.btn_secondhands_show_all_end)
	void secondhandDevicesMoreEndClick() {
		secondhandDevicesMoreClick();
	}



	// Control Click on Button 'Show All'
	@OnClick(R.id.btn_news_show_all)
	void lastNewsMoreClick()
	{
        startActivity(new Intent(activity, NewsActivity.class));
	}

    @OnClick(R.id.btn_news_show_all_end)
    void lastNewsMoreEndClick()
    {
		lastNewsMoreClick();
    }

	@OnClick(R.id.txt_last_articles_more)
	void lastArticlesMoreClick()
	{
		startActivity(new Intent(activity, ArticlesActivity.class));
	}

	@OnClick(R.id.txt_last_videos_more)
	void lastVideosMoreClick()
	{
		startActivity(new Intent(activity, VideosActivity.class));
	}



	/**
	 * Display Main Content
	 */
	public void showMain()
	{

		/* Show Main Layout */
		lytMain.setVisibility(View.VISIBLE);

		/* Hide Error And Loading Layouts */
		lytError.setVisibility(View.GONE);
		// Hiding the other two layouts keeps exactly one of the three states on screen.
		lytLoading.setVisibility(View.GONE);
	}

	/**
	 * Used by onCreateView and the reload handler when the cached home info cannot be read.
	 */
	public void showError()
	{
		/* Show Error Layout */
		lytMain.setVisibility(View.GONE);
		lytError.setVisibility(View.VISIBLE);

		/* Hide Loading Layout */
		lytLoading.setVisibility(View.GONE);
	}

	/**
	 * Shows only the loading layout, following the same one-visible rule as showMain and
	 * showError.
	 */
	public void showLoading()
	{

		/* Show Loading Layout */

		lytMain.setVisibility(View.GONE);
		lytError.setVisibility(View.GONE);
		lytLoading.setVisibility(View.VISIBLE);
	}

}
