/*
 * Generic serializable wrapper pairing a payload with optional meta data and named links.
 */
package nl.ns.lib.authentication.data.network.response.auth

import nl.ns.commonandroid.domain.generic.Meta
import nl.ns.commonandroid.reisplanner.Link
import java.io.Serializable

open class Representation<T>(
    val payload: T,
    val meta: Meta? = null,
    val links: Map<String, Link>? = null
) : Serializable
