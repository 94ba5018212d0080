package nl.ns.nessie.fundamentals.tokens

/**
 * Core applied design tokens.
 */
class CoreAppliedTokens(
    colors: NesColorTokens,
    opacity: NesOpacityTokens,
) : NesAppliedTokens(colors, opacity)
