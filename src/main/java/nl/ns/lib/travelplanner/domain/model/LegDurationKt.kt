/*
 * Defines two fixed sample leg durations, the second one built from the first.
 */
@file:JvmName("LegDurationKt")

package nl.ns.lib.travelplanner.domain.model

import nl.ns.framework.nessiex.api.NesProperties

val TEST_LEG_DURATION = LegDuration(
    label = "24 min.",
    accessibilityLabel = "24 minutes",
    nesProperties = NesProperties(color = "text-body")
)

/**
 * Copying keeps the base instance's text-body styling, so only the two labels differ.
 */
val TEST_LEG_DURATION_SHORT = TEST_LEG_DURATION.copy(
    label = "5 min.",
    accessibilityLabel = "5 minutes",
)
