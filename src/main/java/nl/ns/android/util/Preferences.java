package nl.ns.android.util;

import android.content.SharedPreferences;

import hirondelle.date4j.DateTime;

import java.util.TimeZone;
import java.util.UUID;

import nl.ns.android.domein.prijzen.Product;
import nl.ns.android.service.PropertyServiceImpl;
import nl.ns.commonandroid.reisplanner.Klasse;

import org.koin.core.qualifier.QualifierKt;
import org.koin.java.KoinJavaComponent;

/**
 * Utility class for easy access to the application preferences.
 */
public final class Preferences {
    private static final String APPID = "UUID";
    private static final String LAATSTE_UPDATE_WIDGET = "lastWidgetUpdate";
    private static final String KTO3_USERID = "kto3_userid";
    private static final String HIGHLIGHT_FEATURES_WIDGET_ENABLED = "highlight_features_widget_enabled";
    private static final String TOEGANKELIJKHEID = "TOEGANKELIJKHEID";
    private static final String ONLY_REGIONAL_TRAINS = "ONLY_REGIONAL_TRAINS";
    private static final String ZAKELIJK_PHONE_NUMBER = "zakelijkPhoneNumber";
    private static final String KLASSE = "klasse";
    private static final String PRODUCT = "product";

    private Preferences() {
        // helper class
    }

    /**
     * Every accessor reads the same named SharedPreferences instance from Koin.
     */
    public static SharedPreferences get() {
        return KoinJavaComponent.get(SharedPreferences.class, QualifierKt.named("REISPLANNER_PREFERENCES_QUALIFIER"));
    }

    /**
     * Get the unique id of this application. This {@link UUID} is generated if
     * not available.
     *
     * @return the uniqueId for this app
     */
    public static String getApplicationUID() {
        // Created once and then kept; the write is asynchronous, but get() returns the in-memory
        // value at once.
        if (!get().contains(Preferences.APPID)) {
            UUID uuid = UUID.randomUUID();
            SharedPreferences.Editor editor = get().edit();
            editor.putString(Preferences.APPID, uuid.toString());
            editor.apply();
        }
        return get().getString(Preferences.APPID, "");
    }

    /**
     * A fresh id is stored on first read, so later calls return the same value.
     */
    public static String getKtoUserid() {
        String ktoId = Preferences.get().getString(KTO3_USERID, null);
        if (ktoId == null) {
            ktoId = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = Preferences.get().edit();
            editor.putString(KTO3_USERID, ktoId);
            editor.apply();
        }
        return ktoId;
    }

    public static DateTime getLaatsteUpdatetijdWidget() {
        // Returns null when no update time was ever stored.
        return Preferences.get().contains(Preferences.LAATSTE_UPDATE_WIDGET) ? DateTime.forInstant(Preferences.get().getLong(Preferences.LAATSTE_UPDATE_WIDGET, 0), TimeZone.getDefault()) : null;
    }

    /**
     * Get the preference that determines if the regional-trains-only trip option is activated or not.
     */
    public static boolean getTripOptionRegionalTrainsOnly() {
        // These trip options are stored through PropertyServiceImpl, not in these
        // SharedPreferences.
        return new PropertyServiceImpl().getPropertyAsBoolean(ONLY_REGIONAL_TRAINS);
    }

    /**
     * Get the preference that determines if the accessibility trip option is activated or not.
     */
    public static boolean getTripOptionToegankelijkeReizen() {
        return new PropertyServiceImpl().getPropertyAsBoolean(TOEGANKELIJKHEID, false);
    }

    /**
     * The travel class prices are shown for; second class until one is chosen.
     */
    public static Klasse getKlasse() {
        return Klasse.valueOf(Preferences.get().getString(KLASSE, Klasse.KLASSE_2.name()));
    }

    /**
     * The subscription prices are shown for; none until one is chosen.
     */
    public static Product getProduct() {
        return Product.valueOf(Preferences.get().getString(PRODUCT, Product.GEEN.name()));
    }

    public static String getZakelijkPhoneNumber() {
        return Preferences.get().getString(ZAKELIJK_PHONE_NUMBER, "");
    }

    public static boolean isHighlightFeaturesWidgetEnabled() {
        // Defaults to enabled when never set.
        return Preferences.get().getBoolean(HIGHLIGHT_FEATURES_WIDGET_ENABLED, true);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return Preferences.get().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        Preferences.get().edit().putBoolean(key, value).apply();
    }

    public static void removeValue(String key) {
        Preferences.get().edit().remove(key).apply();
    }

    public static void resetLaatsteUpdatetijdWidget() {
        // Stores the current instant in epoch milliseconds.
        Long time = DateTime.now(TimeZone.getDefault()).getMilliseconds(TimeZone.getDefault());
        SharedPreferences.Editor editor = Preferences.get().edit();
        editor.putLong(LAATSTE_UPDATE_WIDGET, time);
        editor.apply();
    }

    public static void setHighlightFeaturesWidgetEnabled(boolean enabled) {
        SharedPreferences.Editor editor = Preferences.get().edit();
        editor.putBoolean(HIGHLIGHT_FEATURES_WIDGET_ENABLED, enabled);
        editor.apply();
    }

    /**
     * Set the preference that determines if the regional-trains-only trip option is activated or not.
     *
     * @param regionalTrainsOnly value true activates the trip option persistent
     */
    public static void setTripOptionRegionalTrainsOnly(boolean regionalTrainsOnly) {
        new PropertyServiceImpl().createOrUpdateProperty(ONLY_REGIONAL_TRAINS, Boolean.toString(regionalTrainsOnly));
    }


    /**
     * Set the preference that determines if the accessibility trip option is activated or not.
     *
     * @param toegankelijkeReizen value true activates the trip option persistent
     */
    public static void setTripOptionToegankelijkeReizen(boolean toegankelijkeReizen) {
        new PropertyServiceImpl().createOrUpdateProperty(TOEGANKELIJKHEID, Boolean.toString(toegankelijkeReizen));
    }

    public static void setKlasse(Klasse klasse) {
        Preferences.get().edit().putString(KLASSE, klasse.name()).apply();
    }

    public static void setProduct(Product product) {
        Preferences.get().edit().putString(PRODUCT, product.name()).apply();
    }

    public static void setZakelijkPhoneNumber(String phoneNumber) {
        SharedPreferences.Editor editor = Preferences.get().edit();
        editor.putString(ZAKELIJK_PHONE_NUMBER, phoneNumber);
        editor.apply();
    }
}
