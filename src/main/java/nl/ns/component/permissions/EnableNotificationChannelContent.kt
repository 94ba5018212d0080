/*
 * Carries a description text and optional analytics as one Serializable value.
 */
package nl.ns.component.permissions

import java.io.Serializable
import nl.ns.framework.localization.ResString

data class EnableNotificationChannelContent(
    val description: ResString,
    val analytics: AnalyticsContent?,
) : Serializable
