package nl.ns.component.permissions

import java.io.Serializable
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R

/**
 * Text of the screen that explains why a refused permission is required. A null analytics value
 * means no analytics keys are attached to this content.
 */
data class PermissionRequiredContent(
    val description: ResString,
    val cancelButtonText: ResString = ResString.ResId(R.string.global_cancel),
    val analytics: AnalyticsContent?,
) : Serializable
