/*
 * An IOException tagged with an ErrorType, whose toString shows only that type.
 */
package nl.ns.lib.mijnns.data.customerapi.exception

import androidx.annotation.Keep
import java.io.IOException

@Keep
class CustomerApiException(val errorType: ErrorType) : IOException() {
    override fun toString(): String {
        return "CustomerApiException(errorType=$errorType)"
    }
}
