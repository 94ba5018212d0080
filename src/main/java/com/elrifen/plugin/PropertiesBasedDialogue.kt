/*
 * On load, fills {{name}} placeholders in the config parameter with profile values and publishes
 * the result as a PropertiesDialogueEvent. It may also create a view event. init must run before
 * onLoad, because it sets both lateinit fields and passes the client to the event manager
 * singleton.
 */
package com.elrifen.plugin

import com.elrifen.ElriFenClient
import com.elrifen.InteractionContext
import com.elrifen.Plugin
import com.elrifen.plugin.events.ElriFenEventManager
import com.elrifen.plugin.events.PropertiesDialogueEvent

class PropertiesBasedDialogue : Plugin {
    private lateinit var elriFenClient: ElriFenClient
    private lateinit var context: InteractionContext
    override fun init(client: ElriFenClient, interactionContext: InteractionContext) {
        this.elriFenClient = client
        this.context = interactionContext
        ElriFenEventManager.getInstance(client)
    }

    override fun onLoad() {
        // Only the first config entry is used; a missing parameter falls back to an empty JSON
        // object.
        val configValue = (context.parameters["config"] as List<String>?)?.firstOrNull() ?: "{}"
        val properties = replaceTokens(configValue)
        elriFenClient.eventManager.publish(
            PropertiesDialogueEvent(
                this.context.interactionId,
                this.context.positionName,
                properties
            )
        )
        val eventExecution = context.parameters["frontendViewCount"] as List<String>?
        val value = eventExecution?.get(0) ?: ""


        // A view event is created only when the first frontendViewCount entry is exactly "always".
        if (value.isNotEmpty() && value == "always")
            elriFenClient.createViewEvent(context.interactionId)
    }

    internal fun replaceTokens(config: String): String {
        val propertyNameFinder = "\\{\\{(.*?)\\}\\}".toRegex()
        return config.replace(propertyNameFinder) { match ->
            val propertyName = match.groupValues[1]
            val values = elriFenClient.profile.getValues(propertyName)
            val valueToReplace = values.joinToString(",")

            // Several values are joined with commas, so values a and b give "a,b". A placeholder
            // with no values stays as written, braces included.
            if (valueToReplace.isEmpty()) match.value else valueToReplace
        }
    }

    override fun onDestroy() {
    }

}
