/*
 * The range 1 until 360 excludes 0, the undefined width of a Configuration; e.g. 359dp is extra
 * small and 360dp is not.
 */
package nl.ns.android.util.extensions

import android.content.res.Configuration

private const val XS_SCREEN_WIDTH_DP = 360

/**
 * An extra-small configuration is a screen narrower than 360dp, where labels get their
 * abbreviated form.
 */
fun isXSConfiguration(configuration: Configuration): Boolean =
    configuration.screenWidthDp in 1 until XS_SCREEN_WIDTH_DP
