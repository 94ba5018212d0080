/*
 * Wraps an integer API level; compareTo lets it be compared directly against plain Int values.
 */
package nl.ns.framework.deviceinfo

@JvmInline
value class AndroidSdkVersion(
    val value: Int,
) {
    operator fun compareTo(other: Int): Int = value.compareTo(other)
}
