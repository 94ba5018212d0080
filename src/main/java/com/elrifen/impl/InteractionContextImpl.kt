/*
 * Exposes one Interaction to a plugin: id, position and parameters are read through to it, while
 * connections, activity and locale are supplied by whoever builds the context.
 */
package com.elrifen.impl

import android.app.Activity
import com.elrifen.Connection
import com.elrifen.InteractionContext
import java.util.Locale

internal class InteractionContextImpl(
    private val interaction: Interaction,
    override val connections: MutableList<Connection>,
    override val activity: Activity?,
    override val locale: Locale,
) : InteractionContext {
    override val interactionId: String
        get() = interaction.id

    override val positionName: String
        get() = interaction.positionName

    override val parameters: Map<String, Any?>
        get() = interaction.parameters
}
