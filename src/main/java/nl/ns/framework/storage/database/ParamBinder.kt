/*
 * Fills a compiled statement's placeholders before QueryTemplate executes it.
 */
package nl.ns.framework.storage.database

import android.database.sqlite.SQLiteStatement

interface ParamBinder<T> {

    fun bindParams(statement: SQLiteStatement)
}
