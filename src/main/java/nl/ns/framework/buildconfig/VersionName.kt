/*
 * Wraps a version name string in a typed inline value class.
 */
package nl.ns.framework.buildconfig

@JvmInline
public value class VersionName(public val value: String)
