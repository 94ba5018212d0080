/*
 * Gives the manufacturer name its own type, separate from plain String and DeviceModel.
 */
package nl.ns.framework.deviceinfo

@JvmInline
value class Manufacturer(
    val value: String,
)
