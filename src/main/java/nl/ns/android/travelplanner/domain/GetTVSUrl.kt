/*
 * Contract returning the two registration page addresses as strings; GetTVSUriUrl supplies them.
 */
package nl.ns.android.travelplanner.domain

/**
 * The web pages where the user manages registered journeys: the overview of the registrations
 * made, and the form for a new one.
 */
interface GetTVSUrl {

    fun myRegistrations(): String

    fun addRegistration(): String
}
