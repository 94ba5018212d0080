package nl.ns.feature.taxi.domain.model

/**
 * A message that will be displayed to the user.
 *
 * @param title Title of the message
 * @param body Body of the message
 * @param buttonText Button label
 */
internal data class Message(
    val title: String,
    val body: String,
    val buttonText: String? = null,
)
