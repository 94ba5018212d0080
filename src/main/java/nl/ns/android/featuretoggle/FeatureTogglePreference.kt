/*
 * Keeps remotely delivered feature toggles in one private SharedPreferences file and hands them
 * back to the app. storeFeatureToggles walks a received list, picks known toggles by their remote
 * name, and writes each one's enabled flag and, for some, its string parameters under local keys.
 * getFeatureToggle and the companion getters later read the same file. Booleans are read through
 * an instance, while strings are read statically through the companion, so callers need no
 * instance for them. Every read and write resolves the preferences through
 * ReisplannerApplication.getAppContext().
 */
package nl.ns.android.featuretoggle

import android.content.Context
import nl.ns.android.ReisplannerApplication
import nl.ns.android.configuration.Configuration
import nl.ns.android.configuration.environments.Environment
import nl.ns.android.util.language.LanguageHelper
import nl.ns.lib.featuretoggle.domain.FeatureToggleStorage
import nl.ns.lib.featuretoggle.domain.model.FeatureToggle

/**
 * Name of the single preferences file shared by every read and write here; values stored under an
 * earlier name would no longer be found if it changed.
 */
private const val PREF_KEY = "APPLICATION_CONFIGURATION"

/**
 * Keys for toggles that carry parameters: each group holds one boolean flag key plus string keys
 * for the parameters copied from the remote toggle.
 */
private const val FEATURE_KTO3_ENABLED = "FEATURE_KTO3"
private const val FEATURE_KTO3_URL_KTO = "FEATURE_KTO3_URL"
private const val FEATURE_KTO3_MORE_INFO_URL = "FEATURE_KTO3_MORE_INFO_URL"

private const val FEATURE_SWAPP_ENABLED = "FEATURE_SWAPP"
private const val FEATURE_SWAPP_SMS_NUMBER = "FEATURE_SWAPP_SMS_NUMBER"
private const val FEATURE_SWAPP_WHATSAPP_NUMBER = "FEATURE_SWAPP_WHATSAPP_NUMBER"

private const val FEATURE_NSRA_CHAT_ENABLED = "FEATURE_NSRA_CHAT"
private const val FEATURE_NSRA_PHONE_NUMBER = "FEATURE_NSRA_PHONE_NUMBER"
private const val FEATURE_NSRA_WHATSAPP_NUMBER = "FEATURE_NSRA_WHATSAPP_NUMBER"

private const val FEATURE_REGISTER_JOURNEY = "FEATURE_REGISTER_JOURNEY"
/**
 * The register-journey widget texts and URLs are kept per language, with an _EN and an _NL key for
 * each item; the companion getters pick one of the pair at read time.
 */
private const val FEATURE_REGISTER_JOURNEY_BUTTON_TEXT_EN = "FEATURE_REGISTER_JOURNEY_BUTTON_TEXT_EN"
private const val FEATURE_REGISTER_JOURNEY_BUTTON_TEXT_NL = "FEATURE_REGISTER_JOURNEY_BUTTON_TEXT_NL"
private const val FEATURE_REGISTER_JOURNEY_BUTTONURL_EN = "FEATURE_REGISTER_JOURNEY_BUTTONURL_EN"
private const val FEATURE_REGISTER_JOURNEY_BUTTONURL_NL = "FEATURE_REGISTER_JOURNEY_BUTTONURL_NL"
private const val FEATURE_REGISTER_JOURNEY_FOOTER_TEXT_EN = "FEATURE_REGISTER_JOURNEY_FOOTER_TEXT_EN"
private const val FEATURE_REGISTER_JOURNEY_FOOTER_TEXT_NL = "FEATURE_REGISTER_JOURNEY_FOOTER_TEXT_NL"
private const val FEATURE_REGISTER_JOURNEY_FOOTERURL_EN = "FEATURE_REGISTER_JOURNEY_FOOTERURL_EN"
private const val FEATURE_REGISTER_JOURNEY_FOOTERURL_NL = "FEATURE_REGISTER_JOURNEY_FOOTERURL_NL"
private const val FEATURE_REGISTER_JOURNEY_INFO_TEXT_EN = "FEATURE_REGISTER_JOURNEY_INFO_TEXT_EN"
private const val FEATURE_REGISTER_JOURNEY_INFO_TEXT_NL = "FEATURE_REGISTER_JOURNEY_INFO_TEXT_NL"
private const val FEATURE_REGISTER_JOURNEY_READMOREURL_EN = "FEATURE_REGISTER_JOURNEY_READMOREURL_EN"
private const val FEATURE_REGISTER_JOURNEY_READMOREURL_NL = "FEATURE_REGISTER_JOURNEY_READMOREURL_NL"
private const val FEATURE_REGISTER_JOURNEY_TITLE_EN = "FEATURE_REGISTER_JOURNEY_TITLE_EN"
private const val FEATURE_REGISTER_JOURNEY_TITLE_NL = "FEATURE_REGISTER_JOURNEY_TITLE_NL"
private const val FEATURE_REGISTER_JOURNEY_READ_MORE_EN = "FEATURE_REGISTER_JOURNEY_READ_MORE_EN"
private const val FEATURE_REGISTER_JOURNEY_READ_MORE_NL = "FEATURE_REGISTER_JOURNEY_READ_MORE_NL"

/**
 * Keys for toggles that store only their enabled flag, with no parameters.
 */
private const val FEATURE_TOEGANKELIJKE_REIZEN = "FEATURE_TOEGANKELIJKEREIZEN"
private const val FEATURE_EHIJR_TRAVEL_ADVICE_ENABLED = "FEATURE_EHIJR_TRAVEL_ADVICE"
private const val FEATURE_TRIP_INFO_ON_HOME_PAGE = "FEATURE_TRIP_INFO_HOME"
private const val FEATURE_LORROVIA_FEEDBACK_TAB = "FEATURE_LORROVIA"
private const val FEATURE_MIGRATE_SECTION_MONITORING = "FEATURE_MIGRATE_SECTION_MONITORING"
private const val FEATURE_SAMENREISKORTING = "FEATURE_SAMENREISKORTING"
private const val FEATURE_SAMENREISTICKET_DAL = "FEATURE_SAMENREISTICKET_DAL"
private const val FEATURE_HIGHLIGHT_FEATURES_WIDGET = "FEATURE_HIGHLIGHT_FEATURES_WIDGET"
private const val FEATURE_TRAIN_DETECTION = "FEATURE_TRAIN_DETECTION"
private const val FEATURE_REGISTER_JOURNEY_HOME_PAGE = "FEATURE_REGISTER_JOURNEY_HOME"
private const val FEATURE_REGISTER_JOURNEY_TRIP_DETAIL_PAGE = "FEATURE_REGISTER_JOURNEY_TRIP_DETAIL"
private const val FEATURE_REGISTER_JOURNEY_MY_TRIPS_PAGE = "FEATURE_REGISTER_JOURNEY_MY_TRIPS"
private const val FEATURE_REGISTER_JOURNEY_NATIVE = "FEATURE_REGISTER_JOURNEY_NATIVE"
private const val FEATURE_API_CACHING = "FEATURE_API_CACHING"

/**
 * Storage backend for feature toggles built on SharedPreferences; it holds no state of its own, so
 * any number of instances see the same values.
 */
class FeatureTogglePreference : FeatureToggleStorage {

    /**
     * Reads the flag from the preferences file on each call and returns defaultValue if the key
     * was never written. A stored value is found only when key is one of the local key strings
     * written by storeFeatureToggles, such as "FEATURE_SWAPP", not the remote name "swapp".
     */
    override fun getFeatureToggle(key: String, defaultValue: Boolean): Boolean {
        return ReisplannerApplication
            .getAppContext()
            .getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE)
            .getBoolean(key, defaultValue)
    }

    /**
     * Toggles that are not in the list keep their earlier stored values, so an empty list changes
     * nothing. Each lookup uses find, so with duplicate names only the first match counts, and
     * names must match exactly, case included. Every value is written through its own editor and
     * apply call, so the writes are not one atomic batch.
     */
    override fun storeFeatureToggles(featureToggles: List<FeatureToggle>) {

        val kto3 = featureToggles.find {
            it.name == "ktoQuestionnaire3"
        }
        // Both parameters are copied on every store, so a value dropped remotely is cleared
        // locally too: a missing key or a null parameters map gives null, and putString with null
        // removes the stored string.
        kto3?.let {
            saveBoolean(FEATURE_KTO3_ENABLED, it.enabled)
            setKto3MoreInfoUrl(it.parameters?.get("kto3moreinfourl"))
            setKto3Url(it.parameters?.get("url"))
        }

        val swapp = featureToggles.find {
            it.name == "swapp"
        }
        // Example: "swapp" with enabled true and only "smsNumber" in its parameters stores true
        // under FEATURE_SWAPP, saves the SMS number, and removes the WhatsApp number, which
        // readString then reports as "".
        swapp?.let {
            saveBoolean(FEATURE_SWAPP_ENABLED, it.enabled)
            setSwappSmsNumber(it.parameters?.get("smsNumber"))
            setSwappWhatsappNumber(it.parameters?.get("whatsappNumber"))
        }

        val nsraChat = featureToggles.find {
            it.name == "nsra_chat"
        }
        nsraChat?.let {
            saveBoolean(FEATURE_NSRA_CHAT_ENABLED, it.enabled)
            setNsraWhatsappNumber(it.parameters?.get("whatsappNumber"))
            setNsraPhoneNumber(it.parameters?.get("phoneNumber"))
        }

        // Remote parameter names use a url_ or copy_ prefix with an _nl or _en suffix, and they
        // map onto local keys with different names. For example, "url_button_nl" goes to
        // FEATURE_REGISTER_JOURNEY_BUTTONURL_NL and "copy_read_more_en" to
        // FEATURE_REGISTER_JOURNEY_READ_MORE_EN. A new parameter needs a key constant, a setter
        // and a line here.
        val registerJourneyWidget = featureToggles.find {
            it.name == "showRegisterJourneyWidget"
        }
        registerJourneyWidget?.let {
            saveBoolean(FEATURE_REGISTER_JOURNEY, it.enabled)
            setRegisterJourneyButtonUrlNl(it.parameters?.get("url_button_nl"))
            setRegisterJourneyButtonUrlEn(it.parameters?.get("url_button_en"))
            setRegisterJourneyFooterUrlNl(it.parameters?.get("url_footer_nl"))
            setRegisterJourneyFooterUrlEn(it.parameters?.get("url_footer_en"))
            setRegisterJourneyReadMoreUrlNl(it.parameters?.get("url_read_more_nl"))
            setRegisterJourneyReadMoreUrlEn(it.parameters?.get("url_read_more_en"))
            setRegisterJourneyTitleNl(it.parameters?.get("copy_title_nl"))
            setRegisterJourneyButtonTextNl(it.parameters?.get("copy_button_nl"))
            setRegisterJourneyFooterTextNl(it.parameters?.get("copy_footer_nl"))
            setRegisterJourneyInfoTextNl(it.parameters?.get("copy_info_nl"))
            setRegisterJourneyReadMoreNl(it.parameters?.get("copy_read_more_nl"))
            setRegisterJourneyTitleEn(it.parameters?.get("copy_title_en"))
            setRegisterJourneyButtonTextEn(it.parameters?.get("copy_button_en"))
            setRegisterJourneyFooterTextEn(it.parameters?.get("copy_footer_en"))
            setRegisterJourneyInfoTextEn(it.parameters?.get("copy_info_en"))
            setRegisterJourneyReadMoreEn(it.parameters?.get("copy_read_more_en"))
        }

        // From here on, toggles store only their enabled flag; any parameters they carry are
        // ignored.
        val toegankelijkeReizen = featureToggles.find {
            it.name == "toegankelijkeReizen"
        }
        toegankelijkeReizen?.let {
            saveBoolean(FEATURE_TOEGANKELIJKE_REIZEN, it.enabled)
        }

        val ehijrMivaTecEnabled = featureToggles.find {
            it.name == "EhijrMivaTec"
        }
        ehijrMivaTecEnabled?.let {
            saveBoolean(FEATURE_EHIJR_TRAVEL_ADVICE_ENABLED, it.enabled)
        }

        // In Kotlin, equals and == compare string contents the same way, so these lookups are
        // exact, case-sensitive matches like the others.
        val  tripInfoOnHomePage = featureToggles.find {
            it.name.equals("showTripInfoOnHome")
        }
        tripInfoOnHomePage?.let {
            saveBoolean(FEATURE_TRIP_INFO_ON_HOME_PAGE, it.enabled)
        }

        val  lorroviaFeedbackTab = featureToggles.find {
            it.name.equals("lorrovia")
        }
        lorroviaFeedbackTab?.let {
            saveBoolean(FEATURE_LORROVIA_FEEDBACK_TAB, it.enabled)
        }

        val  migrateSectionMonitoring = featureToggles.find {
            it.name.equals("migrateSectionMonitoring")
        }
        migrateSectionMonitoring?.let {
            saveBoolean(FEATURE_MIGRATE_SECTION_MONITORING, it.enabled)
        }

        // The local key does not follow from the remote name ("travelCompanionDiscount2" goes to
        // FEATURE_SAMENREISKORTING), so renaming either end means updating this mapping.
        val travelCompanionDiscountEnabled = featureToggles.find {
            it.name.equals("travelCompanionDiscount2")
        }
        travelCompanionDiscountEnabled?.let {
            saveBoolean(FEATURE_SAMENREISKORTING, it.enabled)
        }

        val travelCompanionTicketEnabled = featureToggles.find {
            it.name.equals("travelCompanionTicket")
        }
        travelCompanionTicketEnabled?.let {
            saveBoolean(FEATURE_SAMENREISTICKET_DAL, it.enabled)
        }

        val widgetHighlightedFeaturesEnabled = featureToggles.find {
            it.name == "highlightedFeaturesWidget"
        }
        widgetHighlightedFeaturesEnabled?.let {
            saveBoolean(FEATURE_HIGHLIGHT_FEATURES_WIDGET, it.enabled)
        }

        val vehicleDetectionEnabled = featureToggles.find {
            it.name == "vehicleDetection"
        }
        vehicleDetectionEnabled?.let {
            saveBoolean(FEATURE_TRAIN_DETECTION, it.enabled)
        }

        val registerJourneyEnabledOnHomePage = featureToggles.find {
            it.name == "registerJourneyHomePlannerForm"
        }
        registerJourneyEnabledOnHomePage?.let {
            saveBoolean(FEATURE_REGISTER_JOURNEY_HOME_PAGE, it.enabled)
        }

        val registerJourneyEnabledOnTripDetailPage = featureToggles.find {
            it.name == "registerJourneyTripDetail"
        }
        registerJourneyEnabledOnTripDetailPage?.let {
            saveBoolean(FEATURE_REGISTER_JOURNEY_TRIP_DETAIL_PAGE, it.enabled)
        }

        val registerJourneyEnabledOnMyJourneysPage = featureToggles.find {
            it.name == "registerJourneyMyTrips"
        }
        registerJourneyEnabledOnMyJourneysPage?.let {
            saveBoolean(FEATURE_REGISTER_JOURNEY_MY_TRIPS_PAGE, it.enabled)
        }

        // Only the toggle's presence in the list decides whether the key is written; when the
        // toggle is absent, any earlier stored value is kept.
        val registerJourneyNative = featureToggles.find {
            it.name == "registerJourneyNative_work_in_progress"
        }
        registerJourneyNative?.let {
            // stored as disabled regardless of the remote value
            saveBoolean(FEATURE_REGISTER_JOURNEY_NATIVE, false)
        }
        
        // Last toggle handled. Adding a toggle means a key constant and a find/let block like this
        // one.
        val androidApiCachingEnabled = featureToggles.find {
            it.name.equals("androidApiCaching")
        }
        androidApiCachingEnabled?.let {
            saveBoolean(FEATURE_API_CACHING, it.enabled)
        }
    }

    /**
     * Writes the string through a fresh editor, or removes the key when the value is null. apply
     * updates the in-memory preferences at once and saves to disk in the background, so a read
     * right afterwards already sees the new value.
     */
    private fun saveString(key: String, value: String?) {
        val pref =
            ReisplannerApplication.getAppContext()
                .getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE)
                .edit()
        pref.putString(key, value)
        pref.apply()
    }

    /**
     * Same pattern as saveString, but for flags. The value is never null, so the key always exists
     * after the call and getFeatureToggle no longer returns its default for it.
     */
    private fun saveBoolean(key: String, value: Boolean) {
        val pref =
            ReisplannerApplication.getAppContext()
                .getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE)
                .edit()
        pref.putBoolean(key, value)
        pref.apply()
    }

    /**
     * Static string readers over the same preferences file. Each getter reads at call time without
     * caching, so it reflects the latest store and the current language.
     */
    companion object {
        val swappWhatsappNumber: String get() = readString(FEATURE_SWAPP_WHATSAPP_NUMBER)
        val swappSMSNumber: String get() = readString(FEATURE_SWAPP_SMS_NUMBER)
        val nsraWhatsappNumber: String get() = readString(FEATURE_NSRA_WHATSAPP_NUMBER)
        val nsraPhoneNumber: String get() = readString(FEATURE_NSRA_PHONE_NUMBER)
        /**
         * In the ACCEPTANCE environment a fixed link is returned and the stored "url" parameter is
         * ignored; in any other environment the stored value is read, or "" if there is none.
         */
        val kto3Url: String
            get() {
                val configuration = Configuration.getInstance()
                return if (configuration.currentEnvironment == Environment.ACCEPTANCE) "https://survey-acceptance.example/link/feedback" else readString(
                    FEATURE_KTO3_URL_KTO
                )
            }
        val kto3MoreInfoUrl: String get() = readString(FEATURE_KTO3_MORE_INFO_URL)
        @JvmStatic
        val widgetRegisterJourneyInfoText: String
            get() = if (LanguageHelper.languageIsDutch()) readString(FEATURE_REGISTER_JOURNEY_INFO_TEXT_NL) else readString(
                FEATURE_REGISTER_JOURNEY_INFO_TEXT_EN
            )
        /**
         * Like the other widget getters, this reads the _NL key when
         * LanguageHelper.languageIsDutch() is true and the _EN key otherwise. There is no fallback
         * to the other language, so a missing Dutch value yields "" even when the English one is
         * stored.
         */
        val widgetRegisterJourneyReadMoreUrl: String
            get() = if (LanguageHelper.languageIsDutch()) readString(FEATURE_REGISTER_JOURNEY_READMOREURL_NL) else readString(
                FEATURE_REGISTER_JOURNEY_READMOREURL_EN
            )
        val widgetRegisterJourneyTitle: String
            get() = if (LanguageHelper.languageIsDutch()) readString(FEATURE_REGISTER_JOURNEY_TITLE_NL) else readString(
                FEATURE_REGISTER_JOURNEY_TITLE_EN
            )
        val widgetRegisterJourneyButtonText: String
            get() = if (LanguageHelper.languageIsDutch()) readString(FEATURE_REGISTER_JOURNEY_BUTTON_TEXT_NL) else readString(
                FEATURE_REGISTER_JOURNEY_BUTTON_TEXT_EN
            )
        val widgetRegisterJourneyButtonUrl: String
            get() = if (LanguageHelper.languageIsDutch()) readString(FEATURE_REGISTER_JOURNEY_BUTTONURL_NL) else readString(
                FEATURE_REGISTER_JOURNEY_BUTTONURL_EN
            )
        val widgetRegisterJourneyFooterText: String
            get() = if (LanguageHelper.languageIsDutch()) readString(FEATURE_REGISTER_JOURNEY_FOOTER_TEXT_NL) else readString(
                FEATURE_REGISTER_JOURNEY_FOOTER_TEXT_EN
            )
        val widgetRegisterJourneyFooterUrl: String
            get() = if (LanguageHelper.languageIsDutch()) readString(FEATURE_REGISTER_JOURNEY_FOOTERURL_NL) else readString(
                FEATURE_REGISTER_JOURNEY_FOOTERURL_EN
            )
        val widgetRegisterJourneyWidgetReadMore: String
            get() = if (LanguageHelper.languageIsDutch()) readString(FEATURE_REGISTER_JOURNEY_READ_MORE_NL) else readString(
                FEATURE_REGISTER_JOURNEY_READ_MORE_EN
            )

        /**
         * Returns the stored string, or "" when the key is absent. The ?: turns getString's
         * nullable result into a non-null String, so a value that was never stored and one that
         * was removed look the same to callers.
         */
        private fun readString(feature: String): String {
            val pref = ReisplannerApplication
                .getAppContext()
                .getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE)
            return pref.getString(feature, "") ?: ""
        }
    }

    /**
     * Each setter below forwards one nullable parameter to saveString under a fixed key, so
     * passing null deletes that key.
     */
    private fun setSwappWhatsappNumber(phoneNumber: String?) {
        saveString(FEATURE_SWAPP_WHATSAPP_NUMBER, phoneNumber)
    }

    private fun setSwappSmsNumber(s: String?) {
        saveString(FEATURE_SWAPP_SMS_NUMBER, s)
    }

    private fun setNsraWhatsappNumber(s: String?) {
        saveString(FEATURE_NSRA_WHATSAPP_NUMBER, s)
    }

    private fun setNsraPhoneNumber(s: String?) {
        saveString(FEATURE_NSRA_PHONE_NUMBER, s)
    }

    private fun setKto3Url(s: String?) {
        saveString(FEATURE_KTO3_URL_KTO, s)
    }

    private fun setKto3MoreInfoUrl(s: String?) {
        saveString(FEATURE_KTO3_MORE_INFO_URL, s)
    }

    /**
     * Dutch and English setters are separate so storeFeatureToggles can map each remote _nl or _en
     * parameter to its own key.
     */
    private fun setRegisterJourneyInfoTextEn(s: String?) {
        saveString(FEATURE_REGISTER_JOURNEY_INFO_TEXT_EN, s)
    }

    private fun setRegisterJourneyInfoTextNl(s: String?) {
        saveString(FEATURE_REGISTER_JOURNEY_INFO_TEXT_NL, s)
    }

    private fun setRegisterJourneyReadMoreUrlNl(s: String?) {
        saveString(FEATURE_REGISTER_JOURNEY_READMOREURL_NL, s)
    }

    private fun setRegisterJourneyReadMoreUrlEn(s: String?) {
        saveString(FEATURE_REGISTER_JOURNEY_READMOREURL_EN, s)
    }

    private fun setRegisterJourneyTitleNl(s: String?) {
        saveString(FEATURE_REGISTER_JOURNEY_TITLE_NL, s)
    }

    private fun setRegisterJourneyTitleEn(s: String?) {
        saveString(FEATURE_REGISTER_JOURNEY_TITLE_EN, s)
    }

    private fun setRegisterJourneyButtonTextNl(s: String?) {
        saveString(FEATURE_REGISTER_JOURNEY_BUTTON_TEXT_NL, s)
    }

    private fun setRegisterJourneyButtonTextEn(s: String?) {
        saveString(FEATURE_REGISTER_JOURNEY_BUTTON_TEXT_EN, s)
    }

    private fun setRegisterJourneyButtonUrlNl(s: String?) {
        saveString(FEATURE_REGISTER_JOURNEY_BUTTONURL_NL, s)
    }

    private fun setRegisterJourneyButtonUrlEn(s: String?) {
        saveString(FEATURE_REGISTER_JOURNEY_BUTTONURL_EN, s)
    }

    private fun setRegisterJourneyFooterTextNl(s: String?) {
        saveString(FEATURE_REGISTER_JOURNEY_FOOTER_TEXT_NL, s)
    }

    private fun setRegisterJourneyFooterTextEn(s: String?) {
        saveString(FEATURE_REGISTER_JOURNEY_FOOTER_TEXT_EN, s)
    }

    private fun setRegisterJourneyFooterUrlNl(s: String?) {
        saveString(FEATURE_REGISTER_JOURNEY_FOOTERURL_NL, s)
    }

    private fun setRegisterJourneyFooterUrlEn(s: String?) {
        saveString(FEATURE_REGISTER_JOURNEY_FOOTERURL_EN, s)
    }

    private fun setRegisterJourneyReadMoreNl(s: String?) {
        saveString(FEATURE_REGISTER_JOURNEY_READ_MORE_NL, s)
    }

    /**
     * Last setter. It pairs with widgetRegisterJourneyWidgetReadMore, which reads this key when
     * the language is not Dutch.
     */
    private fun setRegisterJourneyReadMoreEn(s: String?) {
        saveString(FEATURE_REGISTER_JOURNEY_READ_MORE_EN, s)
    }
}
