/*
 * A looping image carousel: a RelativeLayout holds a custom ViewPager that fills it, with a row of
 * round CardView dots pinned to its bottom. setSlides hands the list to the pager and then
 * rebuilds one dot per slide. The pager fills its adapter with several back-to-back copies of the
 * list and starts inside one of them. It reports page selections and taps as slide indexes
 * (adapter position modulo the slide count), which the outer view uses to colour the current dot
 * and to forward clicks. A Timer drives autoplay, and after each scroll settles the pager jumps
 * between copies without animation so the loop has no visible end.
 */
package app.elab.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.elab.R;
import app.elab.helper.Utility;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SliderView extends RelativeLayout {

    Context context;
    /**
     * Last list passed to setSlides; while it is null, initIndicators builds no dots.
     */
    List<Slide> slides;
    SliderViewPager pager;
    LinearLayout lytIndicators;
    /**
     * Dot cards in the order they were added; card k is highlighted when the pager reports slide
     * k.
     */
    List<CardView> indicators;
    private OnViewClickListener onViewClickListener;

    public SliderView(Context context) {
        super(context);
        init(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both init steps check for null before creating anything, so a repeated call only rebuilds
     * the dots. The pager is added before the indicator row, so the dots are drawn over the pages.
     */
    public void init(Context context) {
        this.context = context;
        initPager();
        initIndicators();
    }

    private void initPager() {
        if (pager == null) {
            pager = new SliderViewPager(this.context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            pager.setLayoutParams(layoutParams);
            pager.requestLayout();
            pager.setOnSlideChange(new SliderViewPager.OnSlideChange() {
                @Override
                public void onChange(int current) {
                    // Every dot is reset to white first, so only the newly selected one ends up
                    // magenta.
                    for (int i = 0; i < indicators.size(); i++) {
                        indicators.get(i).setCardBackgroundColor(Color.WHITE);
                    }
                    // Skips highlighting when the list holds fewer cards than the reported index,
                    // for example while setSlides has already updated the pager but has not yet
                    // rebuilt the dots.
                    if (indicators.size() > current) {
                        indicators.get(current).setCardBackgroundColor(Color.MAGENTA);
                    }
                }
            });
            pager.setOnViewclickListener(new SliderViewPager.OnViewClickListener() {
                @Override
                public void onClick(int pos) {
                    if (onViewClickListener != null) {
                        onViewClickListener.onClick(pos);
                    }
                }
            });
            addView(pager);
        }
    }

    private void initIndicators() {
        if (lytIndicators == null) {
            // The 25 dp value becomes the row's side margins, and a fifth of it becomes the bottom
            // gap: at density 2.0 that is 50 px at the sides and 10 px below.
            int padding = (int) Utility.convertDpToPixel(context, 25);
            lytIndicators = new LinearLayout(this.context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    (int) Utility.convertDpToPixel(context, 20));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.setMargins(padding, 0, padding, padding / 5);
            layoutParams.setLayoutDirection(LAYOUT_DIRECTION_RTL);
            lytIndicators.setLayoutParams(layoutParams);
            lytIndicators.requestLayout();
            addView(lytIndicators);
            indicators = new ArrayList<>();
        }
        // Runs on every call, not only the first, so the dots always match the current slide list.
        indicators.clear();
        lytIndicators.removeAllViews();
        if (slides != null) {
            // The loop index is not used in the body, so the loop just builds one identical card
            // per slide. Each card is 10 dp square with a radius of half that, which makes it a
            // circle; its 5 px side margins are raw pixels, not dp.
            for (int i = slides.size() - 1; i >= 0; i--) {
                int size = (int) convertDpToPixel(context, 10);
                CardView card = new CardView(context);
                card.setRadius(size / 2);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
                lp.setMargins(5, 0, 5, 0);
                card.setLayoutParams(lp);
                card.requestLayout();
                indicators.add(card);
                lytIndicators.addView(card);
            }
        }
    }

    private static Display GetDefaultDisplay(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    /**
     * The result is dp times the density from the context's resources, for example 10 dp at
     * density 2.0 gives 20 px.
     */
    private static float convertDpToPixel(Context context, float dp) {
        Display display = GetDefaultDisplay(context);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        float screenPixelDensity = context.getResources().getDisplayMetrics().density;
        return dp * screenPixelDensity;
    }

    public void setOnViewclickListener(SliderView.OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public void setShowTitle(boolean showTitle) {
        if (pager != null) {
            pager.setShowTitle(showTitle);
        }
    }

    public boolean getShowTitle() {
        if (pager != null) {
            return pager.getShowTitle();
        }
        return false;
    }

    /**
     * The pager gets the list before the dots are rebuilt, so the pager's first selection callback
     * can arrive while the old dot list is still in place.
     */
    public void setSlides(List<Slide> slides) {
        this.slides = slides;
        if (pager != null) {
            pager.setSlides(slides);
        }
        initIndicators();
    }

    public void start() {
        if (pager != null) {
            pager.start();
        }
    }

    public void stop() {
        if (pager != null) {
            pager.stop();
        }
    }

    public interface OnViewClickListener {
        void onClick(int pos);
    }

    /**
     * A ViewPager that shows an endless carousel. It repeats the slides in its adapter, starts in
     * a middle copy and jumps back whenever it scrolls outside that copy. It also auto-advances on
     * a timer and uses a fixed one-second page animation.
     */
    public static class SliderViewPager extends ViewPager {

        private OnSlideChange onSlideChange;
        private OnViewClickListener onViewClickListener;
        private SliderViewAdapter adapter;
        private Context context;
        private List<Slide> slides;
        private Timer timer;
        /**
         * Adapter backing list: three copies of slides, or five when there is only one slide.
         */
        private List<Slide> mSlides = new ArrayList<>();
        /**
         * With the slide count n, the visible window runs from n*firstMultiple to n*multiple-1;
         * both values are set in initSlides.
         */
        private int multiple = 2;
        private int firstMultiple = 1;
        private boolean showTitle = false;

        public SliderViewPager(Context context) {
            super(context);
            init(context);
        }

        public SliderViewPager(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public void init(Context context) {
            this.context = context;
            // Together with the 15 dp side padding, turning off clipping lets neighbouring pages
            // show inside the padding strips on either side of the current one.
            setClipChildren(false);
            setClipToPadding(false);
            int padding = (int) Utility.convertDpToPixel(context, 15);
            setPadding(padding, 0, padding, 0);
            setOnPageChangeListener(pageChangeListener);

            // Replace the pager's scroller to slow down page transitions
            try {
                // Uses reflection to swap ViewPager's private scroller for one with a fixed
                // duration, reusing the pager's own static interpolator. If either field cannot be
                // reached, the exception is swallowed and the stock scroller stays.
                Field mScroller = ViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                Field mInterpolator = ViewPager.class.getDeclaredField("sInterpolator");
                mInterpolator.setAccessible(true);
                CustomScroller scroller = new CustomScroller(context, (Interpolator) mInterpolator.get(null), 1000);
                mScroller.set(this, scroller);
            } catch (Exception e) {
            }
            initSlides();
        }

        /**
         * Example with 4 slides: mSlides has 12 entries, multiple is 2 and firstMultiple is 1, the
         * pager starts at 8 and the window is 4 to 7. With 1 slide, mSlides has 5 entries,
         * multiple is 3 and firstMultiple is 2, the pager starts at 3 and the window is position 2
         * alone. Each call builds a new adapter and calls start.
         */
        private void initSlides() {
            if (slides != null) {
                mSlides.clear();
                mSlides.addAll(slides);
                mSlides.addAll(slides);
                mSlides.addAll(slides);
                if (slides.size() == 1) {
                    mSlides.addAll(slides);
                    mSlides.addAll(slides);
                    multiple = 3;
                    firstMultiple = 2;
                } else {
                    multiple = 2;
                    firstMultiple = 1;
                }
                adapter = new SliderViewAdapter(context, mSlides);
                setAdapter(adapter);
                adapter.setShowTitle(showTitle);
                adapter.setOnItemClickListener(new SliderViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        if (onViewClickListener != null) {
                            // Maps a position in the repeated list back to the original slide:
                            // with 4 slides, position 9 gives 1.
                            onViewClickListener.onClick(position % slides.size());
                        }
                    }
                });
                // Non-animated, so the first page appears without a visible scroll from position
                // 0.
                setCurrentItem(slides.size() * multiple, false);
                start();
            }
        }

        public void setOnViewclickListener(OnViewClickListener onViewClickListener) {
            this.onViewClickListener = onViewClickListener;
        }

        public void setOnSlideChange(OnSlideChange onSlideChange) {
            this.onSlideChange = onSlideChange;
        }

        public void setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            if (adapter != null) {
                adapter.setShowTitle(showTitle);
            }
        }

        public boolean getShowTitle() {
            if (adapter != null) {
                showTitle = adapter.getShowTitle();
            }
            return showTitle;
        }

        public void setSlides(List<Slide> slides) {
            this.slides = slides;
            initSlides();
        }

        public void start() {
            if (timer == null) {
                // Autoplay needs at least two slides, and an existing timer is kept, so repeated
                // calls never stack timers.
                if (this.slides != null && this.slides.size() > 1) {
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // TimerTask runs on the timer's background thread, so the page change
                            // is posted to the main looper, where view changes are allowed.
                            new Handler(context.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    // Steps backwards one page. The first run fires at once (delay
                                    // 0), then every 4000 ms.
                                    setCurrentItem(getCurrentItem() - 1, true);
                                }
                            });
                        }
                    }, 0, 4000);
                }
            }
        }

        /**
         * Cancelling and clearing the field lets a later start create a fresh timer.
         */
        public void stop() {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }

        /**
         * Ignores the duration that ViewPager asks for and always uses the duration given at
         * construction, 1000 ms here.
         */
        public class CustomScroller extends Scroller {
            private int mDuration;

            public CustomScroller(Context context, Interpolator interpolator, int duration) {
                super(context, interpolator);
                this.mDuration = duration;
            }

            @Override
            public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                super.startScroll(startX, startY, dx, dy, mDuration);
            }
        }

        /**
         * Tracks the selected position and the previous scroll state, so that a wrap jump happens
         * only once a scroll comes to rest.
         */
        private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            private int mCurrentPosition;
            private int mScrollState;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                if (onSlideChange != null) {
                    // The position is reduced modulo the slide count before it is reported, so
                    // listeners receive indexes into the original list.
                    onSlideChange.onChange(mCurrentPosition % slides.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The check must run before mScrollState is updated: it compares the new IDLE
                // state with the previous state, so the jump happens only on a move from dragging
                // or settling into idle.
                handleScrollState(state);
                mScrollState = state;
            }

            private void handleScrollState(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    setNextItemIfNeeded();
                }
            }

            private void setNextItemIfNeeded() {
                if (!isScrollStateIdle()) {
                    handleSetNextItem();
                }
            }

            private boolean isScrollStateIdle() {
                return mScrollState == ViewPager.SCROLL_STATE_IDLE;
            }

            // Jump back into the middle copy of the slides to keep the loop endless
            private void handleSetNextItem() {
                // With 4 slides the window is 4 to 7. Autoplay going backwards from 4 lands on 3,
                // which jumps to 7; swiping forwards from 7 to 8 jumps to 4. Both targets show the
                // same slide modulo 4, so the jump is not visible.
                final int lastPosition = slides.size() * multiple - 1;
                final int firstPosition = slides.size() * firstMultiple;
                if (mCurrentPosition < firstPosition) {
                    setCurrentItem(lastPosition, false);
                } else if (mCurrentPosition > lastPosition) {
                    setCurrentItem(firstPosition, false);
                }
            }
        };

        /**
         * Builds each page entirely in code. The returned root view is itself the page key.
         */
        protected static class SliderViewAdapter extends PagerAdapter {
            private Context context;
            private List<Slide> items;
            private OnItemClickListener itemClickListner;
            private boolean showTitle = false;
            public SliderViewAdapter(Context context, List<Slide> items) {
                this.context = context;
                this.items = items;
            }

            @Override
            public Object instantiateItem(final ViewGroup container, final int position) {
                // The position indexes the repeated list, so each copy of a slide gets its own
                // page view.
                final Slide slide = items.get(position);
                int margin = (int) Utility.convertDpToPixel(context, 3);

                final RelativeLayout mainView = new RelativeLayout(context);
                RelativeLayout.LayoutParams layoutParams
                        = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                // The 3 dp is applied twice, as padding on the root and as margins on the card,
                // giving a 6 dp gap around each card.
                mainView.setPadding(margin, margin, margin, margin);
                mainView.setLayoutParams(layoutParams);
                mainView.requestLayout();

                final CardView cardView = new CardView(context);
                RelativeLayout.LayoutParams layoutParamsx
                        = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParamsx.setMargins(margin, margin, margin, margin);
                cardView.setLayoutParams(layoutParamsx);
                cardView.requestLayout();
                cardView.setRadius(10);
                cardView.setClipChildren(true);
                mainView.addView(cardView);

                RelativeLayout lytContent = new RelativeLayout(context);
                RelativeLayout.LayoutParams layoutParams1
                        = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                lytContent.setLayoutParams(layoutParams1);
                lytContent.requestLayout();
                cardView.addView(lytContent);

                ImageView view = new ImageView(context);
                RelativeLayout.LayoutParams layoutParams2
                        = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(layoutParams2);
                view.requestLayout();
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                // The click reports the raw adapter position; the pager reduces it modulo the
                // slide count.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListner != null) {
                            itemClickListner.onItemClick(mainView, position);
                        }
                    }
                });
                lytContent.addView(view);

                // Shows the default drawable while loading, and caches the result in memory and on
                // disk, so repeated copies of one slide do not reload it from the network.
                DisplayImageOptions options =
                        new DisplayImageOptions.Builder()
                                .showImageOnLoading(R.drawable.img_default)
                                .cacheInMemory(true)
                                .cacheOnDisk(true)
                                .build();
                // Any exception from the loader is caught, so the page is still added, just
                // without its image.
                try {
                    ImageLoader.getInstance().displayImage(slide.image, view, options);
                } catch (Exception e) {
                }

                // The flag is read when a page is created, so changing it affects only pages built
                // after the change.
                if (showTitle) {
                    TextView txtTitle = new TextView(context);
                    RelativeLayout.LayoutParams layoutParamsxx
                            = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) Utility.convertDpToPixel(context,30));
                    layoutParamsxx.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    txtTitle.setLayoutParams(layoutParamsxx);
                    txtTitle.requestLayout();
                    txtTitle.setText(subStr(slide.title, 40));
                    // A 30 dp strip along the bottom, in black at alpha 125 out of 255, so the
                    // image shows through.
                    txtTitle.setBackgroundColor(Color.argb(125, 0, 0, 0));
                    txtTitle.setTextColor(Color.WHITE);
                    txtTitle.setPadding(20, 0, 10, 0);
                    txtTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    // Loads the font from assets again for each title view.
                    setTypeFace(context,txtTitle);
                    lytContent.addView(txtTitle);
                    lytContent.bringChildToFront(txtTitle);
                }

                container.addView(mainView);
                return mainView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The object is the root view returned by instantiateItem, so it can be removed
                // directly.
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {

                // instantiateItem returns the view itself, so identity comparison is enough.
                return object == view;
            }

            public void clear() {
                // Swaps in a new empty list, so getCount returns zero from then on.
                this.items = new ArrayList<>();
            }

            public void setOnItemClickListener(SliderViewAdapter.OnItemClickListener itemClickListner) {
                this.itemClickListner = itemClickListner;
            }

            public interface OnItemClickListener {
                void onItemClick(View v, int position);
            }

            public void setShowTitle(boolean showTitle) {
                this.showTitle = showTitle;
            }

            public boolean getShowTitle() {
                return showTitle;
            }

            /**
             * Truncates to pos characters and adds "..." only when something was cut: a
             * 45-character title gives its first 40 characters plus "...", a title of exactly 40
             * stays whole, and null gives an empty string.
             */
            private static String subStr(String subject, int pos) {
                if (subject == null) {
                    return "";
                } else {
                    String x = subject.substring(0, Math.min(subject.length(), pos));
                    if (subject.length() > pos) {
                        x += "...";
                    }
                    return x;
                }
            }

            public static void setTypeFace(Context context, TextView view){
                view.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Shabnam.ttf"));
            }
        }

        public interface OnViewClickListener {
            void onClick(int position);
        }

        public interface OnSlideChange {
            void onChange(int current);
        }
    }

    /**
     * Plain data for one slide: image is passed to the image loader and title is shown truncated;
     * url is not read anywhere in this class.
     */
    public static class Slide {
        public String image;
        public String title;
        public String url;
    }
}
