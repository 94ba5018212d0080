/*
 * Gives the device model name its own type, distinct from other String values.
 */
package nl.ns.framework.deviceinfo

@JvmInline
value class DeviceModel(
    val value: String,
)
