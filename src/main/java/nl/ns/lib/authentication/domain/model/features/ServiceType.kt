package nl.ns.lib.authentication.domain.model.features

/**
 * Additional details for the [TravelAssistanceFeature].
 * Here you will get a list of all the available service types which customer will select when
 * requesting travel assistance.
 * @property id Unique ServiceType id
 * @property selected indicates whether it is available as type to request travel assistance
 */
data class ServiceType(
    val id: String,
    val name: String,
    val selected: Boolean
)
