/*
 * Built per interaction and given to Plugin.init; activity may be null, so a plugin must check it
 * before showing anything.
 */
package com.elrifen

import android.app.Activity
import java.util.Locale

/**
 * What a [Plugin] knows of its interaction: its id, position, parameters and related connections.
 */
interface InteractionContext {
    val interactionId: String
    val positionName: String
    val parameters: Map<String, Any?>
    val connections: List<Connection>
    val activity: Activity?
    val locale: Locale
}
