/*
 * Applies parsed server responses to client state: profile ids, domain group, zone, segments,
 * cached properties and plugin instances for interactions. Each handler returns early on a null
 * response. The profile and delete handlers both end in handleProfileId, whose Boolean result
 * tells the caller whether a new profile id was stored.
 */
package com.elrifen.impl.connection

import android.app.Activity
import com.elrifen.Plugin
import com.elrifen.impl.ElriFenClientImpl
import com.elrifen.impl.CacheImpl
import com.elrifen.impl.InteractionContextImpl
import com.elrifen.impl.InteractionRetriever
import com.elrifen.impl.PluginManager
import com.elrifen.impl.configuration.Logger
import com.elrifen.impl.profile.ProfileIdManager

internal object ResponseHandler {
    private val logger = Logger.getInstance("BC_CLIENT")

    fun handleDeleteProfileResponse(
        response: ElriFenResponse?,
        hostName: String,
        profileIdManager: ProfileIdManager
    ): Boolean {
        if (response == null) {
            return false
        }
        // A missing or empty domainGroupId yields false without touching any stored id.
        val domainGroupId = response.singleMap["domainGroupId"]
        return if (domainGroupId.isNullOrEmpty()) {
            false
        } else handleProfileId(null, domainGroupId, hostName, profileIdManager)

    }

    fun handleGetInteractionsResponse(
        response: ElriFenResponse?,
        elriFenClient: ElriFenClientImpl,
        pluginManager: PluginManager,
        activity: Activity?,
        callback: InteractionRetriever?
    ) {
        if (response == null) {
            return
        }
        val connections = response.connections
        elriFenClient.setSegments(response.segments)
        val interactions =
            response.interactions
        val plugins: MutableList<Plugin?> = ArrayList()
        // An interaction whose plugin class is unknown, or whose plugin cannot be created or
        // initialised, is logged and skipped, and the remaining interactions are still built.
        for (interaction in interactions) {
            val pluginClass = pluginManager.getPlugin(interaction.pluginClass)
            if (pluginClass == null) {
                logger.error("pluginClass '" + interaction.pluginClass + "' not found for type id: " + interaction.interactionTypeId + " and id:" + interaction.id)
                continue
            }
            // Each context gets its own mutable copy of the connections list, so one plugin
            // changing its list does not affect the others.
            val interactionContext = InteractionContextImpl(
                interaction,
                connections.toMutableList(),
                activity,
                elriFenClient.getLocale()
            )
            try {
                // Plugins need a no-argument constructor, which is looked up by reflection.
                val plugin = pluginClass.getDeclaredConstructor().newInstance()
                plugin.init(elriFenClient, interactionContext)
                plugins.add(plugin)
            } catch (e: Exception) {
                logger.error(
                    "Unable to create plugin instance '" + interaction.interactionTypeId + "':" + e,
                    e
                )
            }
        }
        logger.info("Number of related connections: " + connections.size)
        // The callback runs even when no plugin was created, and then it receives an empty list.
        callback?.onInteractionRetrieveSuccess(plugins)
    }

    fun handleGetProfileResponse(
        response: ElriFenResponse?,
        connector: Connector,
        hostName: String,
        profileIdManager: ProfileIdManager,
        cache: CacheImpl
    ): Boolean {
        if (response == null) {
            return false
        }
        val single = response.singleMap
        // Without a result map holding domainGroupId, the handler stops before changing the cache
        // or the zone.
        val result = response.nestedMap["result"] as Map<String, String>? ?: return false
        val domainGroupId = result["domainGroupId"] ?: return false
        // The domain group and zone are updated before the profile id check, so they change even
        // when false is returned.
        cache.domainGroup = domainGroupId
        connector.setZoneId(single["zoneId"])

        val profileId = single["profileId"]
        return if (profileId.isNullOrEmpty()) {
            false
        } else handleProfileId(profileId, domainGroupId, hostName, profileIdManager)

    }

    @Synchronized
    fun handleGetPropertiesResponse(response: ElriFenResponse?, cache: CacheImpl) {
        if (response == null) {
            return
        }

        val properties = response.properties
        for ((propertyName, propertyValue) in properties) {
            // Each property value is treated as a list of strings and handed to the cache under
            // its property name.
            val values: List<String> = propertyValue as List<String>
            cache.setProperties(propertyName, values)
        }
        logger.info("Updated properties: " + properties.keys)
    }

    fun handleProfileId(
        profileId: String?,
        domainGroupId: String,
        hostName: String,
        profileIdManager: ProfileIdManager
    ): Boolean {
        // Returns true only when a non-empty id differs from the current one and reads back
        // unchanged after being stored. Example: with current "A" and incoming "B", the id is
        // stored, read back as "B", and true is returned. With incoming "A", false is returned and
        // nothing is written.
        if (profileId == null || profileId.isEmpty() || hostName.isEmpty()) {
            return false
        }
        val currentProfileId = profileIdManager.getProfileId(hostName, domainGroupId)
        logger.info("profileId: '$profileId' currentProfileId: '$currentProfileId'")
        if (profileId == currentProfileId) {
            return false
        }

        profileIdManager.setProfileId(profileId, hostName, domainGroupId)

        // The read-back goes through getProfileId, which checks the cookie store first, so it sees
        // the value that store just wrote there.
        val profileIdFromCookie = profileIdManager.getProfileId(hostName, domainGroupId)
        if (profileId == profileIdFromCookie) {
            logger.info("ProfileId changed to'" + profileId + "' and is successfully stored, start reloading the properties.")
            return true
        } else {
            logger.error("Set cookie failed: $profileId != $profileIdFromCookie")
        }
        return false
    }
}
