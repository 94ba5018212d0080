/*
 * Carries the numeric code of an invalid push API response.
 */
package nl.ns.lib.pushmessaging.data.pushapi

class InvalidResponseException(val code: Int) : Exception("Got invalid response from PushMessageApi: $code")
