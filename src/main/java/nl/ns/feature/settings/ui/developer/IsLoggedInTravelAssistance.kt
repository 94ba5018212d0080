/*
 * Gives a Boolean login flag its own type through an inline value class.
 */
package nl.ns.feature.settings.ui.developer

@JvmInline
value class IsLoggedInTravelAssistance(val value: Boolean)
