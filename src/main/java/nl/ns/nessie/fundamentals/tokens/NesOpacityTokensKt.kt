@file:JvmName("NesOpacityTokensKt")

package nl.ns.nessie.fundamentals.tokens

/**
 * Provider of semantic opacity values for application in the light theme
 */
val coreOpacityTokensLight = NesOpacityTokens()

/**
 * Provider of semantic opacity values for application in the dark theme
 */
val coreOpacityTokensDark = NesOpacityTokens(
    hideInLight = NesColor.opacity100,
    hideInDark = NesColor.opacity0
)
