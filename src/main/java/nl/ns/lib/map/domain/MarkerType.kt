package nl.ns.lib.map.domain

import kotlin.jvm.JvmInline

/**
 * Its class simpleName is the same for every MarkerType, so only the id varies in the identity
 * key.
 */
@JvmInline
value class MarkerType(val name: String)
