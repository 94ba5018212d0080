/*
 * Wraps the list of homepage widget responses in one kotlinx-serializable object.
 */
package nl.ns.lib.homepage.data.model

import kotlinx.serialization.Serializable

@Serializable
data class GetHomepageWidgetsResponse(
    val widgets: List<HomepageWidgetResponse>,
)
