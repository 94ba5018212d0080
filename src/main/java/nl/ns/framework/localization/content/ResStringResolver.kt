package nl.ns.framework.localization.content

import androidx.annotation.StringRes
import nl.ns.framework.localization.ResString

internal interface ResStringResolver {

    /**
     * Resolve resId into string
     * @param stringResId
     * @return string
     */
    fun resolve(@StringRes stringResId: Int): String

    /**
     * Resolves any ResString, including nested params and joined parts.
     */
    fun resolve(resString: ResString): String
}
