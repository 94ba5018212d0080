/*
 * Builds the pieces of a support email: the address and subject come from a mailto URL, and a
 * details block comes from the build, device and user providers.
 */
package nl.ns.android.activity.service

import nl.ns.android.util.user.UserInfoProvider
import nl.ns.framework.buildconfig.BuildConfigProvider
import nl.ns.framework.deviceinfo.DeviceInfoProvider

class UrlToEmailConverterImpl(
    private val buildConfigProvider: BuildConfigProvider,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val userInfoProvider: UserInfoProvider
) : UrlToEmailConverter {

    /**
     * Starts with three line breaks before the details. The backend id, or whatever
     * getBackendIdOrEmpty returns, sits on the same line as the model.
     */
    override fun phoneInformation(): String {
        return "\n\n\n Reisplanner: ${buildConfigProvider.getVersionName()} " +
            "\nAndroid: ${deviceInfoProvider.androidSdkVersion.value} " +
            "\nFabrikant: ${deviceInfoProvider.manufacturer.value} " +
            "\nModel: ${deviceInfoProvider.model.value} ${userInfoProvider.getBackendIdOrEmpty()}"
    }

    // The address runs from after "mailto:" up to the query, or to the end when there is none
    override fun email(url: String) = url.substring(7, url.indexOf('?').takeIf { it >= 0 } ?: url.length)

    override fun subject(url: String) = url.substring(url.indexOf(SUBJECT) + SUBJECT.length)

    companion object {
        private const val SUBJECT = "subject="
    }
}
