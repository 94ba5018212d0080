/*
 * Holds an error code and description, either of which may be null.
 */
package nl.ns.lib.mijnns.data.customerapi.exception

import androidx.annotation.Keep

@Keep
data class ErrorBody(
    val errorCode: String?,
    val errorDescription: String?,
)
