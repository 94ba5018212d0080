/*
 * Pulls address and subject out of a mailto URL by fixed string offsets, and builds a device and
 * app version text block from the build and device providers.
 */
package nl.ns.feature.newsandoffers.email

import nl.ns.framework.buildconfig.BuildConfigProvider
import nl.ns.framework.deviceinfo.DeviceInfoProvider

internal class UrlToEmailConverterImpl(
    private val buildConfigProvider: BuildConfigProvider,
    private val deviceInfoProvider: DeviceInfoProvider
) :
    UrlToEmailConverter {
    override fun email(url: String): String {
        return url.substring("mailto:".length, url.indexOf('?'))
    }

    override fun subject(url: String): String {
        // Takes everything after the first "subject=", so "…?subject=Hi&body=x" yields
        // "Hi&body=x"; when absent, -1 + 8 gives offset 7 and the text after "mailto:" is
        // returned.
        return url.substring(url.indexOf("subject=") + "subject=".length)
    }

    override fun phoneInformation(): String {
        return """
            
            
            
             Reisplanner: ${buildConfigProvider.versionName} 
            Android: ${deviceInfoProvider.androidSdkVersion} 
            Fabrikant: ${deviceInfoProvider.manufacturer} 
            Model: ${deviceInfoProvider.model}
            """.trimIndent()
    }

    companion object
}
