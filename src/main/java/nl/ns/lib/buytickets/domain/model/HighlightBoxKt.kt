/*
 * Fixed sample HighlightBox whose highlightedText appears inside its text.
 */
@file:JvmName("HighlightBoxKt")

package nl.ns.lib.buytickets.domain.model

private val testHighlightBox = HighlightBox(
    "class-first",
    "Extra comfort in first class for € 11,80 extra.",
    "€ 11,80",
    "default",
)

/**
 * Each read returns the same shared instance.
 */
val TEST_HIGHLIGHT_BOX: HighlightBox
    get() = testHighlightBox
