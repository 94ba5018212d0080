/*
 * Rewrites mailto support links by filling in platform and app-version placeholders, and returns
 * every other URL unchanged.
 */
package nl.ns.feature.moremenu.activity

import java.io.Serializable

import nl.ns.component.navigation.arguments.webflow.CustomUrlInterceptor
import nl.ns.framework.buildconfig.VersionName

data class EmailAppSupportUrlInterceptor(private val versionName: VersionName) : CustomUrlInterceptor, Serializable {
    override fun onIntercept(url: String): String {
        return if (url.startsWith("mailto:")) {
            // String.replace substitutes every occurrence, so repeated placeholders are all
            // filled; any other placeholder stays as written.
            url.replace("{{platform}}", "Android").replace("{{version}}", versionName.value)
        } else {
            url
        }
    }

    companion object
}
