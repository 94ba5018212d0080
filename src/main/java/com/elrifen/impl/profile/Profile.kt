/*
 * Keeps a local cache of multi-valued string properties for the current profile and records each
 * local change in the client's commit log, then asks the client to schedule a sync. Reads come
 * only from the cache. The three internal methods run in coroutines on client.scope and talk to
 * the server. updateProfile sends queued commands and refreshes properties by hash, reloadProfile
 * fetches everything and rebuilds the cache through resetState, and deleteProfile clears the
 * stored id and all local state. Every public mutator first checks client.isEnabled(); those that
 * take a callback report Error.NotEnabled through it.
 */
package com.elrifen.impl.profile

import com.elrifen.Callback
import com.elrifen.Error
import com.elrifen.impl.ElriFenClientImpl
import com.elrifen.impl.ElriFenException
import com.elrifen.impl.CacheImpl
import com.elrifen.impl.configuration.Logger
import com.elrifen.impl.connection.NotSupportedAPIException
import com.elrifen.impl.connection.RequestCommand
import com.elrifen.impl.connection.ConnectorCommands
import com.elrifen.impl.connection.ResponseHandler
import com.elrifen.impl.util.NumberUtil
import com.elrifen.plugin.events.ElriFenEventManager
import kotlinx.coroutines.launch

class Profile(elriFenClient: ElriFenClientImpl) {
    private val logger = Logger.getInstance("BC_PROFILE")

    /**
     * These keys live in the same cache and commit log as ordinary properties, so
     * getValue("privacy_legislation") reads the same data as privacyLegislation.
     */
    private val privacyLegislationKey = "privacy_legislation"
    private val consentedObjectivesKey = "consented_objectives"
    private val refusedObjectivesKey = "refused_objectives"

    private val client: ElriFenClientImpl = elriFenClient
    /**
     * Both are assigned once in init from the application context. Every getter below reads
     * whichever instance is currently stored.
     */
    internal var profileIdManager: ProfileIdManager
    internal var cache: CacheImpl

    /**
     * Declared nullable, but getValues never returns null: a disabled client or an unset key gives
     * an empty list.
     */
    val consentedObjectives: Collection<String>?
        @Synchronized get() {
            return getValues(consentedObjectivesKey)
        }

    /**
     * Falls back to "DEFAULT" when the cache holds no group. The value is sent with every request
     * and is half of the key for the profile id lookup.
     */
    val domainGroup: String
        @Synchronized get() {
            return cache.domainGroup ?: "DEFAULT"
        }

    /**
     * Looked up per host name and domain group, so a different domainGroup yields a different,
     * possibly null, id.
     */
    val id: String?
        get() {
            return profileIdManager.getProfileId(client.configuration.hostName, domainGroup)
        }

    val privacyLegislation: String?
        @Synchronized get() {
            return getValue(privacyLegislationKey)
        }

    /**
     * Returns a snapshot copy of the key set. Unlike getValues, it does not check whether the
     * client is enabled.
     */
    val profilePropertyNames: Collection<String>
        get() {
            return ArrayList(cache.getProperties().keys)
        }

    val propertyLabels: Map<String, Map<String, String>>?
        get() {
            return cache.getPropertyLabels()
        }

    val refusedObjectives: Collection<String>?
        get() {
            return getValues(refusedObjectivesKey)
        }

    /**
     * Runs after the property initializers, so client is already set and its configuration can be
     * read here.
     */
    init {
        profileIdManager = ProfileIdManager(client.configuration.application)
        cache = CacheImpl.createCache("bc_cache", client.configuration.application)
    }

    /**
     * Adding an objective here only appends to the consented key; refusedObjectives is not
     * changed.
     */
    @Synchronized
    fun addConsentedObjective(objectiveId: String, callback: Callback? = null) {
        if (!client.isEnabled()) {
            callback?.onError(Error.NotEnabled)
            return
        }

        addValue(consentedObjectivesKey, objectiveId, callback)
    }

    @Synchronized
    fun addRefusedObjective(objectiveId: String, callback: Callback? = null) {
        if (!client.isEnabled()) {
            callback?.onError(Error.NotEnabled)
            return
        }

        addValue(refusedObjectivesKey, objectiveId, callback)
    }

    /**
     * Wraps the single value in a one-element list. The enabled check repeats inside addValues.
     */
    @Synchronized
    fun addValue(property: String, value: String, callback: Callback? = null) {
        if (!client.isEnabled()) {
            callback?.onError(Error.NotEnabled)
            return
        }

        val values = ArrayList<String>()
        values.add(value)

        addValues(property, values, callback)
    }

    /**
     * A blank property name or an empty collection is rejected before anything is written.
     */
    @Synchronized
    fun addValues(property: String, values: Collection<String>, callback: Callback? = null) {
        if (!client.isEnabled()) {
            callback?.onError(Error.NotEnabled)
            return
        }

        if (property.isBlank() || values.isEmpty()) {
            callback?.onError(Error.InvalidParameters("Property or values are empty"))
            return
        }

        // The cache is written before the commit log, so getValues returns the new value at once,
        // before any sync. The commit log entry is what a later flush sends to the server.
        cache.addProperties(property, values)
        client.commitLog.addProperties(property, values)
        client.scheduleSync()

        callback?.onSuccess()
    }

    /**
     * Returns immediately after launching; the callback is invoked later from the coroutine, or
     * immediately if the client is disabled.
     */
    internal fun deleteProfile(callback: Callback? = null) {
        if (!client.isEnabled()) {
            callback?.onError(Error.NotEnabled)
            return
        }

        client.scope.launch {
            // Checked inside the coroutine, so the network error also arrives asynchronously.
            if (!client.canSendRequests()) {
                callback?.onError(Error.NoNetworkConnectionError)
                return@launch
            }

            try {
                val requests = ArrayList<RequestCommand>()

                logger.info("Delete Profile with profile id: " + this@Profile.id)
                val command = ConnectorCommands.deleteProfileCommand()
                requests.add(command)

                val responses = client.connector.execute(
                        client.configuration.appID,
                        client.configuration.hostName,
                        requests,
                        domainGroup,
                        null
                )

                val handler = ResponseHandler

                val response = responses.getById(command.id)
                if (response != null) {
                    handler.handleDeleteProfileResponse(response, client.configuration.hostName, profileIdManager)
                    // After the server response is handled, the id for this host and group is
                    // dropped. resetState with an empty map then discards the commit log, the
                    // request log and all cached properties, including changes that were never
                    // synced.
                    profileIdManager.clearProfileId(client.configuration.hostName, domainGroup)

                    resetState(HashMap())
                    logger.info("Done deleting profile")
                    callback?.onSuccess()
                } else {
                    // With no response for the delete command, local state is left as it was.
                    callback?.onError(Error.InternalError("Unable to delete profile"))
                }
            } catch (e: NotSupportedAPIException) {
                logger.error("Disable client, API is not supported anymore (refresh).", e)
                // Disabling the client makes every later call take its not-enabled path.
                client.disableClient()
                callback?.onError(Error.UnsupportedAndroidAPI("API is not supported anymore. " + e.message))
            } catch (e: ElriFenException) {
                logger.error("Unable to get profile properties: ", e)
                callback?.onError(Error.InternalError(e.message?: "Unknown error"))
            } catch (e: Exception) {
                logger.error("Unable to get profile properties. Exception: ", e)
                callback?.onError(Error.InternalError(e.message?: "Unknown error"))
            }
        }
    }

    /**
     * Copies the stored collection and takes index 0, so the result is whichever element the
     * collection yields first. For example, stored [a, b] gives a. It returns null when the client
     * is disabled or the property is missing or empty.
     */
    @Synchronized
    fun getValue(property: String?): String? {
        if (!client.isEnabled()) {
            logger.warn("Client is not enabled. Unable to get profile value for property $property.")
            return null
        }

        val values = cache.getProperties()[property]

        return if (values != null && !values.isEmpty()) {
            val valuesList = ArrayList(values)
            valuesList[0]
        } else {
            null
        }
    }

    /**
     * Always returns a fresh ArrayList, so callers can change the result without touching the
     * cache.
     */
    @Synchronized
    fun getValues(property: String?): Collection<String> {
        if (!client.isEnabled()) {
            logger.warn("Client is not enabled. Unable to get profile values for property $property.")
            return ArrayList()
        }

        val values = cache.getProperties()[property] ?: return ArrayList()

        return ArrayList(values)
    }

    /**
     * Unlike add and set, this writes only to the commit log. The cached value stays stale until
     * updateProfile or reloadProfile brings back the server's result.
     */
    @Synchronized
    fun incrementValue(property: String, value: String?, callback: Callback? = null) {
        if (!client.isEnabled()) {
            callback?.onError(Error.NotEnabled)
            return
        }

        if (property.isBlank() || value == null) {
            callback?.onError(Error.InvalidParameters("Property or value is empty"))
            return
        }

        // The value must be a numeric string according to NumberUtil.isNaN; for example, "3"
        // passes and "abc" is rejected.
        if (NumberUtil.isNaN(value)) {
            callback?.onError(Error.InvalidParameters("Value is not a number"))
            return
        }

        client.commitLog.incrementProperty(property, value)
        client.scheduleSync()

        callback?.onSuccess()
    }

    /**
     * Full refresh: the properties command is built with no hash and no names, unlike
     * updateProfile, which sends both.
     */
    internal fun reloadProfile(callback: Callback? = null) {
        if (!client.isEnabled()) {
            callback?.onError(Error.NotEnabled)
            return
        }

        client.scope.launch {
            if (!client.canSendRequests()) {
                callback?.onError(Error.NoNetworkConnectionError)
                return@launch
            }

            try {
                val requests = ArrayList<RequestCommand>()

                logger.info("Reload Profile with profile id: " + this@Profile.id)
                val getProfileCommand = ConnectorCommands.getProfileCommand()
                requests.add(getProfileCommand)

                val getPropertiesCommand = ConnectorCommands.getGetPropertiesCommand(null,null)
                requests.add(getPropertiesCommand)

                var screenName: String? = null

                // Only against the simulator is a PAGEVIEW interaction added and the current
                // screen name sent.
                if (client.connector.isConnectedToSimulator()) {
                    // If connected to the simulator, add a PAGEVIEW interaction.
                    requests.add(ConnectorCommands.getInteractionsCommand("PAGEVIEW", HashMap()))
                    screenName = client.screenName
                }

                val responses = client.connector.execute(
                        client.configuration.appID,
                        client.configuration.hostName,
                        requests,
                        domainGroup,
                        screenName
                )

                val profileResponse = responses.getById(getProfileCommand.id)
                val getPropertiesResponse = responses.getById(getPropertiesCommand.id)

                // The profile response is optional here; it is handled only when present.
                if (profileResponse != null){
                    ResponseHandler.handleGetProfileResponse(profileResponse,
                            client.connector, client.configuration.hostName, profileIdManager, cache)
                }

                if (getPropertiesResponse != null) {
                    val profileProperties = getPropertiesResponse.properties
                    // The server's properties replace the whole cache, and resetState also clears
                    // the commit and request logs.
                    resetState(profileProperties)
                    logger.info("Done refreshing")
                    callback?.onSuccess()
                } else {
                    // Even when the properties response is missing, local state is cleared before
                    // the error is reported.
                    resetState(HashMap())
                    callback?.onError(Error.InternalError("Unable to get profile properties"))
                }
            } catch (e: NotSupportedAPIException) {
                logger.error("Disable client, API is not supported anymore (refresh).", e)
                client.disableClient()
                callback?.onError(Error.UnsupportedAndroidAPI("API is not supported anymore. " + e.message))
            } catch (e: ElriFenException) {
                logger.error("Unable to get profile properties: ", e)
                callback?.onError(Error.InternalError(e.message?: "Unknown error"))
            } catch (e: Exception) {
                logger.error("Unable to get profile properties. Exception: ", e)
                callback?.onError(Error.InternalError(e.message?: "Unknown error"))
            }
        }
    }

    /**
     * Synchronized so that the clear-and-refill cannot interleave with set or add calls from other
     * threads. If the client is disabled, nothing is cleared.
     */
    @Synchronized
    internal fun resetState(profileProperties: Map<String, List<String>>) {
        if (!client.isEnabled()) {
            logger.error("Client is not enabled. Unable to reset state.")
            return
        }

        client.commitLog.clear()
        client.requestLog.clear()

        cache.clearProperties()
        // Each server key is stored with its full value list; keys absent from the map stay
        // cleared.
        for ((key, value) in profileProperties) {
            cache.setProperties(key, value)
        }
    }

    /**
     * A null collection becomes an empty list, which clears the stored objectives. Nothing is
     * reported when the client is disabled.
     */
    @Synchronized
    fun setConsentedObjectives(objectiveIds: Collection<String>?) {
        if (!client.isEnabled()) {
            return
        }

        setValues(consentedObjectivesKey, objectiveIds?: emptyList())
    }

    @Synchronized
    fun setPrivacyLegislation(privacyLegislation: String?) {
        if (!client.isEnabled()) {
            return
        }

        setValue(privacyLegislationKey, privacyLegislation)
    }

    @Synchronized
    fun setRefusedObjectives(objectiveIds: Collection<String>?) {
        if (!client.isEnabled()) {
            return
        }

        setValues(refusedObjectivesKey, objectiveIds?: emptyList())
    }

    /**
     * A null value is turned into an empty list, so setValue(p, null) clears p in both the cache
     * and the commit log.
     */
    @Synchronized
    fun setValue(property: String, value: String?, callback: Callback? = null) {
        if (!client.isEnabled()) {
            callback?.onError(Error.NotEnabled)
            return
        }

        if (value != null) {
            val values = ArrayList<String>()
            values.add(value)
            setValues(property, values)
        } else {
            setValues(property, ArrayList())
        }

        callback?.onSuccess()
    }

    /**
     * Replaces the property's values outright. An empty collection is allowed here, unlike in
     * addValues, and clears the property.
     */
    @Synchronized
    fun setValues(property: String, values: Collection<String>, callback: Callback? = null) {
        if (!client.isEnabled()) {
            callback?.onError(Error.NotEnabled)
            return
        }

        if (property.isBlank()) {
            callback?.onError(Error.InvalidParameters("Property is empty"))
            return
        }

        cache.setProperties(property, values)
        client.commitLog.setProperties(property, values)
        client.scheduleSync()

        callback?.onSuccess()
    }

    /**
     * Sends queued changes and then refreshes properties incrementally. It hands off to
     * reloadProfile when the profile response asks for it.
     */
    internal fun updateProfile(callback: Callback? = null) {
        if (!client.isEnabled()) {
            callback?.onError(Error.NotEnabled)
            return
        }

        client.scope.launch {
            if (!client.canSendRequests()) {
                callback?.onError(Error.NoNetworkConnectionError)
                return@launch
            }

            // Assigned only inside the try. Every catch returns, so the value is always set by the
            // time it is read after the try.
            val needsReload: Boolean

            try {
                val requests = ArrayList<RequestCommand>()

                val currentHash: String?
                val currentProfilePropertyNames: List<String>

                val eventManager = ElriFenEventManager.getInstance()

                // Collect the pending commit log entries as commands.
                val flushCommands = client.flushCommitLogTask.getFlushCommands(client.requestLog,
                        client.commitLog)
                // The collected commands and cleared events are gathered before the snapshot
                // below. Changes made after this point stay in the commit log for a later update.
                eventManager.clearEvents()

                // The coroutine does not hold the instance monitor, so this block locks the same
                // monitor as the @Synchronized methods. That keeps the hash and the key list
                // consistent with each other.
                synchronized(this) {
                    currentHash = cache.getHash()
                    currentProfilePropertyNames = ArrayList(cache.getProperties().keys)
                }

                logger.info("Update profile: " + this@Profile.id)

                val getProfileCommand = ConnectorCommands.getProfileCommand()
                val getPropertiesCommand = ConnectorCommands.getGetPropertiesCommand(currentHash, currentProfilePropertyNames)

                // The order matters: the profile comes first, then the flushed changes, then the
                // properties read, so the properties reflect the changes the server has just
                // applied.
                requests.add(getProfileCommand)
                requests.addAll(flushCommands)
                requests.add(getPropertiesCommand)

                val responses = client.connector.execute(
                        client.configuration.appID,
                        client.configuration.hostName,
                        requests,
                        domainGroup,
                        null)

                // getById may return null; both handlers receive the raw lookup result. The
                // boolean result decides whether a full reload follows.
                needsReload = ResponseHandler.handleGetProfileResponse(responses.getById(getProfileCommand.id),
                        client.connector, client.configuration.hostName, profileIdManager, cache)

                ResponseHandler.handleGetPropertiesResponse(responses.getById(getPropertiesCommand.id), cache)
            } catch (e: NotSupportedAPIException) {
                logger.error("Disable client, API is not supported anymore (update profile).", e)
                client.disableClient()
                callback?.onError(Error.UnsupportedAndroidAPI("API is not supported anymore. " + e.message))
                return@launch
            } catch (e: ElriFenException) {
                callback?.onError(Error.InternalError(e.message?: "Unknown error"))
                return@launch
            } catch (e: Exception) {
                logger.error("Update profile failed. Exception:", e)
                callback?.onError(Error.InternalError(e.message?: "Unknown error"))
                return@launch
            }

            // reloadProfile starts its own coroutine and receives this callback, so success or
            // failure is reported once, by the reload.
            if (needsReload) {
                reloadProfile(callback)
                return@launch
            }

            callback?.onSuccess()
        }
    }
}
