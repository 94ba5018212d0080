/*
 * Maps each snackbar type to a background colour resource from the design fundamentals; INFO
 * reuses the default badge background.
 */
package nl.ns.component.common.legacy.ui.snackbar

import androidx.annotation.ColorRes
import nl.ns.nessie.fundamentals.R

/**
 * The kind of message a [NsSnackBar] shows, each with its own background colour.
 */
enum class NsSnackBarType(@ColorRes val backgroundColor: Int) {
    SUCCESS(R.color.BgSuccess),
    ERROR(R.color.BgAlert),
    INFO(R.color.BadgeDefaultBg),
}
