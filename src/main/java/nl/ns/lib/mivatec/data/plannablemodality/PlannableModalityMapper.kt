/*
 * Converts a modality response into the domain PlannableModality, copying each field one to one
 * except the id and the type.
 */
package nl.ns.lib.mivatec.data.plannablemodality

import nl.ns.lib.mivatec.domain.model.PlannableModality

/**
 * @suppress
 */
class PlannableModalityMapper {
    /**
     * Matching is exact and case-sensitive, so any other string, such as "plan_only", maps to null
     * rather than throwing.
     */
    private fun toType(s: String): PlannableModality.Type? = when (s) {
        "SHARED_MODALITY" -> PlannableModality.Type.SHARED_MODALITY
        "PUBLIC_TRANSPORT" -> PlannableModality.Type.PUBLIC_TRANSPORT
        "OWN_TRANSPORT" -> PlannableModality.Type.OWN_TRANSPORT
        "PLAN_ONLY" -> PlannableModality.Type.PLAN_ONLY
        else -> null
    }

    /**
     * The raw id string is wrapped in PlannableModality.Id. An unrecognised type leaves type null
     * while every other field still maps.
     */
    fun map(data: PlannableModalityResponse): PlannableModality =
        PlannableModality(
            id = PlannableModality.Id(data.id),
            type = toType(data.type),
            displayNameShort = data.displayNameShort,
            displayNameLong = data.displayNameLong,
            planIcon = data.planIcon,
            firstMilePossible = data.firstMilePossible,
            lastMilePossible = data.lastMilePossible,
            completeTripPossible = data.completeTripPossible,
            planViewingOrder = data.planViewingOrder,
        )
}
