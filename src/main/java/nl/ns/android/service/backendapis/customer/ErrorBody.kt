/*
 * Pairs a nullable error code with its nullable description text.
 */
package nl.ns.android.service.backendapis.customer

data class ErrorBody(val errorCode: String?, val errorDescription: String?)
