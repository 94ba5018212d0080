package nl.ns.nessie.components.image

/**
 * Aspect ratios available for images.
 */
enum class NesImageAspectRatio {
    /**
     * The shape of each ratio is not fixed here; any mapping to numbers is done elsewhere.
     */
    Landscape,
    Panorama,
    Square
}
