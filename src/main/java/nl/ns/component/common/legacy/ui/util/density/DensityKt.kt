/*
 * Turns the display's density factor into a qualifier code such as hdpi by sorting it into a
 * Density bucket; a plain function gives callers the same value.
 */
@file:JvmName("DensityKt")

package nl.ns.component.common.legacy.ui.util.density

import android.content.res.Resources
import kotlin.math.abs

val Resources.densityCode: String
    get() = displayMetrics.density.toDensity().code

/**
 * ldpi and hdpi need a match within 0.01, while the other buckets use ranges, so 2.625 yields
 * xxhdpi.
 */
private fun Float.toDensity(): Density = when {
    abs(this - Density.LDPI.multiplier) < 0.01 -> Density.LDPI
    this >= Density.MDPI.multiplier && this < Density.HDPI.multiplier -> Density.MDPI
    abs(this - Density.HDPI.multiplier) < 0.01 -> Density.HDPI
    this > Density.HDPI.multiplier && this <= Density.XHDPI.multiplier -> Density.XHDPI
    this > Density.XHDPI.multiplier && this <= Density.XXHDPI.multiplier -> Density.XXHDPI
    else -> Density.XXXHDPI
}

@JvmName("densityCodeOf")
fun Resources.getDensityCode(): String = densityCode
