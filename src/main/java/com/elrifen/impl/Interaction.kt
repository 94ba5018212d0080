package com.elrifen.impl

/**
 * An interaction the server selected for a page view, handled by the plugin named [pluginClass].
 */
data class Interaction(
    val id: String,
    val interactionTypeId: String,
    val pluginClass: String,
    val positionName: String = "",
    val parameters: Map<String, List<String>> = emptyMap(),
)
