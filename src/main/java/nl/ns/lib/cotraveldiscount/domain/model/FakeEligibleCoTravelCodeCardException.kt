/*
 * Exception with a fixed message, signalling that no cards were found.
 */
package nl.ns.lib.cotraveldiscount.domain.model

class FakeEligibleCoTravelCodeCardException : Exception("No cards found. The limited-edition Charizard in mint condition does not count.")
