package nl.ns.framework.localization

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import java.io.Serializable

/**
 * A text to display in a localizable way on Android, resolved against resources when shown.
 */
sealed interface ResString : Serializable {
    /**
     * Literal text shown as is, never looked up in resources or translated.
     */
    data class String(val text: kotlin.String) : ResString

    data class ResId(@StringRes val res: Int) : ResString

    /**
     * Params that are themselves ResString are resolved before formatting.
     */
    data class ResIdWithParams(@StringRes val res: Int, val params: List<Any>) : ResString {
        constructor(@StringRes res: Int, vararg params: Any) : this(res, params.toList())
    }

    /**
     * The quantity picks the plural form and is also passed as the format argument.
     */
    data class PluralIdWithParams(@PluralsRes val res: Int, val quantity: Int) : ResString

    data class MultiResString(val resStrings: List<ResString>, val separator: kotlin.String = "") : ResString
}
