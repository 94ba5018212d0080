/*
 * Gives every adapter a QueryTemplate bound to the adapter's own database.
 */
package nl.ns.framework.storage.database

abstract class BaseSQLiteAdapter : SQLiteAdapter {

    protected val queryTemplate = QueryTemplate(this)
}
