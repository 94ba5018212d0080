@file:JvmName("DensityExtensionsKt")

package nl.ns.component.common.legacy.ui.util.extensions

import android.content.res.Resources

/**
 * Converts this dp value to pixels
 */
val Float.dp: Float
    get() = (Resources.getSystem().displayMetrics.density * this)

/**
 * Converts this dp value to pixels
 */
val Int.dp: Int
    get() = (Resources.getSystem().displayMetrics.density * this).toInt()
