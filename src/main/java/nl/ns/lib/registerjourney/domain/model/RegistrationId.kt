package nl.ns.lib.registerjourney.domain.model

/**
 * Class that holds the id of a journey registration
 *
 * @param id The unique id of the registration
 */
data class RegistrationId(val id: Int)
