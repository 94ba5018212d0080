/*
 * Koin qualifier name for the application-wide coroutine scope.
 */
package nl.ns.framework.threading.coroutines

@Suppress("ktlint:standard:property-naming")
const val APPLICATION_SCOPE = "APPLICATION_SCOPE"
