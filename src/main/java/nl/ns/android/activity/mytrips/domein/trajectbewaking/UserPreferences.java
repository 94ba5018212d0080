/*
 * Persists a single AppUser as Gson JSON under one preference key and reads it back. saveUser
 * writes with a synchronous commit, getUser parses the stored string again on each call, and
 * getBackendIdOrEmpty builds on getUser; removeUser deletes the key so later reads return empty.
 */
package nl.ns.android.activity.mytrips.domein.trajectbewaking;

import com.google.gson.Gson;

import java.util.Optional;

import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.AppUser;
import nl.ns.android.util.Preferences;
import nl.ns.component.common.legacy.ui.util.StringUtil;

import timber.log.Timber;

public final class UserPreferences {
    private static final Gson GSON = new Gson();

    private static final String PREFERENCE_USER = "preference:user";

    public static String getBackendIdOrEmpty() {
        String backendId = "";
        Optional<AppUser> appUser = getUser();
        if(appUser.isPresent() && appUser.get().getBackendId().isPresent()) {
            backendId = appUser.get().getBackendId().get();
        }

        return backendId;
    }

    public static Optional<AppUser> getUser() {
        // A missing key yields the empty default, which the check below maps to Optional.empty();
        // malformed JSON makes Gson throw instead.
        String userJson = Preferences.get().getString(PREFERENCE_USER, "");

        if (!StringUtil.isNullOrEmpty(userJson)) {
            return Optional.of(GSON.fromJson(userJson, AppUser.class));
        } else {
            return Optional.empty();
        }
    }

    public static void removeUser() {
        Preferences.removeValue(PREFERENCE_USER);
    }

    public static void saveUser(AppUser appUser) {
        // A null user is ignored and the stored value is left untouched; a failed commit is only
        // logged at debug level and is not reported to the caller.
        if (appUser != null) {
            boolean sharedPreferenceSuccessful = Preferences.get()
                    .edit()
                    .putString(PREFERENCE_USER, GSON.toJson(appUser))
                    .commit();

            if (!sharedPreferenceSuccessful) {
                Timber.d("Error storing user");
            } else {
                Timber.d("Stored user");
            }
        }
    }
}
