/*
 * Holds the marker image base URL, which is serialized under the JSON key "baseUrl" rather than
 * the property name.
 */
package nl.ns.lib.welnetia.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClass
data class WelneTiaModalityProviderMarkerInfo(@SerialName("baseUrl")val markerImageBaseUrl :String)
