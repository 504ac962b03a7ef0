package app.elab.helper;

import android.content.Context;
import android.content.SharedPreferences;

import app.elab.model.UserModel;

import java.util.HashMap;

/**
 * Wraps the "UserSession" preferences file. All keys, including the notification token, live in
 * this one file.
 */
public class SessionManager {

    public static final String NOTIFICATION_TOKEN = "NotificationToken";

    SharedPreferences pref;// Shared Preferences
    SharedPreferences.Editor editor;// Editor for Shared preferences

    Context _context;// Context

    /**
     * Same value as Context.MODE_PRIVATE.
     */
    int PRIVATE_MODE = 0;// Shared pref mode

    // Sharedpref file name
    private static final String PREF_NAME = "UserSession";

    // All Shared Preferences Keys
    private static final String IS_LOGIN = "IsLoggedIn";

    // Public preference keys
    public static final String KEY_ID = "Id";
    public static final String KEY_NAME = "Name";
    public static final String KEY_PASSWORD = "Password";
    public static final String KEY_USERNAME = "Username";
    public static final String KEY_TYPE = "Type";
    public static final String KEY_QR_LINK = "QrLink";
    public static final String KEY_USER_DATA = "UserData";

    // Constructor
    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One editor is reused by every method, so each commit writes whatever that editor has
        // pending.
        editor = pref.edit();
    }

    /**
     * Writes all fields in one synchronous commit. The commit result is not checked.
     */
    public void createLoginSession(int id, String name, String username, String password, String qrLink, String type, UserModel userModel) {
        // Storing login value as TRUE
        editor.putBoolean(IS_LOGIN, true);

        // Storing id in pref
        editor.putInt(KEY_ID, id);

        // Storing name in pref
        editor.putString(KEY_NAME, name);

        // Storing username in pref
        editor.putString(KEY_USERNAME, username);

        // Storing password in pref
        editor.putString(KEY_PASSWORD, password);

        // Storing qrCodeUrl in pref
        editor.putString(KEY_QR_LINK, qrLink);

        // Storing type in pref
        editor.putString(KEY_TYPE, type);

        // Storing user in pref
        editor.putString(KEY_USER_DATA, Utility.toJson(userModel));

        // commit changes
        editor.commit();
    }

    /**
     * name must not be null. An empty name is ignored and the stored one kept.
     */
    public void editName(String name) {
        if(name.equals(""))
            return;
        // Storing name in pref
        editor.putString(KEY_NAME, name);

        // commit changes
        editor.commit();
    }

    /**
     * Null or empty tokens are ignored, so the stored token is kept.
     */
    public void setNotificationToken(String notificationToken) {
        if(notificationToken==null || notificationToken.isEmpty())
            return;
        editor.putString(NOTIFICATION_TOKEN,notificationToken);
        editor.commit();
    }


    /**
     * Returns the stored login status
     */
    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }

    public boolean checkLogin() {
        // Check login status
        return this.isLoggedIn();
    }

    public void setUser(UserModel userModel) {

        // Storing user in pref
        editor.putString(KEY_USER_DATA, Utility.toJson(userModel));
        editor.commit();
    }

    /**
     * Returns 0 when no session has been stored.
     */
    public int getUserId() {
        return (pref.getInt(KEY_ID, 0));
    }

    public String getName() {
        return (pref.getString(KEY_NAME, null));
    }

    public String getUsername() {
        return (pref.getString(KEY_USERNAME, null));
    }

    public String getPassword() {
        return (pref.getString(KEY_PASSWORD, null));
    }

    public String getType() {
        return (pref.getString(KEY_TYPE, null));
    }

    public String getQrLink() {
        return (pref.getString(KEY_QR_LINK, null));
    }

    /**
     * Returns null when nothing is stored or the stored JSON cannot be parsed.
     */
    public UserModel getUser() {
        String user = pref.getString(KEY_USER_DATA, null);
        if(user==null)
            return null;
        try {
            return Utility.fromJson(user, UserModel.class);
        }catch (Exception ex){
            return null;
        }
    }

    public String getNotificationToken() {
        return (pref.getString(NOTIFICATION_TOKEN, null));
    }

    /**
     * Holds only name and username; values are null when absent.
     */
    public HashMap<String, String> getUserData() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(KEY_NAME, pref.getString(KEY_NAME, null));
        user.put(KEY_USERNAME, pref.getString(KEY_USERNAME, null));
        // return user
        return user;
    }

    /**
     * Clear session details
     */
    public void logoutUser() {
        // Clearing all user data from Shared Preferences
        editor.clear();
        editor.commit();

    }
}
