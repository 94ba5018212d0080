/*
 * Holds the three values passed in at construction and returns them unchanged.
 */
package nl.ns.framework.deviceinfo

class DeviceInfoProviderImpl(
    override val androidSdkVersion: AndroidSdkVersion,
    override val manufacturer: Manufacturer,
    override val model: DeviceModel
) : DeviceInfoProvider
