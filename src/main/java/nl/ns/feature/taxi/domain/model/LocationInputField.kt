package nl.ns.feature.taxi.domain.model

/**
 * Carries only placeholder text for one location input.
 */
data class LocationInputField(
    val placeholder: String
)
