/*
 * Groups an analytics screen name with three button keys as one Serializable value.
 */
package nl.ns.component.permissions

import java.io.Serializable
import nl.ns.framework.analytics.avo.Avo

data class AnalyticsContent(
    val screenName: Avo.ScreenName,
    val closeButtonKey: String,
    val primaryButtonKey: String,
    val secondaryButtonKey: String
) : Serializable
