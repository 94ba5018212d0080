/*
 * Ties a numeric registration id to its notification preferences and the journey's CtxRecon, and
 * is Serializable as a whole.
 */
package nl.ns.lib.registerjourney.domain.model

import java.io.Serializable

import nl.ns.core.travelplanner.domain.model.CtxRecon

data class Registration(
    val id: Int,
    val notificationPreferences: NotificationPreferences,
    val ctxRecon: CtxRecon
) : Serializable
