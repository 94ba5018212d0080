/*
 * Reports a customer API failure as an IOException that carries an ErrorType and no message.
 */
package nl.ns.android.service.backendapis.customer

import java.io.IOException

class CustomerApiException(
        val errorType: ErrorType
) : IOException()
