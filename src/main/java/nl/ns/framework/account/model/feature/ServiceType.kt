package nl.ns.framework.account.model.feature

import nl.ns.framework.json.JsonClass

/**
 * Represents a service type associated with a customer account.
 *
 * @property id Unique identifier for the service type.
 * @property name Name of the service type.
 * @property selected Indicates whether the service type is selected or not.
 */
@JsonClass
data class ServiceType(
    val id: String,
    val name: String,
    val selected: Boolean
)
