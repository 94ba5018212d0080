/*
 * Creates the telemetry DAO over the shared SQLiteDatabase that createDbModule obtains from
 * DatabaseHelper.
 */
package com.lorrovia.sdk.ubform

import android.database.sqlite.SQLiteDatabase
import com.lorrovia.sdk.ubform.db.telemetry.TelemetryDao
import com.lorrovia.sdk.ubform.db.telemetry.TelemetryDaoImpl
import com.lorrovia.sdk.ubform.di.Component

internal object TelemetryDaoProvider : (Component) -> TelemetryDao {
    override fun invoke(component: Component): TelemetryDao {
        return TelemetryDaoImpl(component.get(SQLiteDatabase::class.java))
    }
}
