/*
 * Runs the client as a process-wide singleton. initialize builds the Profile, cookie storage and
 * connectivity listener once, and the other calls are ignored until then. View events go to
 * commitLog, and scheduleSync asks FlushCommitLogTask to send them together with requestLog on the
 * IO scope. Any other event is sent at once when online. For a page view, the screen name is
 * updated first, and the plugins built from the server's response replace the previous ones on the
 * main thread.
 */
package com.elrifen.impl

import android.app.Activity
import android.content.Context
import com.elrifen.Callback
import com.elrifen.ElriFenClient
import com.elrifen.Error
import com.elrifen.Plugin
import com.elrifen.Segment
import com.elrifen.impl.configuration.ElriFenConfiguration
import com.elrifen.impl.configuration.Logger
import com.elrifen.impl.connection.ConnectivityListener
import com.elrifen.impl.connection.Connector
import com.elrifen.impl.connection.ConnectorCommands
import com.elrifen.impl.connection.CookieStorageManager
import com.elrifen.impl.connection.NotSupportedAPIException
import com.elrifen.impl.connection.ResponseHandler
import com.elrifen.impl.profile.Profile
import com.elrifen.impl.tasks.FlushCommitLogTask
import com.elrifen.plugin.events.ElriFenEventManager
import com.elrifen.plugin.events.ElriFenEventManagerImpl
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The client of the application. Profile changes and view events go to a commit log that a
 * background task flushes to the server; a page view asks the server for the interactions of the
 * screen and starts their plugins.
 */
class ElriFenClientImpl private constructor() : ElriFenClient {

    enum class EventType { VIEW, CLICK, CONVERSION }

    private val logger = Logger.getInstance("BC_CLIENT")

    lateinit var configuration: ElriFenConfiguration
        private set

    /**
     * SupervisorJob keeps one failed request from cancelling the others; Dispatchers.IO keeps
     * network work off the caller's thread.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    internal val connector = Connector()
    internal val commitLog = CommitLogImpl()
    internal val requestLog = CommitLogImpl()
    internal val flushCommitLogTask = FlushCommitLogTask()
    private val pluginManager = PluginManager()

    private var profileInstance: Profile? = null
    private var connectivityListener: ConnectivityListener? = null
    private var activePlugins: List<Plugin?> = emptyList()

    /**
     * Volatile because IO coroutines and onConnectivityChanged write it while other threads read
     * it.
     */
    @Volatile
    private var online = true

    @Volatile
    var screenName: String? = null
        private set

    @Volatile
    var segments: List<Segment> = emptyList()
        private set

    /**
     * Synchronized so two first calls can't both build a Profile; the profile is created before
     * CookieStorageManager because its domainGroup is needed there.
     */
    @Synchronized
    override fun initialize(configuration: ElriFenConfiguration, callback: Callback) {
        if (profileInstance == null) {
            this.configuration = configuration
            Logger.debugMode = configuration.isDebugMode
            val profile = Profile(this)
            CookieStorageManager.initialize(configuration.application, configuration.hostName, profile.domainGroup)
            profileInstance = profile
            connectivityListener = ConnectivityListener(configuration.application, this)
        }
        // The callback runs on an IO thread, after the online state has been refreshed.
        scope.launch {
            online = ConnectivityListener.isOnline(configuration.application)
            if (isEnabled()) {
                callback.onSuccess()
            } else {
                callback.onError(Error.NotEnabled)
            }
        }
    }

    /**
     * False before initialize, since there is no profile yet.
     */
    fun isEnabled(): Boolean = profileInstance?.profileIdManager?.isEnabled() == true

    fun canSendRequests(): Boolean = isEnabled() && online

    /**
     * Pending changes in both logs are dropped, not sent.
     */
    fun disableClient() {
        logger.warn("Client disabled")
        profileInstance?.profileIdManager?.setEnabled(false)
        commitLog.clear()
        requestLog.clear()
    }

    fun onConnectivityChanged(online: Boolean) {
        this.online = online
        // Reconnecting asks for a flush of what was logged while offline.
        if (online) scheduleSync()
    }

    fun scheduleSync() {
        val profile = profileInstance ?: return
        flushCommitLogTask.scheduleCommitLogFlush(
            this, scope, connector, requestLog, commitLog, configuration, profile.profileIdManager, profile.cache,
        )
    }

    fun setSegments(segments: List<Segment>) {
        this.segments = segments
    }

    fun getLocale(): Locale = Locale.getDefault()

    override fun getProfile(): Profile {
        // Throws NullPointerException both before initialize and while the profile has no id.
        val profile = profileInstance!!
        if (profile.id == null) throw NullPointerException("No profile has been created yet")
        return profile
    }

    override fun createProfile(callback: Callback) {
        // Before initialize the callback gets NotEnabled at once, on the caller's thread.
        val profile = profileInstance ?: return callback.onError(Error.NotEnabled)
        profile.reloadProfile(callback)
    }

    override fun updateProfile(callback: Callback) {
        val profile = profileInstance ?: return callback.onError(Error.NotEnabled)
        profile.updateProfile(callback)
    }

    override fun getEventManager(): ElriFenEventManager = ElriFenEventManager.getInstance(this)

    /**
     * Dropped without notice before initialize.
     */
    override fun addProfileValue(property: String, value: String) {
        profileInstance?.addValue(property, value)
    }

    override fun setPrivacyLegislation(privacyLegislation: String) {
        profileInstance?.setPrivacyLegislation(privacyLegislation)
    }

    override fun addConsentedObjective(objectiveId: String) {
        profileInstance?.addConsentedObjective(objectiveId)
    }

    override fun addRefusedObjective(objectiveId: String) {
        profileInstance?.addRefusedObjective(objectiveId)
    }

    override fun createEvent(eventType: String, properties: Map<String, *>) {
        createEvent(eventType, properties, null)
    }

    override fun createPageViewEvent(screenName: String, activity: Activity) {
        createEvent(PAGEVIEW, mapOf(SCREEN_NAME to screenName), activity)
    }

    override fun createViewEvent(interactionId: String) {
        // Not sent at once: the event is counted per interaction id in commitLog and sent by the
        // next flush.
        if (!isEnabled()) return
        commitLog.addEvent(EventType.VIEW, interactionId)
        scheduleSync()
    }

    /**
     * A page view moves the client to the screen in its properties, drops the events of other
     * screens and the plugins of the previous screen, and starts the plugins of the interactions
     * the server returns.
     */
    private fun createEvent(eventType: String, properties: Map<String, *>, activity: Activity?) {
        val profile = profileInstance ?: return
        if (!isEnabled()) return
        // Compared ignoring case, so "pageview" also counts as a page view.
        val isPageView = PAGEVIEW.equals(eventType, ignoreCase = true)
        if (isPageView) {
            // Keeps the previous screen when the property is missing or not a String.
            screenName = properties[SCREEN_NAME] as? String ?: screenName
            (getEventManager() as? ElriFenEventManagerImpl)?.removeEventsOfOtherScreens(screenName)
        }
        // Only a weak reference is kept while the request runs, so the Activity can be collected
        // and the plugins may then get null.
        val activityRef = activity?.let(::WeakReference)
        // Null values are dropped: {a=1, b=null} sends {a=1}.
        val eventProperties = properties.filterValues { it != null }.mapValues { it.value as Any }
        scope.launch {
            // Checked on the IO thread; an event created while offline or disabled is dropped, not
            // queued.
            if (!canSendRequests()) return@launch
            try {
                val command = ConnectorCommands.getInteractionsCommand(eventType, eventProperties)
                val responses = connector.execute(
                    configuration.appID, configuration.hostName, listOf(command), profile.domainGroup, screenName,
                )
                // Only a page view's response is used; other events are fire-and-forget.
                if (!isPageView) return@launch
                // startPlugins is only ever posted to Dispatchers.Main, so activePlugins changes
                // on the main thread only.
                ResponseHandler.handleGetInteractionsResponse(
                    responses.getById(command.id), this@ElriFenClientImpl, pluginManager, activityRef?.get(),
                ) { plugins -> scope.launch(Dispatchers.Main) { startPlugins(plugins) } }
            } catch (e: NotSupportedAPIException) {
                logger.error("Disable client, API is not supported anymore (event).", e)
                // A 410 response from Connector ends up here and turns the client off.
                disableClient()
            } catch (e: Exception) {
                // Any other failure is only logged; the event is not retried.
                logger.error("Unable to create event $eventType", e)
            }
        }
    }

    private fun startPlugins(plugins: List<Plugin?>) {
        // Old plugins are destroyed before the new ones load; an empty list clears the screen's
        // plugins.
        activePlugins.forEach { it?.onDestroy() }
        activePlugins = plugins
        plugins.forEach { it?.onLoad() }
    }

    companion object {
        private const val PAGEVIEW = "PAGEVIEW"
        private const val SCREEN_NAME = "screenName"

        @Volatile
        private var instance: ElriFenClientImpl? = null

        /**
         * Double-checked locking on the volatile field: the first call creates the instance, and
         * later calls skip the lock.
         */
        fun getInstance(context: Context): ElriFenClientImpl =
            instance ?: synchronized(this) {
                instance ?: ElriFenClientImpl().also { instance = it }
            }
    }
}
