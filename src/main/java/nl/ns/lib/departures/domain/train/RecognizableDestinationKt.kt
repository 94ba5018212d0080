/*
 * Defines a sample RecognizableDestination that sets only a name.
 */
@file:JvmName("RecognizableDestinationKt")

package nl.ns.lib.departures.domain.train

val TEST_RECOGNIZABLE_DESTINATION = RecognizableDestination(
    name = "Schiphol Airport"
)
