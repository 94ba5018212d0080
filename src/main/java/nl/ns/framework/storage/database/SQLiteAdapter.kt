/*
 * Exposes the SQLiteDatabase handle that database code runs its statements on.
 */
package nl.ns.framework.storage.database

import android.database.sqlite.SQLiteDatabase

@Suppress("unused")
interface SQLiteAdapter {

    val database: SQLiteDatabase
}
