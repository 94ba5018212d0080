/*
 * Wraps a single url string in a Serializable value type.
 */
package nl.ns.android.service.backendapis.reisinfo.domain

import java.io.Serializable

data class LinkUrl(val url: String): Serializable
