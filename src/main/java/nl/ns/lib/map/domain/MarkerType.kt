package nl.ns.lib.map.domain

import kotlin.jvm.JvmInline

/**
 * Its name, not its class simpleName (the same for every MarkerType), goes into the identity key.
 */
@JvmInline
value class MarkerType(val name: String)
