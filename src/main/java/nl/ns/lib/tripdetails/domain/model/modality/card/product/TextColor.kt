package nl.ns.lib.tripdetails.domain.model.modality.card.product

/**
 * Color of text in a subtitle.
 */
enum class TextColor {
    /**
     * Semantic text colors. UNSUPPORTED is kept as a separate value within the enum.
     */
    INFO,
    SUCCESS,
    ALERT,
    WARNING,
    STRONG,
    SUBDUED,
    UNSUPPORTED
}
