/*
 * Event carrying a variant id, position and data string, always named propertiesDialogueEvent.
 */
package com.elrifen.plugin.events

data class PropertiesDialogueEvent(
    var variantId: String,
    var position: String,
    var data: String
) : Event() {
    private final val name = "propertiesDialogueEvent"
    override fun getName(): String {
        return name
    }
}
