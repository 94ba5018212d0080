/*
 * Builds a file-backed Room database named saved_travels_database with default builder settings;
 * each call builds a new instance.
 */
@file:JvmName("RoomSavedTravelsDatabaseKt")

package nl.ns.lib.registerjourney.data.database

import android.content.Context

import androidx.room.Room

internal fun createSavedTravelsDatabase(context: Context) =
    Room.databaseBuilder(
        context,
        RoomSavedTravelsDatabase::class.java,
        "saved_travels_database"
    ).build()
