/*
 * Holds one account-details row: its type and optional styled content, with clickability derived
 * from the type.
 */
package nl.ns.feature.mijnns.account.accountdetails

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString

data class DetailItem(val type: DetailType, val content: AnnotatedString? = null) {

    /**
     * A plain string is wrapped in an unstyled AnnotatedString, and null stays null.
     */
    constructor(type: DetailType, content: String?) :
        this(
            type,
            content =
                content?.let {
                    buildAnnotatedString {
                        append(content)
                    }
                },
        )

    /**
     * Computed once at construction; it is true whenever the type has a trailing icon resource.
     */
    val isClickable = type.trailingIconRes != null
}
