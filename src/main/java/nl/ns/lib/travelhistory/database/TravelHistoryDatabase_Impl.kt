/*
 * Concrete Room database behind TravelHistoryDatabase: it creates the two tables and their indices
 * for a new file, validates the on-disk schema against the entity definitions after migrations,
 * and hands out one lazily built DAO. The open delegate carries the schema version and hashes Room
 * checks when the file is opened, and the invalidation tracker watches both tables so observers of
 * queries learn about writes. Table names recur in creation, dropping, validation, tracking and
 * clearing, and all of them must stay in step with the entities.
 */
package nl.ns.lib.travelhistory.database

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

@Suppress("ktlint:standard:backing-property-naming")
internal class TravelHistoryDatabase_Impl : TravelHistoryDatabase() {
  /**
   * Lazy, so the DAO is built on first use and the same instance is returned afterwards; Kotlin's
   * default lazy mode synchronizes that first call.
   */
  private val _travelHistoryDao: Lazy<TravelHistoryDao> = lazy {
    TravelHistoryDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 plus two schema hashes; Room compares the first with the value stored in
    // room_master_table when the file is opened, and a mismatch makes opening fail as a schema
    // change without a version bump.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "5b0e6a0f3c1d4e2a9f7b8c6d5e4f3a21", "0de5a8476b2995a7ed92d1ac9005d9e4") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // The composite primary key (originId, destinationId) allows one row per origin and
        // destination pair; viaStationId and the three modality ids may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `travel_request` (`originId` INTEGER NOT NULL, `viaStationId` INTEGER, `destinationId` INTEGER NOT NULL, `excludeHighSpeedTrains` INTEGER NOT NULL, `firstModalityId` TEXT, `lastModalityId` TEXT, `entireJourneyModalityId` TEXT, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`originId`, `destinationId`))")
        // The index on createdAt serves the newest-first ordering of the history queries.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_travel_request_createdAt` ON `travel_request` (`createdAt`)")
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `travel_request_location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `city` TEXT, `street` TEXT, `houseNumber` TEXT, `zipCode` TEXT, `name` TEXT, `description` TEXT, `stationShortCode` TEXT, `stopCode` TEXT)")
        // The unique index identifies a location by its type and exact coordinates, so a second
        // insert with the same three values conflicts.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_travel_request_location_type_latitude_longitude` ON `travel_request_location` (`type`, `latitude`, `longitude`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores the identity hash for later opens to compare; it must equal the first hash given
        // to the delegate.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b0e6a0f3c1d4e2a9f7b8c6d5e4f3a21')")
      }

      // Only the two entity tables are dropped; room_master_table is left in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `travel_request`")
        connection.execSQL("DROP TABLE IF EXISTS `travel_request_location`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Attaches the invalidation tracker to this connection so writes to the watched tables are
        // reported.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes full-text search sync triggers before migrations run; this schema declares no
        // FTS tables.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected TableInfo of each table from the entity definitions and compares it
      // with what the connection reports; the first mismatch returns false with both descriptions,
      // which makes opening fail.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsTravelRequest: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The fourth argument is the column's position in the primary key, 0 outside it: originId
        // is 1 and destinationId is 2, matching PRIMARY KEY(originId, destinationId).
        _columnsTravelRequest.put("originId", TableInfo.Column("originId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelRequest.put("viaStationId", TableInfo.Column("viaStationId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelRequest.put("destinationId", TableInfo.Column("destinationId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelRequest.put("excludeHighSpeedTrains", TableInfo.Column("excludeHighSpeedTrains", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelRequest.put("firstModalityId", TableInfo.Column("firstModalityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelRequest.put("lastModalityId", TableInfo.Column("lastModalityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelRequest.put("entireJourneyModalityId", TableInfo.Column("entireJourneyModalityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTravelRequest.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _indicesTravelRequest: MutableSet<TableInfo.Index> = mutableSetOf()
        // An index must match in name, uniqueness, columns and sort orders for the tables to be
        // equal.
        _indicesTravelRequest.add(TableInfo.Index("index_travel_request_createdAt", false, listOf("createdAt"), listOf("ASC")))
        // The empty set means the table declares no foreign keys.
        val _infoTravelRequest: TableInfo = TableInfo("travel_request", _columnsTravelRequest, mutableSetOf(), _indicesTravelRequest)
        // Reads the table's actual columns, foreign keys and indices from the connection.
        val _existingTravelRequest: TableInfo = read(connection, "travel_request")
        if (!_infoTravelRequest.equals(_existingTravelRequest)) {
          // The message shows the expected table info followed by the found one, so the differing
          // column or index can be spotted.
          return RoomOpenDelegate.ValidationResult(false, """
              |travel_request(nl.ns.lib.travelhistory.database.entities.TravelRequestEntity).
              | Expected:
              |""".trimMargin() + _infoTravelRequest + """
              |
              | Found:
              |""".trimMargin() + _existingTravelRequest)
        }
        val _columnsLocation: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // id is the only primary key column, hence position 1.
        _columnsLocation.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocation.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocation.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLocation.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The eight optional text fields are nullable TEXT with no default; the loop order does
        // not matter because the map is compared by content.
        for (name in listOf("city", "street", "houseNumber", "zipCode", "name", "description", "stationShortCode", "stopCode")) {
          _columnsLocation.put(name, TableInfo.Column(name, "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        }
        val _indicesLocation: MutableSet<TableInfo.Index> = mutableSetOf()
        // true marks the index unique, as created in createAllTables; a non-unique index on disk
        // would fail validation.
        _indicesLocation.add(TableInfo.Index("index_travel_request_location_type_latitude_longitude", true, listOf("type", "latitude", "longitude"), listOf("ASC", "ASC", "ASC")))
        val _infoLocation: TableInfo = TableInfo("travel_request_location", _columnsLocation, mutableSetOf(), _indicesLocation)
        val _existingLocation: TableInfo = read(connection, "travel_request_location")
        if (!_infoLocation.equals(_existingLocation)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |travel_request_location(nl.ns.lib.travelhistory.database.entities.TravelRequestLocationEntity).
              | Expected:
              |""".trimMargin() + _infoLocation + """
              |
              | Found:
              |""".trimMargin() + _existingLocation)
        }
        // Both tables matched, so opening continues with no message.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * No shadow tables and no views, so only the two real tables are tracked.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "travel_request", "travel_request_location")
  }

  public override fun clearAllTables() {
    // false tells performClear there are no foreign keys to handle, which fits the empty foreign
    // key sets above; both listed tables are emptied.
    super.performClear(false, "travel_request", "travel_request_location")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // The converter list comes from TravelHistoryDao_Impl; Room uses this map to check that the
    // converters it needs are available.
    _typeConvertersMap.put(TravelHistoryDao::class, TravelHistoryDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migrations are declared, so this and createAutoMigrations return empty collections.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

  /**
   * Always returns the one lazy DAO instance.
   */
  override fun travelHistoryDao(): TravelHistoryDao = _travelHistoryDao.value
}
