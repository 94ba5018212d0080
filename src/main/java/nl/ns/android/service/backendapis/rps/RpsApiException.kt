/*
 * Exception thrown for a 400 reply, carrying the mapped ErrorType.
 */
package nl.ns.android.service.backendapis.rps

class RpsApiException(val errorType: ErrorType) : Exception()
