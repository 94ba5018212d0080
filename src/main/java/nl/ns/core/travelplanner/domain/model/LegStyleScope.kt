/*
 * Says where a LegStyle color applies. Leg.hasOverrideColor is true only for ENTIRE_LEG.
 */
package nl.ns.core.travelplanner.domain.model

import java.io.Serializable

/**
 * Scope of a LegStyle: LEG_LINE styles only the line, while ENTIRE_LEG styles the whole leg.
 */
enum class LegStyleScope : Serializable {
    LEG_LINE,
    ENTIRE_LEG,
}
