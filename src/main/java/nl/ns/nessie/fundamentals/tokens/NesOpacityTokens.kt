package nl.ns.nessie.fundamentals.tokens

/**
 * Data object for applied opacity tokens
 */
data class NesOpacityTokens(
    var hideInLight: Float = NesColor.opacity0,

    var hideInDark: Float = NesColor.opacity100
)
