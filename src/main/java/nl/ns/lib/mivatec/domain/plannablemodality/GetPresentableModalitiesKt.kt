/*
 * Filters plannable modalities by the part of a trip each one can cover, keeping list order. It
 * also picks the first own-transport match as the default for a terminus.
 */
@file:JvmName("GetPresentableModalitiesKt")

package nl.ns.lib.mivatec.domain.plannablemodality

import nl.ns.lib.mivatec.domain.model.PlannableModality
import nl.ns.lib.mivatec.domain.model.Terminus

fun List<PlannableModality>.entireTripModalities() =
    filter(PlannableModality::completeTripPossible)

fun List<PlannableModality>.lastMileModalities() =
    filter(PlannableModality::lastMilePossible)

fun List<PlannableModality>.firstMileModalities() =
    filter(PlannableModality::firstMilePossible)

/**
 * With ORIGIN, an OWN_TRANSPORT entry that allows only the last mile is skipped, so the result is
 * null; an empty list also gives null.
 */
fun List<PlannableModality>.getDefaultModality(terminus: Terminus): PlannableModality? =
    when (terminus) {
        Terminus.NONE -> entireTripModalities()
        Terminus.ORIGIN -> firstMileModalities()
        Terminus.DESTINATION -> lastMileModalities()
    }.find { it.type == PlannableModality.Type.OWN_TRANSPORT }
