/*
 * Maps each screen density bucket to its resource qualifier code and its pixels-per-dp scale, with
 * mdpi as the 1x baseline.
 */
package nl.ns.component.common.legacy.ui.util.density

/**
 * Enum to identify the density of the screen.
 */
internal enum class Density(val code: String, val multiplier: Float) {
    LDPI(code = "ldpi", multiplier = 0.75F),
    MDPI(code = "mdpi", multiplier = 1F),
    HDPI(code = "hdpi", multiplier = 1.5F),
    XHDPI(code = "xhdpi", multiplier = 2F),
    XXHDPI(code = "xxhdpi", multiplier = 3F),
    XXXHDPI(code = "xxxhdpi", multiplier = 4F)
}
