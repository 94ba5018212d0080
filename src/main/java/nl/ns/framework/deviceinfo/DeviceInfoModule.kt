/*
 * Registers Koin factories that read the SDK level, manufacturer and model from android.os.Build
 * and combine them into a DeviceInfoProvider. Every definition is a factory, so each lookup builds
 * a fresh instance rather than sharing one.
 */
package nl.ns.framework.deviceinfo

import android.os.Build
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

val deviceInfoModule = module {
    defineDeviceInfoModule(this)
}

private fun defineDeviceInfoModule(module: Module) = module.apply {
    factory { createAndroidSdkVersion(this, it) }
    factory { Manufacturer(Build.MANUFACTURER) }
    factory { DeviceModel(Build.MODEL) }

    // Resolves the three wrapped values from the same scope, so their definitions above must stay
    // registered for this lookup to succeed.
    factory { createDeviceInfoProvider(this, it) }
}

private fun createAndroidSdkVersion(scope: Scope, parameters: ParametersHolder): AndroidSdkVersion {
    return AndroidSdkVersion(
        value = Build.VERSION.SDK_INT,
    )
}

private fun createDeviceInfoProvider(scope: Scope, parameters: ParametersHolder): DeviceInfoProvider {
    return DeviceInfoProviderImpl(
        androidSdkVersion = scope.get<AndroidSdkVersion>(),
        manufacturer = scope.get<Manufacturer>(),
        model = scope.get<DeviceModel>()
    )
}
