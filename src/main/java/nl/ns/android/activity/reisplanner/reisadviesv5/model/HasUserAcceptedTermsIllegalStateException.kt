/*
 * An IllegalStateException subtype that takes no message and adds no members.
 */
package nl.ns.android.activity.reisplanner.reisadviesv5.model

class HasUserAcceptedTermsIllegalStateException : IllegalStateException()
