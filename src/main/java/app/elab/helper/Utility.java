package app.elab.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.elab.R;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;

/**
 * Small static helpers shared by the whole app: JSON, text, numbers, dates, screen and intents.
 */
public class Utility {

    private static final String FONT_PATH = "fonts/Shabnam.ttf";

    // Shown when no installed app can open a link or a file.
    private static final String NO_APP_MESSAGE = "برنامه‌ای برای باز کردن این پیوند پیدا نشد";
    // Title of the share chooser.
    private static final String SHARE_TITLE = "اشتراک گذاری";

    private static final Gson gson = new Gson();
    /**
     * Loaded lazily by setTypeFace and then kept for the life of the process.
     */
    private static Typeface typeface;

    /**
     * Turns Persian (U+06F0..U+06F9) and Arabic-Indic (U+0660..U+0669) digits into ASCII digits;
     * every other character is kept. A null input gives null.
     */
    public static String arabicToEnglish(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '\u06F0' && c <= '\u06F9') {
                builder.append((char) ('0' + (c - '\u06F0')));
            } else if (c >= '\u0660' && c <= '\u0669') {
                builder.append((char) ('0' + (c - '\u0660')));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Null or empty input gives null instead of an exception.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        // Whitespace-only input also gives null. Malformed JSON still throws from Gson.
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        return gson.fromJson(json, cls);
    }

    public static float convertDpToPixel(Context context, float dp) {
        // For example, 145dp at density 2.0 gives 290px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Cuts the text to pos characters and marks the cut with "..."; null gives "".
     */
    public static String subStr(String subject, int pos) {
        if (subject == null) {
            return "";
        }
        // pos must not be negative, or substring throws. For example, subStr("abcdef", 4) gives
        // "abcd...".
        String x = subject.substring(0, Math.min(subject.length(), pos));
        if (subject.length() > pos) {
            x += "...";
        }
        return x;
    }

    /**
     * Opens a PDF or an image with whatever app can view it. An empty url only shows the
     * invalid_file toast.
     */
    public static void ShowPdfOrImage(Activity activity, String title, String url) {
        if (url == null || url.trim().isEmpty()) {
            Itoast.show(activity, activity.getString(R.string.invalid_file));
            return;
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        // Only http and https count as remote. Any other scheme, or none, is treated as local.
        boolean remote = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        String mimeType = mimeTypeOf(url);

        // A local file goes to a viewer by its type first; a web address goes to the browser.
        if (!remote && mimeType != null) {
            Intent typed = new Intent(Intent.ACTION_VIEW);
            typed.setDataAndType(uri, mimeType);
            // This lets the viewer read content URIs owned by this app.
            typed.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (title != null) {
                typed.putExtra(Intent.EXTRA_TITLE, title);
            }
            try {
                activity.startActivity(typed);
                return;
            } catch (ActivityNotFoundException e) {
                // falls back to a plain view intent below
            }
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (title != null) {
            intent.putExtra(Intent.EXTRA_TITLE, title);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Itoast.show(activity, NO_APP_MESSAGE);
        }
    }

    private static String mimeTypeOf(String url) {
        // Only the lowercased part before '?' is checked, so "A.PDF?x=1" is seen as "a.pdf".
        String path = url.toLowerCase(Locale.US);
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        if (path.endsWith(".pdf")) {
            return "application/pdf";
        }
        if (path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png")
                || path.endsWith(".gif") || path.endsWith(".bmp") || path.endsWith(".webp")) {
            return "image/*";
        }
        return null;
    }

    public static String priceFormat(int price) {
        // Every int converts to double exactly, so no value changes here.
        return priceFormat((double) price);
    }

    /**
     * Groups thousands with "," and drops the decimals, e.g. 1234567.0 gives "1,234,567".
     */
    public static String priceFormat(double price) {
        // US symbols keep ASCII digits and "," whatever the default locale is. With HALF_UP, 2.5
        // gives "3" and 1234.49 gives "1,234".
        DecimalFormat format = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(price);
    }

    /**
     * Accepts a number as text (e.g. "1200.0", "۱۲۰۰" or "1,200"); text that is not a number is
     * returned as it is, and null gives "".
     */
    public static String priceFormat(String price) {
        if (price == null) {
            return "";
        }
        // For example, "۱,۲۰۰.۵" becomes "1200.5", which formats as "1,201". Blank or non-numeric
        // text makes BigDecimal throw, and the original is returned.
        String clean = arabicToEnglish(price).replace(",", "").trim();
        try {
            return priceFormat(new BigDecimal(clean).doubleValue());
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /**
     * Shares plain text through the system chooser; the subject is optional.
     */
    public static void shareTextUrl(Activity activity, String subject, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        if (subject != null) {
            share.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        // A null text is sent as an empty string.
        share.putExtra(Intent.EXTRA_TEXT, text == null ? "" : text);
        try {
            activity.startActivity(Intent.createChooser(share, SHARE_TITLE));
        } catch (ActivityNotFoundException e) {
            Itoast.show(activity, NO_APP_MESSAGE);
        }
    }

    /**
     * Loads fonts/Shabnam.ttf once and puts it on the view (a TextView or a Button).
     */
    public static void setTypeFace(Context context, TextView view) {
        // The first context that calls loads the font, and later calls reuse it.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), FONT_PATH);
        }
        view.setTypeface(typeface);
    }

    /**
     * Opens the url in the browser; an address without a scheme is taken as http.
     */
    public static void openUrl(Context context, String url) {
        if (url == null || url.trim().isEmpty()) {
            Itoast.show(context, context.getString(R.string.error_occur));
            return;
        }
        Uri uri = Uri.parse(url.trim());
        if (uri.getScheme() == null) {
            uri = Uri.parse("http://" + url.trim());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            // A context that is not an activity needs NEW_TASK, or startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Itoast.show(context, NO_APP_MESSAGE);
        }
    }

    /**
     * Html text for a TextView; null gives "".
     */
    public static CharSequence toHtml(String html) {
        if (html == null) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // LEGACY mode on N and later matches what the one-argument call does on older
            // versions.
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    public static CharSequence stringFromHtml(String html) {
        return toHtml(html);
    }

    /**
     * The plain text of an html string, without tags; null gives "".
     */
    public static String cleanHtml(String html) {
        return toHtml(html).toString().trim();
    }

    /**
     * Grid columns for the screen width: one column per 160dp, never fewer than 2.
     */
    public static int getColumns(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float widthDp = metrics.widthPixels / metrics.density;
        // For example, a 360dp wide screen gives 360 / 160 = 2.25, so 2 columns, and 800dp gives
        // 5.
        int columns = (int) (widthDp / 160);
        return Math.max(2, columns);
    }

    /**
     * Reverses the parts of a "/" or "-" separated date, e.g. "1399/05/12" gives "12/05/1399".
     * Null gives "".
     */
    public static String reverseDate(String date) {
        if (date == null) {
            return "";
        }
        // "/" wins when both separators occur. With no separator the input comes back unchanged
        // and untrimmed.
        String separator = date.contains("/") ? "/" : (date.contains("-") ? "-" : null);
        if (separator == null) {
            return date;
        }
        // Neither separator is special in a regex. Trailing empty parts are dropped by split.
        String[] parts = date.trim().split(separator);
        StringBuilder builder = new StringBuilder();
        for (int i = parts.length - 1; i >= 0; i--) {
            builder.append(parts[i]);
            if (i > 0) {
                builder.append(separator);
            }
        }
        return builder.toString();
    }

    /**
     * Gzip-compresses the bytes in memory. Declares no checked exception: an in-memory stream
     * does not fail, and if it ever did the error surfaces as an IllegalStateException.
     */
    public static byte[] toGzip(byte[] data) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzip = new GZIPOutputStream(output);
            gzip.write(data);
            // close() writes the gzip trailer. The bytes must be read only after it, or the data
            // is incomplete.
            gzip.close();
        } catch (IOException e) {
            throw new IllegalStateException("gzip failed", e);
        }
        return output.toByteArray();
    }

    /**
     * Hides the soft keyboard opened for the view (or for the focused view when view is null).
     */
    public static void hideKeyboard(Activity activity, View view) {
        if (view == null) {
            // Without a view the focused one is used. When nothing has focus, nothing is done.
            view = activity.getCurrentFocus();
        }
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void rtlLayout(Window window) {
        window.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }

    /**
     * A frame of the video at the given address, or null when it cannot be read. Slow: call it
     * off the main thread.
     */
    public static Bitmap CreateVideoThumbnail(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                // Network sources go through the headers overload; the empty map adds no headers.
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                // Release runs on every path so the native retriever is freed even after a
                // failure. It is guarded because release can itself throw.
                retriever.release();
            } catch (Exception e) {
                // nothing to do
            }
        }
    }

    /**
     * Parses a server date ("yyyy-MM-dd HH:mm:ss", "yyyy-MM-ddTHH:mm:ss", "yyyy-MM-dd HH:mm",
     * "yyyy-MM-dd" or "yyyy/MM/dd"); anything else gives the current time.
     */
    public static Calendar str2Calendar(String date) {
        // This is also what is returned when no pattern matches.
        Calendar calendar = Calendar.getInstance();
        if (date == null || date.trim().isEmpty()) {
            return calendar;
        }
        // Longer patterns come first. parse() ignores trailing text, so "yyyy-MM-dd" would accept
        // a full timestamp and drop its time.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm",
                "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};
        // Persian and Arabic-Indic digits are turned into ASCII first so the US patterns can read
        // them.
        String value = arabicToEnglish(date.trim());
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            // Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
            // over.
            format.setLenient(false);
            try {
                calendar.setTime(format.parse(value));
                return calendar;
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return calendar;
    }
}
