package app.elab.helper;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives screens a context whose resources use the Persian ("fa") locale.
 */
public class LocaleManager {

    private static final String LANGUAGE = "fa";

    /**
     * Returns a configuration context with the fixed "fa" locale and its right-to-left layout.
     * The JVM default locale is left alone, so number formatting for requests keeps ASCII digits.
     */
    public static Context updateResources(Context context) {
        Locale locale = new Locale(LANGUAGE);
        // The current configuration is copied, so only the locale and layout direction change.
        // Everything else stays, and the original context is not modified.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        // Deriving the direction from "fa" gives the right-to-left layout.
        config.setLayoutDirection(locale);
        return context.createConfigurationContext(config);
    }
}
