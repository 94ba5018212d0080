package nl.ns.feature.taxi.domain.model

/**
 * An Exception carrying a Message for the user.
 *
 * @param errorMessage A Message to provide with the Exception
 */
internal data class TaxiException(
    val errorMessage: Message
) : Exception()
