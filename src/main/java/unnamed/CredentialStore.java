/*
 * Keeps one shared instance that holds a username and password in memory and writes them to a
 * private preferences file, while reads come back from that file rather than from the fields. The
 * preferences handle is set only by save or hasSavedCredentials, so one of them must run with a
 * Context before clear, getUsername or getPassword return or change anything.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A utility class used to store credentials in shared preference
 */
public class CredentialStore {

    /**
     * Created lazily on the first getInstance call and then shared by every caller.
     */
    private static CredentialStore instance = null;
    private SharedPreferences preferences = null;
    private String username;
    private String password;

    private CredentialStore() {
    }

    public static CredentialStore getInstance() {
        if (instance == null) {
            instance = new CredentialStore();
        }
        return instance;
    }

    /**
     * Save the credentials in shared preferences
     */
    public void save(Context context) {
        // Values come from the last setCredentials call; commit writes them before this method
        // returns.
        preferences = context.getSharedPreferences("sku", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("username", this.username);
        editor.putString("passward", this.password);
        editor.commit();
    }

    /**
     * Setter for username and password
     */
    public void setCredentials(String userName, String password) {
        this.username = userName;
        this.password = password;
    }

    /**
     * Clears the saved credentials
     */
    public void clear() {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.commit();
        }
    }

    /**
     * Tells if a saved username exists
     */
    public boolean hasSavedCredentials(Context context) {
        // Also loads the preferences handle that getUsername and getPassword read, so callers run
        // this first.
        preferences = context.getSharedPreferences("sku", Context.MODE_PRIVATE);
        if (preferences != null) {
            return preferences.getString("username", null) != null;
        } else {
            return false;
        }
    }

    /**
     * Getter for username
     */
    public String getUsername() {
        // Returns null until save or hasSavedCredentials has loaded the preferences.
        return preferences == null ?
                null : preferences.getString("username", null);
    }

    /**
     * Getter for password
     */
    public String getPassword() {
        return preferences == null ?
                null : preferences.getString("passward", null);
    }
}
