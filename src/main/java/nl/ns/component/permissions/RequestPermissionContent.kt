package nl.ns.component.permissions

import java.io.Serializable
import nl.ns.framework.localization.ResString

/**
 * Text of the screen that asks for a permission. A null analytics value means no analytics keys
 * are attached to this content.
 */
data class RequestPermissionContent(
    val description: ResString,
    val analytics: AnalyticsContent?,
) : Serializable
