/*
 * Declares an exception type carrying no message, cause or data.
 */
package nl.ns.framework.pushmessaging.exception

public class MissingAuthenticationHeaderException : Exception()
