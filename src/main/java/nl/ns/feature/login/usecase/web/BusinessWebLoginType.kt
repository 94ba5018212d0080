/*
 * Selects which business OAuth variant GetBusinessWebLoginConfig builds a configuration for.
 */
package nl.ns.feature.login.usecase.web

enum class BusinessWebLoginType {
    DEFAULT,
    NSGO,
    CDC_PILOT,
}
