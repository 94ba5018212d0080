package nl.ns.nessie.components.price

/**
 * The possible price alignment types.
 */
enum class PriceAlignment {
    /**
     * Default carries no comment of its own; its placement differs from Left and Right only as
     * NesPrice handles it.
     */
    Default,

    /**
     * Left-aligned.
     */
    Left,

    /**
     * Right-aligned.
     */
    Right,
}
