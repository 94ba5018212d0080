/*
 * Stores consent per group in the SDK's own shared preferences, together with the loaded domain,
 * the language, the profile id and the last saved interaction. startSDK must run first, because it
 * records the domain; changing the domain wipes the saved groups and the interaction, so the
 * banner is due again. Preference-center switches collect in updatedConsent until saveConsent
 * writes every optional group and broadcasts the changed ones inside the app. Both screens are
 * AlertDialogs whose buttons save first and then notify the single listener. Reads go straight to
 * the preferences and see only saved values.
 */
package com.lansano.otpublishers.headless.Public

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import com.lansano.otpublishers.headless.gcm.consent.OTConsentType
import com.lansano.otpublishers.headless.gcm.consent.OTGCMConsentStatus
import com.lansano.otpublishers.headless.gcm.consent.OTGoogleConsentModeData
import java.util.UUID

/**
 * Keeps the user's consent per category (group) of the domain that [startSDK] loaded, in the
 * SDK's own shared preferences, and shows the preference center where the user changes it.
 *
 * A status is 1 when consent is given, 0 when it is refused and -1 when it was never saved.
 * Group "0" holds the strictly necessary cookies and is always active; the SDKs of the domain fall
 * under the analytics group.
 */
class OTPublishersHeadlessSDK(context: Context) {

    /**
     * The application context is kept, so this object does not hold on to the activity it was made
     * from; the given context is used only when it has none.
     */
    private val appContext: Context = context.applicationContext ?: context

    /**
     * All instances read and write this same file, since its name is fixed.
     */
    private val preferences: SharedPreferences =
        appContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Changes made in the preference center that are not saved yet.
     */
    private val updatedConsent = mutableMapOf<String, Int>()

    /**
     * Only the last listener added is kept.
     */
    private var eventListener: OTEventListener? = null

    val currentActiveProfile: String
        /**
         * Synchronized, so two first reads cannot each make and store a different random id. Once
         * stored, the same id is returned until startSDK receives a profile id.
         */
        @Synchronized get() = preferences.getString(KEY_PROFILE_ID, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_PROFILE_ID, it).apply() }

    /**
     * Built anew on each read from the saved consent: analytics from group 2 and all three ad
     * signals from group 3. A group never saved gives UNKNOWN.
     */
    val otGoogleConsentModeData: OTGoogleConsentModeData
        get() = OTGoogleConsentModeData(
            OTConsentType(
                analyticsStorage = OTGCMConsentStatus.fromConsent(getConsentStatusForGroupId(ANALYTICS_GROUP)),
                adStorage = OTGCMConsentStatus.fromConsent(getConsentStatusForGroupId(ADVERTISING_GROUP)),
                adUserData = OTGCMConsentStatus.fromConsent(getConsentStatusForGroupId(ADVERTISING_GROUP)),
                adPersonalization = OTGCMConsentStatus.fromConsent(getConsentStatusForGroupId(ADVERTISING_GROUP)),
            ),
        )

    /**
     * Loads the domain [domainId] in [languageCode]. Consent saved for another domain does not
     * hold for this one and is cleared. [callback] is called before this returns.
     */
    @Synchronized
    fun startSDK(
        domainURL: String,
        domainId: String,
        languageCode: String,
        params: OTSdkParams?,
        loadOffline: Boolean,
        callback: OTCallback,
    ) {
        // Blank means empty or whitespace only; nothing is stored then, and the domain loaded
        // earlier stays.
        if (domainURL.isBlank() || domainId.isBlank() || languageCode.isBlank()) {
            log(Log.ERROR, "startSDK: domain URL, domain id and language are required")
            callback.onFailure(OTResponse(RESPONSE_TYPE, 400, "Invalid parameters", null))
            return
        }
        val editor = preferences.edit()
        // This is also true on the first start, when no domain is stored yet; removing keys that
        // are absent does nothing.
        if (preferences.getString(KEY_DOMAIN_ID, null) != domainId) {
            // Group 0 is removed too, though reads of it always give 1.
            GROUPS.keys.forEach { editor.remove(groupKey(it)) }
            editor.remove(KEY_SAVED_INTERACTION)
        }
        // These are chained onto the same editor, so the wipe and the new domain are written
        // together by one apply.
        editor.putString(KEY_DOMAIN_ID, domainId).putString(KEY_LANGUAGE, languageCode)
        params?.profileId?.let { editor.putString(KEY_PROFILE_ID, it) }
        // apply updates the in-memory preferences at once and writes the file later, so
        // shouldShowBanner sees the change right after this call.
        editor.apply()
        // Unsaved switches belong to the previous state and are dropped.
        updatedConsent.clear()
        log(Log.INFO, "startSDK: loaded $domainId from $domainURL (offline: $loadOffline)")
        // responseData is always null here.
        callback.onSuccess(OTResponse(RESPONSE_TYPE, 200, "Data loaded for $domainId", null))
    }

    /**
     * True once a domain is loaded and the user has not saved a choice for it yet.
     */
    fun shouldShowBanner(): Boolean =
        preferences.contains(KEY_DOMAIN_ID) && !preferences.contains(KEY_SAVED_INTERACTION)

    /**
     * An unknown group id gives -1, the same as a group never saved, so callers cannot tell the
     * two apart. Group 0 gives 1 without a read. Example: before any save "2" gives -1, and after
     * saveConsent("Banner - Reject All") it gives 0.
     */
    fun getConsentStatusForGroupId(customGroupId: String): Int {
        if (customGroupId !in GROUPS) return -1
        if (customGroupId == ALWAYS_ACTIVE_GROUP) return 1
        // Unsaved changes in updatedConsent are not seen here.
        return preferences.getInt(groupKey(customGroupId), -1)
    }

    /**
     * Every non-blank sdkId gets the status of the analytics group, so all SDKs share one answer.
     */
    fun getConsentStatusForSDKId(sdkId: String): Int =
        if (sdkId.isBlank()) -1 else getConsentStatusForGroupId(ANALYTICS_GROUP)

    /**
     * Changes the consent of a group in the preference center; [saveConsent] keeps it.
     */
    @Synchronized
    fun updatePurposeConsent(customGroupId: String, consent: Boolean) {
        // Group 0 and unknown ids are ignored, so saveConsent never takes them from the switches.
        if (customGroupId !in GROUPS || customGroupId == ALWAYS_ACTIVE_GROUP) return
        // A later call for the same group overwrites the earlier one, so only the last switch
        // state counts.
        updatedConsent[customGroupId] = if (consent) 1 else 0
    }

    @Synchronized
    fun resetUpdatedConsent() {
        // Also called when the preference center closes, after any button's save, so closing
        // without a button discards the switches.
        updatedConsent.clear()
    }

    /**
     * Saves the consent of every group: all given for an "Allow All" interaction, all refused for
     * "Reject All", otherwise the updated choices, with groups never chosen counting as refused.
     * Each changed group is broadcast in this app, the group id as action.
     */
    @Synchronized
    fun saveConsent(interactionType: String) {
        val editor = preferences.edit()
        val changed = mutableMapOf<String, Int>()
        // Every optional group is written, not only the changed ones, so after a save no optional
        // group reads -1. Example for a confirm: group 1 switched on, group 2 untouched and never
        // saved, and group 3 saved as 1 give 1, 0 and 1.
        GROUPS.keys.filter { it != ALWAYS_ACTIVE_GROUP }.forEach { group ->
            val status = when {
                // Matched by suffix, so "Banner - Allow All" and "Preference Center - Allow All"
                // both give all 1s, while "Preference Center - Confirm" falls through to the
                // switches.
                interactionType.endsWith(ALLOW_ALL) -> 1
                // Otherwise an unsaved switch wins, then the saved status, with -1 counted as 0.
                interactionType.endsWith(REJECT_ALL) -> 0
                else -> updatedConsent[group] ?: getConsentStatusForGroupId(group).coerceAtLeast(0)
            }
            // Compared with the raw stored value, so a first save marks every group as changed,
            // since -1 never equals 0 or 1.
            if (preferences.getInt(groupKey(group), -1) != status) changed[group] = status
            editor.putInt(groupKey(group), status)
        }
        // commit writes synchronously, unlike the apply in startSDK, so the file holds the consent
        // before any broadcast goes out. Storing the interaction makes shouldShowBanner false.
        editor.putString(KEY_SAVED_INTERACTION, interactionType).commit()
        // Cleared so that a later save does not reuse these switches.
        updatedConsent.clear()
        log(Log.INFO, "saveConsent: $interactionType")
        // Sent only for changed groups and only to this app's package. The action is the bare
        // group id, such as "2", and the extra carries 0 or 1.
        changed.forEach { (group, status) ->
            appContext.sendBroadcast(
                Intent(group).setPackage(appContext.packageName).putExtra(EXTRA_CONSENT_STATUS, status),
            )
        }
    }

    /**
     * Replaces any earlier listener; the dialogs read it when their buttons are pressed.
     */
    fun addEventListener(activity: FragmentActivity, listener: OTEventListener) {
        eventListener = listener
    }

    /**
     * Shows the banner: allow all, reject all, or open the preference center. It cannot be
     * cancelled, so the user leaves it only with a choice.
     */
    fun showBannerUI(activity: FragmentActivity) {
        // The banner's buttons save first and notify after, so a listener that reads the consent
        // sees the new choice.
        AlertDialog.Builder(activity)
            .setTitle(BANNER_TITLE)
            .setMessage(BANNER_TEXT)
            .setCancelable(false)
            .setPositiveButton(ALLOW_ALL) { _, _ ->
                saveConsent("$BANNER - $ALLOW_ALL")
                eventListener?.onBannerClickedAcceptAll()
                eventListener?.onHideBanner()
                eventListener?.allSDKViewsDismissed("$BANNER - $ALLOW_ALL")
            }
            .setNegativeButton(REJECT_ALL) { _, _ ->
                saveConsent("$BANNER - $REJECT_ALL")
                eventListener?.onBannerClickedRejectAll()
                eventListener?.onHideBanner()
                eventListener?.allSDKViewsDismissed("$BANNER - $REJECT_ALL")
            }
            .setNeutralButton(SETTINGS) { _, _ ->
                eventListener?.onHideBanner()
                // The preference center opens without a save, so shouldShowBanner stays true
                // unless a choice is made there.
                showPreferenceCenterUI(activity)
            }
            .show()
        // Sent after show, always with CONSENT_NOT_GIVEN, whether or not consent was saved before.
        eventListener?.onShowBanner(
            OTUIDisplayReason(OTUIDisplayReason.CONSENT_NOT_GIVEN, "Banner shown while no consent is saved"),
        )
    }

    /**
     * Shows the preference center: one switch per optional group, and buttons to allow all,
     * reject all or confirm the choices.
     */
    fun showPreferenceCenterUI(activity: FragmentActivity) {
        // Group 0 gets no switch since it cannot be changed. GROUPS is a linked map, so ids and
        // titles keep one order, and the index of a switch maps it to its id.
        val groups = GROUPS.filterKeys { it != ALWAYS_ACTIVE_GROUP }
        val ids = groups.keys.toList()
        // A switch starts on only when the saved status is 1, so a group never saved (-1) shows as
        // off.
        val checked = BooleanArray(ids.size) { getConsentStatusForGroupId(ids[it]) == 1 }
        // Stays the close string when the dialog ends without a button, for example by the back
        // key. A button overwrites it before the dismiss listener reads it.
        var interaction = PREFERENCE_CENTER_CLOSE
        AlertDialog.Builder(activity)
            .setTitle(PREFERENCE_CENTER_TITLE)
            .setMultiChoiceItems(groups.values.toTypedArray(), checked) { _, which, isChecked ->
                updatePurposeConsent(ids[which], isChecked)
                // Reported at once, though the change stays only in updatedConsent until a button
                // saves it.
                eventListener?.onPreferenceCenterPurposeConsentChanged(ids[which], if (isChecked) 1 else 0)
            }
            .setPositiveButton(CONFIRM) { _, _ ->
                interaction = "$PREFERENCE_CENTER - $CONFIRM"
                saveConsent(interaction)
                eventListener?.onPreferenceCenterConfirmChoices()
            }
            .setNeutralButton(ALLOW_ALL) { _, _ ->
                interaction = "$PREFERENCE_CENTER - $ALLOW_ALL"
                saveConsent(interaction)
                eventListener?.onPreferenceCenterAcceptAll()
            }
            .setNegativeButton(REJECT_ALL) { _, _ ->
                interaction = "$PREFERENCE_CENTER - $REJECT_ALL"
                saveConsent(interaction)
                eventListener?.onPreferenceCenterRejectAll()
            }
            .setOnDismissListener {
                // Also runs after any button, since AlertDialog buttons dismiss the dialog; the
                // save is done by then, so only unconfirmed switches are lost.
                resetUpdatedConsent()
                eventListener?.onHidePreferenceCenter()
                eventListener?.allSDKViewsDismissed(interaction)
            }
            .show()
        eventListener?.onShowPreferenceCenter(
            OTUIDisplayReason(OTUIDisplayReason.SHOWN_ON_REQUEST, "Preference center shown on request"),
        )
    }

    companion object {
        /**
         * Every read and write uses this file name, so changing it leaves consent saved earlier
         * unreachable.
         */
        const val PREFERENCES_NAME = "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER"
        /**
         * The extra of the group broadcasts from saveConsent, holding 1 or 0.
         */
        const val EXTRA_CONSENT_STATUS = "OT_CONSENT_STATUS"

        private const val KEY_DOMAIN_ID = "OT_DOMAIN_ID"
        private const val KEY_LANGUAGE = "OT_LANGUAGE"
        private const val KEY_PROFILE_ID = "OT_PROFILE_ID"
        /**
         * Present once any consent is saved; shouldShowBanner relies on its absence.
         */
        private const val KEY_SAVED_INTERACTION = "OT_SAVED_INTERACTION"
        private const val RESPONSE_TYPE = "OneTrust"
        private const val ALWAYS_ACTIVE_GROUP = "0"
        private const val ANALYTICS_GROUP = "2"
        private const val ADVERTISING_GROUP = "3"
        private const val PREFERENCE_CENTER = "Preference Center"
        private const val PREFERENCE_CENTER_TITLE = "Privacy preferences"
        private const val BANNER = "Banner"
        private const val BANNER_TITLE = "Cookies"
        private const val BANNER_TEXT =
            "We use cookies to measure and improve the app. Allow all, reject all, or choose in the settings."
        private const val SETTINGS = "Settings"
        private const val PREFERENCE_CENTER_CLOSE = "Preference Center - Close"
        /**
         * saveConsent matches ALLOW_ALL and REJECT_ALL as suffixes, so every interaction string
         * built here ends with its button text.
         */
        private const val ALLOW_ALL = "Allow All"
        private const val REJECT_ALL = "Reject All"
        private const val CONFIRM = "Confirm"

        /**
         * Insertion order sets the order of the switches. A group added here is wiped by startSDK,
         * written by saveConsent and shown in the preference center.
         */
        private val GROUPS = linkedMapOf(
            "0" to "Strictly necessary cookies",
            "1" to "Functional cookies",
            "2" to "Analytical cookies",
            "3" to "Advertising cookies",
        )

        /**
         * Shared by all instances, with WARN as the default, so the INFO messages of startSDK and
         * saveConsent appear only after enableOTSDKLog lowers it.
         */
        private var logLevel = Log.WARN

        /**
         * JvmStatic lets Java callers use it on the class itself.
         */
        @JvmStatic
        fun enableOTSDKLog(logLevel: Int) {
            this.logLevel = logLevel
        }

        /**
         * Example: group "2" is stored under OT_GROUP_CONSENT_2.
         */
        private fun groupKey(groupId: String) = "OT_GROUP_CONSENT_$groupId"

        private fun log(priority: Int, message: String) {
            // Messages with a priority below logLevel are dropped.
            if (priority >= logLevel) Log.println(priority, "OTPublishersHeadlessSDK", message)
        }
    }
}
