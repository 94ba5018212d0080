/*
 * Builds the version check from its Koin modules against a local server that serves the
 * supported-versions JSON. The server reads `minSdk` and `status` from the test fields at request
 * time. The server is set up in @Before. The use case is built only when a test calls
 * `getVersionResult`, which starts Koin with the given version code and build type. A test that
 * needs two builds must therefore call stopKoin between them. The device side comes from
 * `deviceInfoModule`. The minimums used in the tests are: minSupported app version 100,
 * minFullySupported 120, and an OS minimum taken from `minSdk`.
 */
package nl.ns.lib.versioncheck

import android.app.Application
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import nl.ns.framework.buildconfig.ApplicationId
import nl.ns.framework.buildconfig.BuildConfigProvider
import nl.ns.framework.buildconfig.BuildType
import nl.ns.framework.buildconfig.VersionCode
import nl.ns.framework.buildconfig.VersionName
import nl.ns.framework.deviceinfo.deviceInfoModule
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.versioncheck.data.di.versionCheckLibModule
import nl.ns.lib.versioncheck.domain.model.VersionResult
import nl.ns.lib.versioncheck.domain.usecase.GetVersionResult
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetVersionResultTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * These are read inside the handler on each request, so a test changes the response by setting
     * them before calling the use case.
     */
    private var minSdk = 26
    private var status = 200

    @Before
    fun startServer() {
        server.createContext("/supportedAppVersions/android.json") { exchange ->
            val body = """{"minSupported": {"appVersion": 100, "osVersion": $minSdk, "osName": "Android 8",
                "unsupportedAppVersionInfoUrl": "https://info.example/old", "webAppUrl": "https://web.example"},
                "minFullySupported": {"appVersion": 120, "unsupportedAppVersionInfoUrl": "https://info.example/deprecated"},
                "storeUrl": "https://store.example"}""".toByteArray()
            // A 500 still carries the full JSON body, so only the status decides the failure.
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop(0)
    }

    /**
     * Starts Koin on every call; a second call without stopKoin would fail because the global
     * context is already running.
     */
    private fun getVersionResult(versionCode: Int, buildType: BuildType = BuildType.RELEASE): GetVersionResult = startKoin {
        modules(
            versionCheckLibModule,
            deviceInfoModule,
            module {
                single(named("okhttp-client-ns")) { OkHttpClient() }
                single<Environment> { Environment.Dynamic("http://127.0.0.1:${server.address.port}") }
                single { BuildConfigProvider(buildType, VersionName("1"), VersionCode(versionCode), ApplicationId("nl.ns.spaghetti")) }
            },
        )
    }.koin.get()

    @Test
    fun `a release build between the minimum and the fully supported version is told it is deprecated`() = runBlocking {
        // 110 is at least the supported minimum of 100 but below the fully supported 120, which
        // gives DeprecatedAppVersion with the deprecated info link and the store link.
        assertEquals(
            VersionResult.Unsupported.DeprecatedAppVersion("https://info.example/deprecated", "https://store.example"),
            getVersionResult(versionCode = 110)(),
        )
    }

    @Test
    fun `the device's Android version is checked before the app version`() = runBlocking {
        // An OS minimum of 99 is set above the device's level. Version code 90 is also below the
        // app minimum of 100, yet the OS result is returned, which shows the OS check comes first.
        minSdk = 99
        assertEquals(
            VersionResult.Unsupported.UnsupportedOsVersion("Android 8", "https://info.example/old", "https://web.example"),
            getVersionResult(versionCode = 90)(),
        )
    }

    @Test
    fun `a failing check and a debug build both count as supported`() = runBlocking {
        // The 500 makes the check count as Supported even though 90 is below the minimum of 100.
        status = 500
        assertEquals(VersionResult.Supported, getVersionResult(versionCode = 90)())
        // Stops the first graph so getVersionResult can start a new one with the debug build type.
        stopKoin()
        status = 200
        // The status is back to 200 and 90 is still below 100, so Supported here comes from the
        // DEBUG build type alone.
        assertEquals(VersionResult.Supported, getVersionResult(versionCode = 90, BuildType.DEBUG)())
    }
}
