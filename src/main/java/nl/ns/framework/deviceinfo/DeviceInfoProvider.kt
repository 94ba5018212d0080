/*
 * Exposes the device's SDK level, manufacturer and model as typed wrappers instead of raw values.
 */
package nl.ns.framework.deviceinfo

interface DeviceInfoProvider {
    val androidSdkVersion: AndroidSdkVersion
    val manufacturer: Manufacturer
    val model: DeviceModel
}
