/*
 * Pairs a title resource that takes parameters with a plain resource-id subtitle.
 */
package nl.ns.feature.sharedmodality.use.model

import nl.ns.framework.localization.ResString

data class NotificationMessage(
    val title: ResString.ResIdWithParams,
    val subtitle: ResString.ResId,
)
