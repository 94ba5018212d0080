/*
 * Opens and holds one SQLite database shared by every adapter subclass, builds its schema on first
 * use and hands version upgrades to a migrator. Each instance makes its own SQLiteOpenHelper, but
 * the opened database lives in a companion field, so whichever instance first reads `database`
 * opens it and all later instances reuse that connection.
 */
package nl.ns.framework.storage.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import nl.ns.framework.storage.database.migrations.DatabaseMigrator
import timber.log.Timber

@Suppress("LongMethod")
open class AbstractSQLiteAdapter(ctx: Context) : BaseSQLiteAdapter() {

    /**
     * Only the application context is stored, so the adapter never keeps the caller's activity or
     * service alive.
     */
    @JvmField
    protected var context: Context = ctx.applicationContext
    private val databaseHelper: DatabaseHelper

    init {
        databaseHelper = DatabaseHelper(context)
    }

    private class DatabaseHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

        /**
         * Runs only when the database file does not exist yet and builds the current schema
         * directly, so these tables must match what the migrations reach at DATABASE_VERSION.
         */
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(SQL_CREATE_PROPERTY_TABLE)
            db.execSQL(SQL_CREATE_ACCOUNT_TABLE)
            db.execSQL(SQL_CREATE_FAVORITES_TABLE)
            db.execSQL(SQL_CREATE_BUSINESS_CARD_TABLE)
            db.execSQL(SQL_CREATE_LOCATIONS_TABLE)
            db.execSQL(SQL_CREATE_MOBILE_TICKETS_TABLE)
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            Timber.i("Database has changed from version %d to %d", oldVersion, newVersion)
            // Migration starts from the stored oldVersion; newVersion is not passed on and is only
            // logged.
            DatabaseMigrator(db, oldVersion).migrate()
        }

        companion object {
            /**
             * The key column is quoted in SQL, and value is NOT NULL even for rows whose data sits
             * in value_blob.
             */
            private const val SQL_CREATE_PROPERTY_TABLE = "CREATE TABLE " +
                "$DATABASE_TABLE_PROPERTY(\n" +
                "    _id INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "    \"key\" TEXT NOT NULL,\n" +
                "    value TEXT NOT NULL,\n" +
                "    value_blob BLOB\n" +
                ");"
            private const val SQL_CREATE_FAVORITES_TABLE = "CREATE TABLE " +
                "favorieten(\n" +
                "    _id INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "    value BLOB NOT NULL\n" +
                ");"
            private const val SQL_CREATE_ACCOUNT_TABLE = "CREATE TABLE " +
                "$DATABASE_TABLE_ACCOUNT(\n" +
                "    _id INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "    name TEXT NOT NULL,\n" +
                "    password TEXT NOT NULL\n" +
                ");"
            /**
             * SELECTED defaults to 0 and NAME to an empty string; NUMBER, ACTIVE_CLASS and
             * CLASS_SWITCH_AVAILABLE must always be supplied.
             */
            private const val SQL_CREATE_BUSINESS_CARD_TABLE = "CREATE TABLE " +
                "ZAKELIJK_CARD(\n" +
                "    ID INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "    NUMBER TEXT NOT NULL,\n" +
                "    ACTIVE_CLASS INTEGER NOT NULL,\n" +
                "    CLASS_SWITCH_AVAILABLE INTEGER NOT NULL,\n" +
                "    SELECTED INTEGER NOT NULL DEFAULT 0,\n" +
                "    NAME TEXT DEFAULT ''\n" +
                ");"

            /**
             * Only CREATED is NOT NULL; TYPE and EXTRA stay null when omitted, while the other
             * columns fall back to empty strings or 0.
             */
            private const val SQL_CREATE_LOCATIONS_TABLE = "CREATE TABLE " +
                "LOCATIONS(\n" +
                "    ID INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "    STATION_CODE TEXT DEFAULT '',\n" +
                "    STRAAT TEXT DEFAULT '',\n" +
                "    HUISNUMMER TEXT DEFAULT '',\n" +
                "    PLAATS TEXT DEFAULT '',\n" +
                "    POSTCODE TEXT DEFAULT '',\n" +
                "    LAT REAL DEFAULT 0,\n" +
                "    LNG REAL DEFAULT 0,\n" +
                "    NAME TEXT DEFAULT '',\n" +
                "    IMAGE_URL TEXT DEFAULT '',\n" +
                "    MIJN_LOCATIE INTEGER DEFAULT 0,\n" +
                "    RECENTE_LOCATIE INTEGER DEFAULT 0,\n" +
                "    MIJN_LOCATIE_NAAM TEXT DEFAULT '',\n" +
                "    TYPE TEXT,\n" +
                "    CREATED INTEGER NOT NULL,\n" +
                "    MY_LOCATION_TYPE TEXT DEFAULT '',\n" +
                "    OMSCHRIJVING TEXT DEFAULT '',\n" +
                "    EXTRA TEXT\n" +
                ");"

            private const val SQL_CREATE_MOBILE_TICKETS_TABLE = "CREATE TABLE " +
                "MOBILE_TICKETS(\n" +
                "    ID INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "    DOCUMENT TEXT NOT NULL\n" +
                ");"
        }
    }

    /**
     * Double-checked locking: the volatile read skips the lock once the database is open, and the
     * second check inside the class-wide lock stops two threads from opening it twice.
     */
    final override val database: SQLiteDatabase
        get() {
            if (db == null) {
                synchronized(AbstractSQLiteAdapter::class.java) {
                    if (db == null) {
                        // The file may be created or upgraded here, so any exception from onCreate
                        // or onUpgrade surfaces from this getter.
                        db = databaseHelper.writableDatabase
                    }
                }
            }
            return db!!
        }

    companion object {
        protected const val KEY = "key"
        protected const val VALUE = "value"
        private const val DATABASE_NAME = "reisplanner"
        /**
         * Raising this makes SQLiteOpenHelper call onUpgrade for existing files on their next
         * open.
         */
        private const val DATABASE_VERSION = 48
        protected const val DATABASE_TABLE_PROPERTY = "property"
        protected const val ID = "_id"

        /**
         * This field is static and never reset, so every subclass shares one connection for the
         * life of the process.
         */
        @Volatile
        private var db: SQLiteDatabase? = null
        protected const val NAME = "name"
        protected const val PASSWORD = "password"
        protected const val DATABASE_TABLE_ACCOUNT = "account"
    }
}
