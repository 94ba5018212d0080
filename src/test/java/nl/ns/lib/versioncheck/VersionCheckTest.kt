/*
 * Builds GetVersionResultImpl by hand from the service factory, a release build with version code
 * 29966 and a device on SDK 35, and points it at the locally started Backend. Between calls the
 * test raises the minimum versions through JVM system properties. The assertions expect each new
 * property value to apply to the next check. The properties are JVM-wide, so they are cleared
 * after each test so they do not carry into later tests.
 */
package nl.ns.lib.versioncheck

import backend.Backend
import kotlinx.coroutines.runBlocking
import nl.ns.framework.buildconfig.ApplicationId
import nl.ns.framework.buildconfig.BuildConfigProvider
import nl.ns.framework.buildconfig.BuildType
import nl.ns.framework.buildconfig.VersionCode
import nl.ns.framework.buildconfig.VersionName
import nl.ns.framework.deviceinfo.AndroidSdkVersion
import nl.ns.framework.deviceinfo.DeviceInfoProviderImpl
import nl.ns.framework.deviceinfo.DeviceModel
import nl.ns.framework.deviceinfo.Manufacturer
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.versioncheck.data.api.create
import nl.ns.lib.versioncheck.data.usecase.GetVersionResultImpl
import nl.ns.lib.versioncheck.domain.model.VersionResult
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The version check of a release build against the minimum versions that the backend stand-in is set to. */
class VersionCheckTest {

    /**
     * Started when the instance is created; its url becomes the service's environment.
     */
    private val backend = Backend().start()
    private val getVersionResult = GetVersionResultImpl(
        service = create(OkHttpClient(), Environment.Dynamic(backend.url)),
        buildConfigProvider = BuildConfigProvider(BuildType.RELEASE, VersionName("8.32.0"), VersionCode(29966), ApplicationId("nl.ns.android.activity")),
        deviceInfoProvider = DeviceInfoProviderImpl(AndroidSdkVersion(35), Manufacturer("Robolectric"), DeviceModel("robolectric")),
    )

    @After
    fun stop() {
        System.clearProperty("backend.minSupportedAppVersion")
        System.clearProperty("backend.minFullySupportedAppVersion")
        backend.stop()
    }

    @Test
    fun `an app below the fully supported version is deprecated, below the supported one unsupported`() = runBlocking {
        // With no properties set, the assertion expects 29966 to meet both minimums.
        assertEquals(VersionResult.Supported, getVersionResult())

        // 30000 is above 29966, so the app is below the fully supported version but not yet below
        // the supported one.
        System.setProperty("backend.minFullySupportedAppVersion", "30000")
        assertTrue(getVersionResult() is VersionResult.Unsupported.DeprecatedAppVersion)

        // 29967 is one above 29966, the smallest value that makes the app unsupported; the fully
        // supported minimum stays at 30000.
        System.setProperty("backend.minSupportedAppVersion", "29967")
        assertTrue(getVersionResult() is VersionResult.Unsupported.UnsupportedAppVersion)
    }
}
