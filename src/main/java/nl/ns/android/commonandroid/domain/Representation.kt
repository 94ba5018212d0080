/*
 * Serializable generic wrapper that bundles a payload with its Meta and its named links.
 */
package nl.ns.android.commonandroid.domain

import java.io.Serializable
import nl.ns.commonandroid.domain.generic.Meta
import nl.ns.commonandroid.reisplanner.Link

data class Representation<T>(val payload: T, val meta: Meta, val links: Map<String, Link>): Serializable
