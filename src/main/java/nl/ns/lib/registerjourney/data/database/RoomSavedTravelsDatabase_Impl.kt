/*
 * Gives the Room runtime the schema, validation and DAO wiring for RoomSavedTravelsDatabase. On
 * first creation the delegate creates saved_trips and Room's master table, and on every open it
 * starts invalidation tracking. The live saved_trips layout is also checked against the expected
 * columns. The DAO is built lazily once and returned from savedTripsDao.
 */
package nl.ns.lib.registerjourney.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import kotlin.reflect.KClass

import nl.ns.lib.registerjourney.data.database.dao.SavedTripsDao
import nl.ns.lib.registerjourney.data.database.dao.SavedTripsDao_Impl

@Suppress("ktlint:standard:backing-property-naming")
internal class RoomSavedTravelsDatabase_Impl : RoomSavedTravelsDatabase() {
  /**
   * Created on first access and then reused, so all callers share one SavedTripsDao_Impl bound to
   * this database.
   */
  private val _savedTripsDao: Lazy<SavedTripsDao> = lazy {
    SavedTripsDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 matches the @Database annotation. Room compares the first hash with the one stored
    // in room_master_table to detect schema changes.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "2d7d483f4bf57956a03cc50b47506ac1", "aa36b707791b36ed20b5d870d1b5ebdc") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Every column is NOT NULL, and a row's identity is the pair (id_registration, id_trip),
        // so inserting the same pair twice conflicts.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `saved_trips` (`id_registration` INTEGER NOT NULL, `id_trip` TEXT NOT NULL, `registration` TEXT NOT NULL, `trip` TEXT NOT NULL, PRIMARY KEY(`id_registration`, `id_trip`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2d7d483f4bf57956a03cc50b47506ac1')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `saved_trips`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts invalidation tracking on the open connection so that observers of saved_trips are
        // told about changes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes full-text-search sync triggers before migrations run; this schema declares no
        // FTS tables.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsSavedTrips: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The fourth argument is the primary-key position: 1 and 2 follow the PRIMARY KEY order,
        // and 0 marks a column outside the key.
        _columnsSavedTrips.put("id_registration", TableInfo.Column("id_registration", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedTrips.put("id_trip", TableInfo.Column("id_trip", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedTrips.put("registration", TableInfo.Column("registration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedTrips.put("trip", TableInfo.Column("trip", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSavedTrips: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSavedTrips: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSavedTrips: TableInfo = TableInfo("saved_trips", _columnsSavedTrips, _foreignKeysSavedTrips, _indicesSavedTrips)
        val _existingSavedTrips: TableInfo = read(connection, "saved_trips")
        // Any difference fails validation. For example, a table created without the trip column
        // yields a message listing the Expected and Found layouts.
        if (!_infoSavedTrips.equals(_existingSavedTrips)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |saved_trips(nl.ns.lib.registerjourney.data.database.entities.SavedTripEntity).
              | Expected:
              |""".trimMargin() + _infoSavedTrips + """
              |
              | Found:
              |""".trimMargin() + _existingSavedTrips)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // There are no shadow or view tables, so only saved_trips is tracked.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "saved_trips")
  }

  public override fun clearAllTables() {
    super.performClear(false, "saved_trips")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Registers whatever type converters the generated DAO reports as required.
    _typeConvertersMap.put(SavedTripsDao::class, SavedTripsDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * The set and the list below stay empty because no auto-migrations are declared for version 1.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun savedTripsDao(): SavedTripsDao = _savedTripsDao.value
}
