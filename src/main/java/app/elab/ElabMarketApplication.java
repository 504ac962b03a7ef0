package app.elab;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.activeandroid.ActiveAndroid;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up the cache database, the image loader and the icon font before any screen starts.
 */
public class ElabMarketApplication extends Application {

    private static Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();

        // The JSON cache (helper/ICache) lives in this store.
        ActiveAndroid.initialize(this);

        // displayImage throws IllegalStateException until the loader is initialised.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }

        // Lets IconTextView render "{fa-...}" texts.
        Iconify.with(new FontAwesomeModule());
    }

    /**
     * Runs the work on the main thread after delay milliseconds.
     */
    public static void DoWork(Runnable work, long delay) {
        // The lock makes sure only one Handler is ever created when several threads call this
        // first.
        synchronized (ElabMarketApplication.class) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
        }
        // The handler is bound to the main looper, so the work runs on the UI thread whichever
        // thread posted it.
        handler.postDelayed(work, delay);
    }
}
