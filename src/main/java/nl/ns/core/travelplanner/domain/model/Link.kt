/*
 * A link whose title and url are both optional, with the same fields as LinkResponse.
 */
package nl.ns.core.travelplanner.domain.model

import java.io.Serializable

data class Link(val title: String? = null, val url: String? = null) : Serializable
