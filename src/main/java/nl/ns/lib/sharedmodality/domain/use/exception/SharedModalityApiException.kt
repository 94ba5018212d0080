package nl.ns.lib.sharedmodality.domain.use.exception

/**
 * An exception returned by the API.
 *
 * @property userAction An optional user action that the user can perform.
 */
class SharedModalityApiException(
    message: String?,
    val userAction: UserAction? = null
) : Throwable(message)
