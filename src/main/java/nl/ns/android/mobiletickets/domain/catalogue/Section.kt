/*
 * Holds one serializable section with a title, a body text and a list of bullet strings.
 */
package nl.ns.android.mobiletickets.domain.catalogue

import java.io.Serializable

data class Section(var title: String, var text: String, var bullets: List<String>) : Serializable
