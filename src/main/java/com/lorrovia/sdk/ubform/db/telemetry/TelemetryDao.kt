/*
 * A telemetry storage type with no members, and a class that holds the database.
 */
package com.lorrovia.sdk.ubform.db.telemetry

import android.database.sqlite.SQLiteDatabase

internal interface TelemetryDao

internal class TelemetryDaoImpl(private val database: SQLiteDatabase) : TelemetryDao
