/*
 * Separate type for a marker kind's name, usually stored as its String.
 */
package nl.ns.component.map.model

@JvmInline
public value class MarkerType(public val name: String)
