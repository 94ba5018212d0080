/*
 * Sets the identifying headers on each request: a User-Agent built from app version and device
 * details, a fresh random request id, and a fixed caller name plus a caller version.
 */
package nl.ns.framework.network.okhttp.interceptors

import java.util.UUID
import nl.ns.framework.buildconfig.VersionCode
import nl.ns.framework.buildconfig.VersionName
import nl.ns.framework.deviceinfo.DeviceInfoProvider
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentAndRequestIdInterceptor(
    private val versionName: VersionName,
    private val versionCode: VersionCode,
    private val buildInfo: DeviceInfoProvider,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // For versionName 1.2.3, a device Maker Model and SDK 34, the header becomes name/1.2.3
        // (Maker Model; Android 34;) with the fixed app name in front.
        val userAgent = "NS App" + "/" + versionName.value
        val manufacturer = buildInfo.manufacturer.value
        val deviceModel = buildInfo.model.value
        val android = "Android" + " " + buildInfo.androidSdkVersion.value

        val requestBuilder = originalRequest.newBuilder()
            .header("User-Agent", "$userAgent ($manufacturer $deviceModel; $android;)")

        // A new random UUID on each call, so no two requests share an X-Request-ID.
        val activityId: String = UUID.randomUUID().toString()

        val requestWithHeader = requestBuilder
            .header("X-Request-ID", activityId)
            .header("X-Caller-ID", "NS App Android")
            .header("X-Caller-Version", "${versionName.value}-${versionCode.value}")
            .build()

        return chain.proceed(requestWithHeader)
    }
}
