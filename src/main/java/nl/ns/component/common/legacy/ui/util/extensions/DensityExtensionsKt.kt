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

@JvmName("dpOf")
fun getDp(value: Float): Float = value.dp

@JvmName("dpOf")
fun getDp(value: Int): Int = value.dp

@JvmName("toDp")
fun Float.getDp(): Float = dp

@JvmName("toDp")
fun Int.getDp(): Int = dp
