/*
 * Exception carrying a push API response code, repeated in its message.
 */
package nl.ns.framework.pushmessaging.pushapi

class InvalidResponseException(val code: Int) :
    Exception("Got invalid response from PushMessageApi: $code")
