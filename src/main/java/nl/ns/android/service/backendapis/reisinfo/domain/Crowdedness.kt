/*
 * Deprecated crowding-level enum in which each constant resolves to its own drawable icon.
 */
package nl.ns.android.service.backendapis.reisinfo.domain

import androidx.annotation.DrawableRes
import nl.ns.component.planner.R

@Deprecated("Use MivaTec module domain models")
enum class Crowdedness {
    UNKNOWN,
    LOW,
    MEDIUM,
    HIGH;

    @DrawableRes
    fun getIconRes(): Int {
        // The when covers all four constants without an else branch, so a new constant will not
        // compile until it gets an icon branch.
        return when (this) {
            UNKNOWN -> R.drawable.ic_crowdedness_unknown
            LOW -> R.drawable.ic_crowdedness_low
            MEDIUM -> R.drawable.ic_crowdedness_medium
            HIGH -> R.drawable.ic_crowdedness_high
        }
    }
}
