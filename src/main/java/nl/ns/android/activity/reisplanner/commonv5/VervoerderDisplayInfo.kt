/*
 * Holds how a carrier is shown: an optional drawable, string resource or literal text, plus a text
 * colour resource.
 */
package nl.ns.android.activity.reisplanner.commonv5

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import nl.ns.android.activity.R

data class VervoerderDisplayInfo(@DrawableRes val drawable: Int? = null, @StringRes val resourceId: Int? = null, val text: String? = null, @ColorRes val textColor: Int = R.color.grey_secondary)
