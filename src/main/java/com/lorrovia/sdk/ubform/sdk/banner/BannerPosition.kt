/*
 * Maps a campaign's position text onto a screen edge, falling back to the bottom.
 */
package com.lorrovia.sdk.ubform.sdk.banner

/**
 * Where a campaign's form opens on the screen.
 */
enum class BannerPosition(val position: String) {
    TOP("top"),
    BOTTOM("bottom");

    companion object {
        /**
         * An unknown or missing position opens the form at the bottom.
         */
        fun getEnumFromPosition(position: String?): BannerPosition {
            // Matching ignores case, so "Top" gives TOP; null equals no entry and falls back to
            // BOTTOM.
            return entries.firstOrNull { it.position.equals(position, ignoreCase = true) } ?: BOTTOM
        }
    }
}
