package nl.ns.nessie.components.route

/**
 * Chooses where drawDot places the dot vertically within the bone canvas.
 */
enum class DotPosition {
    /**
     * Position the dot at the top of the rail.
     *
     * If lineHeight is not equal to fontSize (e.g. baselineShift in TextStyle)
     * the dot will start below the text, rather than on it.
     */
    Top,

    /**
     * Position the dot in the center of the rail.
     */
    Center
}
