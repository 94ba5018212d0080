/*
 * Wraps an integer version code and compares it directly against plain ints.
 */
package nl.ns.framework.buildconfig

@JvmInline
public value class VersionCode(public val value: Int) {
    public operator fun compareTo(other: Int): Int = value.compareTo(other)
}
