/*
 * Keeps this device registered with the push API as a push target and keeps that registration
 * matched to the current push token, app language and login. The current target, a cached list of
 * push services and the time that list was fetched are held in stored preferences, so they outlive
 * the object. checkCorrectPushToken drives the flow: with no stored target it registers one and
 * links it when an access token exists; otherwise it sends an update for a changed token or
 * language. Callbacks store each returned target, and a 404 "Target not found" clears the stored
 * target and re-runs that check once per process.
 */
package nl.ns.android.pushmessaging.push

import android.util.Log
import com.google.gson.Gson
import java.util.Calendar
import java.util.Date
import kotlin.properties.ReadWriteProperty
import nl.ns.android.activity.mijnns.MijnNsPreferencesImpl
import nl.ns.android.commonandroid.preferences.StoredPreferences
import nl.ns.android.configuration.Configuration
import nl.ns.android.service.backendapis.push.domain.PushServiceItem
import nl.ns.android.service.backendapis.push.domain.PushTarget
import nl.ns.android.service.backendapis.push.request.PushCreateTargetRequest
import nl.ns.android.service.backendapis.push.request.PushLinkTargetRequest
import nl.ns.android.service.backendapis.push.request.PushServiceUpdateRequest
import nl.ns.android.service.backendapis.push.request.PushUpdateTargetRequest
import nl.ns.android.service.backendapis.push.response.PushTargetResponse
import nl.ns.android.util.language.LanguageHelper
import retrofit2.adapter.rxjava.HttpException
import rx.Observable
import rx.schedulers.Schedulers

class PushService {

    internal val tag = PushService::class.java.simpleName

    /**
     * Read by every request method and replaced by the callbacks after each successful call.
     */
    var pushTarget: PushTarget? by storedPreference<PushTarget>("push_target")

    private var cachedServicesList: PushServiceItems? by storedPreference<PushServiceItems>("cached_services_list")
    private var lastServicesListUpdate: Date? by storedPreference<Date>("last_services_list_update")

    /**
     * This value and the access token below are read once, when the instance is built, so a later
     * language or login change is only seen by a new PushService.
     */
    private val languageCode = LanguageHelper.getLanguageCode().toUpperCase()
    private val accessToken = MijnNsPreferencesImpl.mijnNstoken?.accessToken

    // Picks the stored preference type matching T; any other type is stored as Gson JSON
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T : Any> storedPreference(key: String): ReadWriteProperty<Any, T?> {
        val gson = Gson()
        return when (T::class) {
            String::class -> StoredPreferences.StringProperty(key)
            Boolean::class -> StoredPreferences.BooleanProperty(key)
            Long::class -> StoredPreferences.LongProperty(key)
            Date::class -> StoredPreferences.DateProperty(key)
            else -> StoredPreferences.GsonObject(T::class.java, key, gson)
        } as ReadWriteProperty<Any, T?>
    }

    /**
     * Only an HTTP 404 whose error body contains "Target not found" triggers recovery, and only
     * the first time in the process, because the flag lives in the companion and nothing here
     * clears it. Other errors are left to the caller's logging.
     */
    private fun handleError(throwable: Throwable) {
        if (throwable is HttpException) {
            val errorText = (throwable as HttpException).response().errorBody()?.string()
            if (throwable.code() == 404 && errorText != null && errorText.contains("Target not found") && !targetNotFoundHandled) {
                // reset local push target and re-attempt to register
                Log.e(tag, "Push Target not found, removing local pushTarget")
                // With the target cleared, checkCorrectPushToken takes its register branch instead
                // of updating a target the API no longer knows.
                pushTarget = null
                targetNotFoundHandled = true

                checkCorrectPushToken()
            }
        }
    }

    /**
     * Maps a PushTargetResponse Json object to a PushTarget.
     *
     * @param payload the PushTargetResponse from the API, may be null
     * @param currentPushTarget previous version of PushTarget object, or null if there was no previous
     */
    internal fun mapToPushTarget(payload: PushTargetResponse?, currentPushTarget: PushTarget?): PushTarget? {
        val pushTarget: PushTarget?
        if (payload != null) {
            val pushId = payload.pushId
            // The fallback order is response, then previous target, then empty. Example: an update
            // response without a targetId, for a target with id "t1", keeps "t1". registerTarget
            // passes no previous target, so there a missing id becomes empty.
            val targetId = payload.targetId ?: currentPushTarget?.targetId ?: ""
            val channel = payload.channel
            val destination = payload.destination
            val name = payload.name
            val type = payload.type
            val notificationSound = payload.notificationSound
            val language = payload.language
            pushTarget = PushTarget(pushId, targetId, channel, destination, name, type, notificationSound, language)
        } else {
            Log.e(tag, "Error mapping to push target because payload is empty.")
            pushTarget = null
        }
        return pushTarget
    }

    /**
     * Creates a target for this device model with the token and language code, stores the mapped
     * result, and links it when an access token was present. Failures are only logged and do not
     * reach handleError.
     */
    private fun registerTarget(pushToken: String) {
        val model = android.os.Build.MODEL
        val pushCreateTargetRequest = PushCreateTargetRequest("FCM-NSAPP", pushToken, model, "ANDROID", languageCode)
        Configuration.getInstance().pushConsumerAuthApiService.createTarget(pushCreateTargetRequest)
                .subscribeOn(Schedulers.io())
                .subscribe({ representation ->
                    val pushTarget = mapToPushTarget(representation.payload, null)
                    if (pushTarget != null) {
                        this.pushTarget = pushTarget
                        Log.i(tag, "Successfully registered for push API " + pushTarget)

                        if (accessToken != null) {
                            login()
                        }
                    }
                }) { throwable -> Log.e(tag, "Error registering with push API", throwable) }
    }

    /**
     * Only non-null fields are set on the request, so a call can change the token or the language
     * alone. Without a stored target nothing is sent.
     */
    private fun updateTarget(pushToken: String?, language: String?) {
        val pushTarget = pushTarget
        if (pushTarget != null) {
            val pushUpdateTargetRequest = PushUpdateTargetRequest()
            if (pushToken != null) {
                pushUpdateTargetRequest.destination = pushToken
            }
            if (language != null) {
                pushUpdateTargetRequest.language = language
            }
            Configuration.getInstance().pushConsumerAuthApiService
                    .updateTarget(pushTarget.pushId, pushTarget.targetId, pushUpdateTargetRequest)
                    .subscribeOn(Schedulers.io())
                    .subscribe(UpdateCallback(pushTarget, this, pushToken, language), { throwable ->
                        handleError(throwable)
                        Log.e(tag, "Error updating target in push API. Will try later via checkCorrectPushToken()", throwable)
                    })
        }
    }

    /**
     * Computed fresh on each read as now minus one calendar day; read at 09:00, it gives 09:00 the
     * day before.
     */
    private val oneDayAgo: Date
        get() {
            val today = Calendar.getInstance()
            today.time = Date()
            today.add(Calendar.DAY_OF_MONTH, -1)
            return today.time
        }

    /**
     * Sends at most one request per call, and a token change wins over a language change. Example:
     * stored destination A, registration id B, stored language EN and code NL send only B; the
     * language follows on a later call.
     */
    fun checkCorrectPushToken() {
        Log.i(tag, "checkCorrectPushToken")
        val pushTarget = pushTarget
        if (pushTarget != null) {
            // Check if we have a different push token
            if (pushTarget.destination != nl.ns.android.util.Preferences.getRegistationId()) {
                updateTarget(nl.ns.android.util.Preferences.getRegistationId(), null)
            } else if (pushTarget.language != languageCode) { // Check if we have different language
                updateTarget(null, languageCode)
            }
        } else if (nl.ns.android.util.Preferences.getRegistationId() != null && nl.ns.android.util.Preferences.getRegistationId().isNotEmpty()) {
            // Registration needs a non-empty token; without one, nothing happens.
            registerTarget(nl.ns.android.util.Preferences.getRegistationId())
        }
    }

    /**
     * Links the stored target to the account with the access token as a bearer credential. Does
     * nothing if either is missing.
     */
    fun login() {
        if (accessToken != null) {
            val pushTarget = pushTarget
            if (pushTarget != null) {
                val pushLinkTargetRequest = PushLinkTargetRequest("MYNS", "Bearer $accessToken", false)
                Configuration.getInstance().pushConsumerAuthApiService
                        .linkTarget(pushTarget.pushId, pushTarget.targetId, pushLinkTargetRequest)
                        .subscribeOn(Schedulers.io())
                        .subscribe(LoginCallback(pushTarget, this)
                        ) { throwable ->
                            handleError(throwable)
                            Log.e(tag, "Error logging in linked target in push API", throwable)
                        }
            }
        }
    }

    /**
     * Removes only the account link. The target stays registered and stored, and LogoutCallback
     * rewrites its push id.
     */
    fun logout() {
        val pushTarget = pushTarget
        if (pushTarget != null) {
            Configuration.getInstance().pushConsumerAuthApiService
                    .deleteLinkTarget(pushTarget.pushId, pushTarget.targetId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(LogoutCallback(pushTarget, this)
                    ) { throwable ->
                        handleError(throwable)
                        Log.e(tag, "Error logging out linked target in push API", throwable)
                    }
        }
    }

    /**
     * Example: a list fetched yesterday at 10:00 and read today at 09:00 is after the cutoff
     * (yesterday 09:00), so the cache is served. Read at 11:00, it is refetched.
     */
    private fun servicesObservable(): Observable<List<PushServiceItem>> {
        if (lastServicesListUpdate != null && lastServicesListUpdate!!.after(oneDayAgo) && cachedServicesList != null) {
            return Observable.just(this.cachedServicesList?.items)
        }

        // The shared stream is kept in the companion, so concurrent and later callers reuse one
        // request. It is cleared once the stream finishes or fails, so later callers fetch again
        // with the current push target.
        if (servicesObservable == null) {
            // share() starts the request on the first subscription and lets subscribers that
            // arrive while it runs join the same request.
            servicesObservable = fetchServices().doOnTerminate { servicesObservable = null }.share()
        }
        return servicesObservable!!
    }

    /**
     * Without a stored target, this emits an empty list and makes no request.
     */
    private fun fetchServices(): Observable<List<PushServiceItem>> {
        val pushTarget = pushTarget
        if (pushTarget != null) {
            return Configuration.getInstance().pushConsumerAuthApiService
                    .services(pushTarget.pushId, pushTarget.targetId)
                    .map { representation ->
                        val pushServiceItems = mutableListOf<PushServiceItem>()
                        // The cache and its timestamp are written only when the response has a
                        // current target with a services list. Otherwise an empty list is emitted
                        // and the old cache stays.
                        representation.payload.currentTarget?.services?.let {
                            for (pushServiceEntryResponse in it) {
                                // languageCode is uppercase, so the comparison must ignore case to
                                // match "nl". Any other language takes the English name, and a
                                // missing name becomes an empty string.
                                val name = if (languageCode.equals("nl", ignoreCase = true)) pushServiceEntryResponse.localized.nl else pushServiceEntryResponse.localized.en
                                pushServiceItems.add(PushServiceItem(pushServiceEntryResponse.serviceKey, name
                                        ?: "", pushServiceEntryResponse.enabled))
                            }
                            lastServicesListUpdate = Date()
                            cachedServicesList = PushServiceItems(pushServiceItems.toList())
                        }
                        pushServiceItems.toList()
                    }
                    ?: Observable.just(emptyList())
        }
        return Observable.just(emptyList())
    }

    fun services(): Observable<List<PushServiceItem>> {
        // Errors still reach the subscriber, after handleError has had the chance to reset a stale
        // target.
        return servicesObservable().doOnError { t -> handleError(t) }
    }

    /**
     * On success, the change is copied into the cached list instead of refetching. Without a
     * stored target nothing is sent.
     */
    fun updateService(serviceKey: String, enabled: Boolean) {
        val pushTarget = pushTarget
        if (pushTarget != null) {
            val pushServiceUpdateRequest = PushServiceUpdateRequest(serviceKey, enabled)
            Configuration.getInstance().pushConsumerAuthApiService
                    .updatePushService(pushTarget.pushId, pushTarget.targetId, pushServiceUpdateRequest)
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        // Update local push service
                        val cachedServices = cachedServicesList
                        val localService = cachedServices?.items?.firstOrNull { it.serviceKey == serviceKey }
                        localService?.enabled = enabled
                        // Reassigning the same object runs the delegate's setter, which writes the
                        // edited item back. The in-place change alone is not stored.
                        cachedServicesList = cachedServices
                    }) { throwable ->
                        handleError(throwable)
                        Log.e(tag, "Error updating service $serviceKey", throwable)
                    }
        }
    }

    /**
     * Wraps the list so it is stored through the Gson delegate as one typed object.
     */
    private data class PushServiceItems(val items: List<PushServiceItem>)

    /**
     * Shared by every PushService instance: one in-flight services request and one not-found
     * recovery flag.
     */
    companion object {
        private var servicesObservable: Observable<List<PushServiceItem>>? = null
        private var targetNotFoundHandled = false
    }
}
