/*
 * An IOException carrying the HTTP status code and an optional parsed error response.
 */
package nl.ns.lib.mijnns.data.customerapi.exception

import java.io.IOException

internal class CustomerApiApiPortalException(
    val errorResponse: ErrorResponse? = null,
    val httpCode: Int,
) : IOException()
