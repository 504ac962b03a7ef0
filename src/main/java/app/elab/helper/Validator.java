package app.elab.helper;

import java.util.regex.Pattern;

/**
 * Checks for form input. Every check returns false for null.
 */
public class Validator {

    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    // Iranian mobile numbers: "09" followed by 9 digits, 11 digits in all.
    private static final Pattern MOBILE = Pattern.compile("^09[0-9]{9}$");

    public static boolean isEmail(String text) {
        // The text is trimmed first, so surrounding spaces still pass.
        return text != null && EMAIL.matcher(text.trim()).matches();
    }

    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text.trim()).matches();
    }

    public static boolean minLength(String text, int length) {
        // This counts UTF-16 chars of the untrimmed text, so spaces count toward the length.
        return text != null && text.length() >= length;
    }
}
