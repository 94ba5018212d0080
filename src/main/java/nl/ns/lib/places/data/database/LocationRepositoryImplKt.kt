/*
 * Holds the cap on recent locations that the repository checks before each insert.
 */
@file:JvmName("LocationRepositoryImplKt")

package nl.ns.lib.places.data.database

const val MAX_RECENT_LOCATIONS = 20
