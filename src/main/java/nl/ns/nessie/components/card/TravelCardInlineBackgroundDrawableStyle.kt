package nl.ns.nessie.components.card

/**
 * Background style for an inline [TravelCard]
 */
enum class TravelCardInlineBackgroundDrawableStyle {
    /**
     * A [TravelCard] without background part
     */
    None,

    /**
     * A [TravelCard] with flow part
     */
    Flow,

    /**
     * A [TravelCard] with logo part
     */
    Logo,
}
