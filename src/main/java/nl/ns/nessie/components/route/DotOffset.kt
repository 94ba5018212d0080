package nl.ns.nessie.components.route

/**
 * Absolute y coordinates of top and bottom of dot.
 */
data class DotOffset(val top: Float, val bottom: Float)
