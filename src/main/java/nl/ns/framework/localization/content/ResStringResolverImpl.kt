/*
 * Resolves ids and ResStrings against the Resources it is given, which Koin supplies already
 * localized; ResStrings go through the shared resolve extension.
 */
package nl.ns.framework.localization.content

import android.content.res.Resources
import androidx.annotation.StringRes
import nl.ns.framework.localization.ResString

internal class ResStringResolverImpl(private val resources: Resources) : ResStringResolver {

    override fun resolve(@StringRes stringResId: Int): String = resources.getString(stringResId)

    override fun resolve(resString: ResString): String = resString.resolve(resources)
}
