package com.elrifen.impl.connection

/**
 * The server no longer supports the API this client speaks; the client is disabled on it.
 */
class NotSupportedAPIException(message: String) : Exception(message)
