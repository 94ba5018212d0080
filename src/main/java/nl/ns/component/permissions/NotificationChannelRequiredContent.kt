/*
 * Serializable description, cancel text and optional analytics; the cancel text defaults to the
 * shared global cancel string.
 */
package nl.ns.component.permissions

import java.io.Serializable
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R

data class NotificationChannelRequiredContent(
    val description: ResString,
    val cancelButtonText: ResString = ResString.ResId(R.string.global_cancel),
    val analytics: AnalyticsContent?,
) : Serializable
