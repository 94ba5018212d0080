/*
 * Implements the travel history DAO on Room's connection API. Travel requests live in
 * travel_request, and their origin, optional via and destination points live in
 * travel_request_location, linked by originId, viaStationId and destinationId. Writes go through
 * two statement adapters built once in init. Reads run a SELECT on travel_request, collect the
 * referenced location ids, batch-load those rows with loadLocations or loadViaLocations, then join
 * them row by row into TravelRequestWithLocations. Location types are stored as enum names, and
 * insert and clear run the interface's default bodies inside one transaction.
 */
package nl.ns.lib.travelhistory.database

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import java.time.Clock
import kotlin.reflect.KClass
import nl.ns.lib.locations.StationCode
import nl.ns.lib.mivatec.domain.model.PlannableModality.Id
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.travelhistory.database.entities.TravelRequestEntity
import nl.ns.lib.travelhistory.database.entities.TravelRequestLocationEntity
import nl.ns.lib.travelhistory.database.entities.TravelRequestLocationType
import nl.ns.lib.travelhistory.database.models.TravelRequestWithLocations

/**
 * Holds one RoomDatabase and two adapters for its whole life. Each public method hands its SQL to
 * Room's perform helpers, and the two booleans given to performSuspending say whether the work is
 * read-only and whether it runs inside a transaction.
 */
@Suppress("ktlint")
internal class TravelHistoryDao_Impl(
  __db: RoomDatabase,
) : TravelHistoryDao {
  /**
   * Database that every query and transaction goes through; it is set once in init and never
   * replaced.
   */
  private val __db: RoomDatabase

  /**
   * Adds location rows; because of INSERT OR IGNORE, a conflicting row is skipped instead of
   * making the caller fail.
   */
  private val __insertAdapterOfTravelRequestLocationEntity: EntityInsertAdapter<TravelRequestLocationEntity>

  /**
   * Writes travel requests. The insert half runs first, and Room's upsert falls back to the update
   * half when that insert hits a uniqueness conflict; the update then rewrites the row with the
   * same originId and destinationId.
   */
  private val __upsertAdapterOfTravelRequestEntity: EntityUpsertAdapter<TravelRequestEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfTravelRequestLocationEntity = object : EntityInsertAdapter<TravelRequestLocationEntity>() {
      // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh row id. An entity with
      // id 0 gets the next id, one with id 12 keeps 12, and if row 12 already exists OR IGNORE
      // leaves the table unchanged.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `travel_request_location` (`id`,`type`,`latitude`,`longitude`,`city`,`street`,`houseNumber`,`zipCode`,`name`,`description`,`stationShortCode`,`stopCode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

      // Bind positions follow the column list in createQuery, 1 through 12. Reordering either side
      // must be mirrored in the other and in the fixed column indexes used by the loaders.
      protected override fun bind(statement: SQLiteStatement, entity: TravelRequestLocationEntity) {
        statement.bindLong(1, entity.id)
        // The type is stored as its enum name text, the same form stringToType reads back.
        statement.bindText(2, typeToString(entity.type))
        statement.bindDouble(3, entity.latitude)
        statement.bindDouble(4, entity.longitude)
        val _tmpCity: String? = entity.city
        // Each nullable text field is bound as SQL NULL when absent, and the readers restore null
        // from it through isNull.
        if (_tmpCity == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpCity)
        }
        val _tmpStreet: String? = entity.street
        if (_tmpStreet == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpStreet)
        }
        val _tmpHouseNumber: String? = entity.houseNumber
        if (_tmpHouseNumber == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpHouseNumber)
        }
        val _tmpZipCode: String? = entity.zipCode
        if (_tmpZipCode == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpZipCode)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpName)
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpDescription)
        }
        val _tmpStationShortCode: StationCode? = entity.stationShortCode
        // Only the StationCode's value text is stored; getLocation and the loaders wrap it back
        // into a StationCode.
        val _tmpStationShortCode_1: String? = _tmpStationShortCode?.value
        if (_tmpStationShortCode_1 == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpStationShortCode_1)
        }
        val _tmpStopCode: String? = entity.stopCode
        if (_tmpStopCode == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpStopCode)
        }
      }
    }
    this.__upsertAdapterOfTravelRequestEntity = EntityUpsertAdapter<TravelRequestEntity>(object : EntityInsertAdapter<TravelRequestEntity>() {
      // No id column is written for a request; it refers to its locations through originId,
      // viaStationId and destinationId, which hold travel_request_location ids.
      protected override fun createQuery(): String = "INSERT INTO `travel_request` (`originId`,`viaStationId`,`destinationId`,`excludeHighSpeedTrains`,`firstModalityId`,`lastModalityId`,`entireJourneyModalityId`,`createdAt`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TravelRequestEntity) {
        statement.bindLong(1, entity.originId)
        // A request without a via point binds NULL here, which the readers later turn into a null
        // via location.
        val _tmpViaStationId: Long? = entity.viaStationId
        if (_tmpViaStationId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpViaStationId)
        }
        statement.bindLong(3, entity.destinationId)
        // The flag is stored as 1 or 0, and the readers treat any nonzero value as true.
        val _tmp: Int = if (entity.excludeHighSpeedTrains) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmpFirstModalityId: Id? = entity.firstModalityId
        // Modality fields are stored as their value text, or NULL when the field is absent.
        val _tmpFirstModalityId_1: String? = _tmpFirstModalityId?.value
        if (_tmpFirstModalityId_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpFirstModalityId_1)
        }
        val _tmpLastModalityId: Id? = entity.lastModalityId
        val _tmpLastModalityId_1: String? = _tmpLastModalityId?.value
        if (_tmpLastModalityId_1 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpLastModalityId_1)
        }
        val _tmpEntireJourneyModalityId: Id? = entity.entireJourneyModalityId
        val _tmpEntireJourneyModalityId_1: String? = _tmpEntireJourneyModalityId?.value
        if (_tmpEntireJourneyModalityId_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpEntireJourneyModalityId_1)
        }
        // createdAt is the sort key for both readers, newest first.
        statement.bindLong(8, entity.createdAt)
      }
    }, object : EntityDeleteOrUpdateAdapter<TravelRequestEntity>() {
      // The update sets every column, including originId and destinationId set to the same values
      // they are matched on, so only the other six columns actually change.
      protected override fun createQuery(): String = "UPDATE `travel_request` SET `originId` = ?,`viaStationId` = ?,`destinationId` = ?,`excludeHighSpeedTrains` = ?,`firstModalityId` = ?,`lastModalityId` = ?,`entireJourneyModalityId` = ?,`createdAt` = ? WHERE `originId` = ? AND `destinationId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: TravelRequestEntity) {
        // Positions 1 to 8 mirror the insert bind above; keeping the two identical makes an upsert
        // store the same data whichever half runs.
        statement.bindLong(1, entity.originId)
        val _tmpViaStationId: Long? = entity.viaStationId
        if (_tmpViaStationId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpViaStationId)
        }
        statement.bindLong(3, entity.destinationId)
        val _tmp: Int = if (entity.excludeHighSpeedTrains) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmpFirstModalityId: Id? = entity.firstModalityId
        val _tmpFirstModalityId_1: String? = _tmpFirstModalityId?.value
        if (_tmpFirstModalityId_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpFirstModalityId_1)
        }
        val _tmpLastModalityId: Id? = entity.lastModalityId
        val _tmpLastModalityId_1: String? = _tmpLastModalityId?.value
        if (_tmpLastModalityId_1 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpLastModalityId_1)
        }
        val _tmpEntireJourneyModalityId: Id? = entity.entireJourneyModalityId
        val _tmpEntireJourneyModalityId_1: String? = _tmpEntireJourneyModalityId?.value
        if (_tmpEntireJourneyModalityId_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpEntireJourneyModalityId_1)
        }
        statement.bindLong(8, entity.createdAt)
        // Positions 9 and 10 feed the WHERE clause. For a request from location 4 to location 9,
        // the update touches the row where originId = 4 and destinationId = 9.
        statement.bindLong(9, entity.originId)
        statement.bindLong(10, entity.destinationId)
      }
    })
  }

  /**
   * Maps each location type to the exact text stored in the type column. The when is used as an
   * expression with no else, so a new enum constant stops this from compiling until a branch is
   * added here.
   */
  private fun typeToString(value: TravelRequestLocationType): String {
      val _tmp: String = when (value) {
        TravelRequestLocationType.ADDRESS -> "ADDRESS"
        TravelRequestLocationType.GPS_LOCATION -> "GPS_LOCATION"
        TravelRequestLocationType.POI -> "POI"
        TravelRequestLocationType.STATION -> "STATION"
        TravelRequestLocationType.STOP -> "STOP"
        TravelRequestLocationType.ZIP_CODE -> "ZIP_CODE"
      }
      return _tmp
  }

  /**
   * Inverse of typeToString, used by every location reader. Any text outside the six names,
   * including different casing such as "station", throws IllegalArgumentException and aborts the
   * whole read.
   */
  private fun stringToType(value: String): TravelRequestLocationType {
      when (value) {
        "ADDRESS" -> return TravelRequestLocationType.ADDRESS
        "GPS_LOCATION" -> return TravelRequestLocationType.GPS_LOCATION
        "POI" -> return TravelRequestLocationType.POI
        "STATION" -> return TravelRequestLocationType.STATION
        "STOP" -> return TravelRequestLocationType.STOP
        "ZIP_CODE" -> return TravelRequestLocationType.ZIP_CODE
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: ${value}")
      }
  }

  /**
   * Runs the interface's default insert body inside one transaction, so everything that body
   * writes commits together or, if it throws, rolls back together.
   */
  public override suspend fun insert(
    originEntity: TravelRequestLocationEntity,
    viaEntity: TravelRequestLocationEntity?,
    destinationEntity: TravelRequestLocationEntity,
    request: TravelRequest,
    clock: Clock,
  ): Unit = performInTransactionSuspending(__db) {
    // super@ selects the interface's default implementation; calling insert here without it would
    // recurse into this same override.
    super@TravelHistoryDao_Impl.insert(originEntity, viaEntity, destinationEntity, request, clock)
  }

  /**
   * Write inside a transaction. The result is the row id reported by the insert adapter, so a
   * caller that passed id 0 learns the id SQLite assigned.
   */
  public override suspend fun insertLocation(entity: TravelRequestLocationEntity): Long = performSuspending(__db, false,
      true) { _connection ->
    val _result: Long = __insertAdapterOfTravelRequestLocationEntity.insertAndReturnId(_connection, entity)
    return@performSuspending _result
  }

  /**
   * Write inside a transaction; the insert-then-update fallback lives in the upsert adapter built
   * in init.
   */
  public override suspend fun upsertTravelRequest(entity: TravelRequestEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfTravelRequestEntity.upsert(_connection, entity)
  }

  /**
   * As with insert, the interface's default clear body runs in one transaction, so whatever it
   * deletes is removed together.
   */
  public override suspend fun clear(): Unit = performInTransactionSuspending(__db) {
    super@TravelHistoryDao_Impl.clear()
  }

  /**
   * Returns every stored request, newest first, each joined to its locations; an empty table gives
   * an empty list.
   */
  public override suspend fun getAllTravelRequestsWithLocations(): List<TravelRequestWithLocations> {
    val _sql: String = "SELECT * FROM travel_request ORDER BY createdAt DESC"
    // Read-only but inside a transaction, so the main SELECT and the location queries read both
    // tables in one consistent state.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // getColumnIndexOrThrow fails fast, before any row is read, if travel_request lacks an
        // expected column.
        val _columnIndexOfOriginId: Int = getColumnIndexOrThrow(_stmt, "originId")
        val _columnIndexOfViaStationId: Int = getColumnIndexOrThrow(_stmt, "viaStationId")
        val _columnIndexOfDestinationId: Int = getColumnIndexOrThrow(_stmt, "destinationId")
        val _columnIndexOfExcludeHighSpeedTrains: Int = getColumnIndexOrThrow(_stmt, "excludeHighSpeedTrains")
        val _columnIndexOfFirstModalityId: Int = getColumnIndexOrThrow(_stmt, "firstModalityId")
        val _columnIndexOfLastModalityId: Int = getColumnIndexOrThrow(_stmt, "lastModalityId")
        val _columnIndexOfEntireJourneyModalityId: Int = getColumnIndexOrThrow(_stmt, "entireJourneyModalityId")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        // One key map per relation. Each starts with every referenced id mapped to null and is
        // filled in place by the loaders.
        val _collectionOriginLocation: LongSparseArray<TravelRequestLocationEntity?> = LongSparseArray<TravelRequestLocationEntity?>()
        val _collectionViaStationLocation: LongSparseArray<TravelRequestLocationEntity?> = LongSparseArray<TravelRequestLocationEntity?>()
        val _collectionDestinationLocation: LongSparseArray<TravelRequestLocationEntity?> = LongSparseArray<TravelRequestLocationEntity?>()
        // The first pass only collects ids. LongSparseArray keys are unique, so ten requests that
        // share origin 7 cause a single lookup of location 7.
        while (_stmt.step()) {
          val _key: Long = _stmt.getLong(_columnIndexOfOriginId)
          _collectionOriginLocation.put(_key, null)
          val _key_1: Long?
          if (_stmt.isNull(_columnIndexOfViaStationId)) {
            _key_1 = null
          } else {
            _key_1 = _stmt.getLong(_columnIndexOfViaStationId)
          }
          // A NULL viaStationId adds no key. The via map can therefore stay empty, and
          // loadViaLocations then returns without querying.
          if (_key_1 != null) {
            _collectionViaStationLocation.put(_key_1, null)
          }
          val _key_2: Long = _stmt.getLong(_columnIndexOfDestinationId)
          _collectionDestinationLocation.put(_key_2, null)
        }
        // reset rewinds the same prepared statement, so the second loop walks the rows again
        // without preparing the SQL a second time.
        _stmt.reset()
        // All locations must be loaded before the second pass reads them out of the maps. Origin
        // and destination share a loader but keep separate maps.
        loadLocations(_connection, _collectionOriginLocation)
        loadViaLocations(_connection, _collectionViaStationLocation)
        loadLocations(_connection, _collectionDestinationLocation)
        val _result: MutableList<TravelRequestWithLocations> = mutableListOf()
        // The second pass builds each TravelRequestEntity from the row and attaches the loaded
        // locations.
        while (_stmt.step()) {
          val _tmpRequest: TravelRequestEntity
          val _tmpOriginId: Long
          _tmpOriginId = _stmt.getLong(_columnIndexOfOriginId)
          val _tmpViaStationId: Long?
          if (_stmt.isNull(_columnIndexOfViaStationId)) {
            _tmpViaStationId = null
          } else {
            _tmpViaStationId = _stmt.getLong(_columnIndexOfViaStationId)
          }
          val _tmpDestinationId: Long
          _tmpDestinationId = _stmt.getLong(_columnIndexOfDestinationId)
          val _tmpExcludeHighSpeedTrains: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfExcludeHighSpeedTrains).toInt()
          // Any nonzero stored value reads as true, matching the 1 or 0 the adapters write.
          _tmpExcludeHighSpeedTrains = _tmp != 0
          val _tmpFirstModalityId: Id?
          if (_stmt.isNull(_columnIndexOfFirstModalityId)) {
            _tmpFirstModalityId = null
          } else {
            _tmpFirstModalityId = Id(_stmt.getText(_columnIndexOfFirstModalityId))
          }
          val _tmpLastModalityId: Id?
          if (_stmt.isNull(_columnIndexOfLastModalityId)) {
            _tmpLastModalityId = null
          } else {
            _tmpLastModalityId = Id(_stmt.getText(_columnIndexOfLastModalityId))
          }
          val _tmpEntireJourneyModalityId: Id?
          if (_stmt.isNull(_columnIndexOfEntireJourneyModalityId)) {
            _tmpEntireJourneyModalityId = null
          } else {
            _tmpEntireJourneyModalityId = Id(_stmt.getText(_columnIndexOfEntireJourneyModalityId))
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _tmpRequest = TravelRequestEntity(_tmpOriginId,_tmpViaStationId,_tmpDestinationId,_tmpExcludeHighSpeedTrains,_tmpFirstModalityId,_tmpLastModalityId,_tmpEntireJourneyModalityId,_tmpCreatedAt)
          val _tmpOriginLocationId: Long
          // The origin id is read again as the relation key; it is the same column value used to
          // build the entity above.
          _tmpOriginLocationId = _stmt.getLong(_columnIndexOfOriginId)
          val _tmpOriginLocation: TravelRequestLocationEntity?
          _tmpOriginLocation = _collectionOriginLocation.get(_tmpOriginLocationId)
          // An origin id with no matching location row is still null in the map. error() then
          // throws IllegalStateException and fails the whole read instead of returning a partial
          // list.
          if (_tmpOriginLocation == null) {
            error("Relationship item 'originLocation' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'originId' and entityColumn named 'id'.")
          }
          val _tmpViaStationLocationId: Long?
          if (_stmt.isNull(_columnIndexOfViaStationId)) {
            _tmpViaStationLocationId = null
          } else {
            _tmpViaStationLocationId = _stmt.getLong(_columnIndexOfViaStationId)
          }
          val _tmpViaStationLocation: TravelRequestLocationEntity?
          if (_tmpViaStationLocationId != null) {
            // Unlike origin and destination, a via id that finds no location row yields a null via
            // location and throws nothing.
            _tmpViaStationLocation = _collectionViaStationLocation.get(_tmpViaStationLocationId)
          } else {
            _tmpViaStationLocation = null
          }
          val _tmpDestinationLocationId: Long
          _tmpDestinationLocationId = _stmt.getLong(_columnIndexOfDestinationId)
          val _tmpDestinationLocation: TravelRequestLocationEntity?
          _tmpDestinationLocation = _collectionDestinationLocation.get(_tmpDestinationLocationId)
          // Same rule as for the origin: a missing destination row aborts the read.
          if (_tmpDestinationLocation == null) {
            error("Relationship item 'destinationLocation' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'destinationId' and entityColumn named 'id'.")
          }
          val _item: TravelRequestWithLocations = TravelRequestWithLocations(_tmpRequest,_tmpOriginLocation,_tmpViaStationLocation,_tmpDestinationLocation)
          _result.add(_item)
        }
        // The list follows the SELECT order, createdAt descending; requests with equal createdAt
        // come back in whatever order SQLite returns them.
        _result
      } finally {
        // The statement is closed even when a column lookup or a relation check throws.
        _stmt.close()
      }
    }
  }

  /**
   * Same two-pass shape as getAllTravelRequestsWithLocations, limited to the newest request;
   * returns null when the table is empty.
   */
  public override suspend fun getLastTravelRequestWithLocations(): TravelRequestWithLocations? {
    // Because of LIMIT 1, each map gets at most one id, so each loader runs at most one
    // single-placeholder query.
    val _sql: String = "SELECT * FROM travel_request ORDER BY createdAt DESC LIMIT 1"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfOriginId: Int = getColumnIndexOrThrow(_stmt, "originId")
        val _columnIndexOfViaStationId: Int = getColumnIndexOrThrow(_stmt, "viaStationId")
        val _columnIndexOfDestinationId: Int = getColumnIndexOrThrow(_stmt, "destinationId")
        val _columnIndexOfExcludeHighSpeedTrains: Int = getColumnIndexOrThrow(_stmt, "excludeHighSpeedTrains")
        val _columnIndexOfFirstModalityId: Int = getColumnIndexOrThrow(_stmt, "firstModalityId")
        val _columnIndexOfLastModalityId: Int = getColumnIndexOrThrow(_stmt, "lastModalityId")
        val _columnIndexOfEntireJourneyModalityId: Int = getColumnIndexOrThrow(_stmt, "entireJourneyModalityId")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _collectionOriginLocation: LongSparseArray<TravelRequestLocationEntity?> = LongSparseArray<TravelRequestLocationEntity?>()
        val _collectionViaStationLocation: LongSparseArray<TravelRequestLocationEntity?> = LongSparseArray<TravelRequestLocationEntity?>()
        val _collectionDestinationLocation: LongSparseArray<TravelRequestLocationEntity?> = LongSparseArray<TravelRequestLocationEntity?>()
        while (_stmt.step()) {
          val _key: Long = _stmt.getLong(_columnIndexOfOriginId)
          _collectionOriginLocation.put(_key, null)
          val _key_1: Long?
          if (_stmt.isNull(_columnIndexOfViaStationId)) {
            _key_1 = null
          } else {
            _key_1 = _stmt.getLong(_columnIndexOfViaStationId)
          }
          if (_key_1 != null) {
            _collectionViaStationLocation.put(_key_1, null)
          }
          val _key_2: Long = _stmt.getLong(_columnIndexOfDestinationId)
          _collectionDestinationLocation.put(_key_2, null)
        }
        // Rewinds the statement so the single row can be read again to build the result.
        _stmt.reset()
        loadLocations(_connection, _collectionOriginLocation)
        loadViaLocations(_connection, _collectionViaStationLocation)
        loadLocations(_connection, _collectionDestinationLocation)
        // step finds no row only when the table is empty, and then the loaders did no work because
        // all three maps were empty.
        val _result: TravelRequestWithLocations?
        if (_stmt.step()) {
          val _tmpRequest: TravelRequestEntity
          val _tmpOriginId: Long
          _tmpOriginId = _stmt.getLong(_columnIndexOfOriginId)
          val _tmpViaStationId: Long?
          if (_stmt.isNull(_columnIndexOfViaStationId)) {
            _tmpViaStationId = null
          } else {
            _tmpViaStationId = _stmt.getLong(_columnIndexOfViaStationId)
          }
          val _tmpDestinationId: Long
          _tmpDestinationId = _stmt.getLong(_columnIndexOfDestinationId)
          val _tmpExcludeHighSpeedTrains: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfExcludeHighSpeedTrains).toInt()
          _tmpExcludeHighSpeedTrains = _tmp != 0
          val _tmpFirstModalityId: Id?
          if (_stmt.isNull(_columnIndexOfFirstModalityId)) {
            _tmpFirstModalityId = null
          } else {
            _tmpFirstModalityId = Id(_stmt.getText(_columnIndexOfFirstModalityId))
          }
          val _tmpLastModalityId: Id?
          if (_stmt.isNull(_columnIndexOfLastModalityId)) {
            _tmpLastModalityId = null
          } else {
            _tmpLastModalityId = Id(_stmt.getText(_columnIndexOfLastModalityId))
          }
          val _tmpEntireJourneyModalityId: Id?
          if (_stmt.isNull(_columnIndexOfEntireJourneyModalityId)) {
            _tmpEntireJourneyModalityId = null
          } else {
            _tmpEntireJourneyModalityId = Id(_stmt.getText(_columnIndexOfEntireJourneyModalityId))
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _tmpRequest = TravelRequestEntity(_tmpOriginId,_tmpViaStationId,_tmpDestinationId,_tmpExcludeHighSpeedTrains,_tmpFirstModalityId,_tmpLastModalityId,_tmpEntireJourneyModalityId,_tmpCreatedAt)
          val _tmpOriginLocationId: Long
          _tmpOriginLocationId = _stmt.getLong(_columnIndexOfOriginId)
          val _tmpOriginLocation: TravelRequestLocationEntity?
          _tmpOriginLocation = _collectionOriginLocation.get(_tmpOriginLocationId)
          // A missing origin or destination row throws here, just as in the list query.
          if (_tmpOriginLocation == null) {
            error("Relationship item 'originLocation' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'originId' and entityColumn named 'id'.")
          }
          val _tmpViaStationLocationId: Long?
          if (_stmt.isNull(_columnIndexOfViaStationId)) {
            _tmpViaStationLocationId = null
          } else {
            _tmpViaStationLocationId = _stmt.getLong(_columnIndexOfViaStationId)
          }
          val _tmpViaStationLocation: TravelRequestLocationEntity?
          if (_tmpViaStationLocationId != null) {
            _tmpViaStationLocation = _collectionViaStationLocation.get(_tmpViaStationLocationId)
          } else {
            _tmpViaStationLocation = null
          }
          val _tmpDestinationLocationId: Long
          _tmpDestinationLocationId = _stmt.getLong(_columnIndexOfDestinationId)
          val _tmpDestinationLocation: TravelRequestLocationEntity?
          _tmpDestinationLocation = _collectionDestinationLocation.get(_tmpDestinationLocationId)
          if (_tmpDestinationLocation == null) {
            error("Relationship item 'destinationLocation' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'destinationId' and entityColumn named 'id'.")
          }
          _result = TravelRequestWithLocations(_tmpRequest,_tmpOriginLocation,_tmpViaStationLocation,_tmpDestinationLocation)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every location row with a single statement inside a write transaction.
   */
  public override suspend fun clearLocations() {
    val _sql: String = "DELETE FROM travel_request_location"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A DELETE yields no result rows, so one step runs it to completion.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every travel request with a single statement; location rows are not removed by this
   * SQL.
   */
  public override suspend fun clearTravelRequests() {
    val _sql: String = "DELETE FROM travel_request"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Finds a stored location by exact type and coordinates, returning null when none matches.
   */
  public override suspend fun getLocation(
    type: TravelRequestLocationType,
    latitude: Double,
    longitude: Double,
  ): TravelRequestLocationEntity? {
    // Coordinates are compared with =, so a match needs the exact stored double: 52.0 matches 52.0
    // but not 52.0000001.
    val _sql: String = "SELECT * FROM travel_request_location WHERE type = ? AND latitude = ? AND longitude = ? LIMIT 1"
    // Read-only and outside a transaction, since only one query runs.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The type is bound as its stored name, so the comparison is text against text.
        _stmt.bindText(_argIndex, typeToString(type))
        _argIndex = 2
        _stmt.bindDouble(_argIndex, latitude)
        _argIndex = 3
        _stmt.bindDouble(_argIndex, longitude)
        // Columns are looked up by name here, unlike in the loaders, because SELECT * leaves their
        // order to the table definition.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfStreet: Int = getColumnIndexOrThrow(_stmt, "street")
        val _columnIndexOfHouseNumber: Int = getColumnIndexOrThrow(_stmt, "houseNumber")
        val _columnIndexOfZipCode: Int = getColumnIndexOrThrow(_stmt, "zipCode")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfStationShortCode: Int = getColumnIndexOrThrow(_stmt, "stationShortCode")
        val _columnIndexOfStopCode: Int = getColumnIndexOrThrow(_stmt, "stopCode")
        // With LIMIT 1 at most one row is read; if several rows share type and coordinates, the
        // SQL does not fix which one comes back.
        val _result: TravelRequestLocationEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpType: TravelRequestLocationType
          // An unrecognised type text throws from stringToType.
          _tmpType = stringToType(_stmt.getText(_columnIndexOfType))
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpCity: String?
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity)
          }
          val _tmpStreet: String?
          if (_stmt.isNull(_columnIndexOfStreet)) {
            _tmpStreet = null
          } else {
            _tmpStreet = _stmt.getText(_columnIndexOfStreet)
          }
          val _tmpHouseNumber: String?
          if (_stmt.isNull(_columnIndexOfHouseNumber)) {
            _tmpHouseNumber = null
          } else {
            _tmpHouseNumber = _stmt.getText(_columnIndexOfHouseNumber)
          }
          val _tmpZipCode: String?
          if (_stmt.isNull(_columnIndexOfZipCode)) {
            _tmpZipCode = null
          } else {
            _tmpZipCode = _stmt.getText(_columnIndexOfZipCode)
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpStationShortCode: StationCode?
          if (_stmt.isNull(_columnIndexOfStationShortCode)) {
            _tmpStationShortCode = null
          } else {
            // Stored station text is wrapped back into a StationCode.
            _tmpStationShortCode = StationCode(_stmt.getText(_columnIndexOfStationShortCode))
          }
          val _tmpStopCode: String?
          if (_stmt.isNull(_columnIndexOfStopCode)) {
            _tmpStopCode = null
          } else {
            _tmpStopCode = _stmt.getText(_columnIndexOfStopCode)
          }
          _result = TravelRequestLocationEntity(_tmpId,_tmpType,_tmpLatitude,_tmpLongitude,_tmpCity,_tmpStreet,_tmpHouseNumber,_tmpZipCode,_tmpName,_tmpDescription,_tmpStationShortCode,_tmpStopCode)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills each key of _map with its location row, one IN query per batch; keys with no matching
   * row keep their null value.
   */
  private fun loadLocations(_connection: SQLiteConnection, _map: LongSparseArray<TravelRequestLocationEntity?>) {
    // An empty map means no ids were referenced, so no query is prepared.
    if (_map.isEmpty()) {
      return
    }
    // Above 999 keys, recursiveFetchLongSparseArray splits the map into batches of at most 999,
    // calls this method on each and copies the results back into _map. This keeps every IN list
    // within SQLite's bound-parameter limit.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        loadLocations(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`type`,`latitude`,`longitude`,`city`,`street`,`houseNumber`,`zipCode`,`name`,`description`,`stationShortCode`,`stopCode` FROM `travel_request_location` WHERE `id` IN (")
    val _inputSize: Int = _map.size()
    // appendPlaceholders writes one ? per key, separated by commas. Keys 4, 7 and 9 give IN
    // (?,?,?), bound in keyAt order as 4 at position 1, 7 at 2 and 9 at 3.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // If the result has no id column, the method returns with every value still null, which
      // callers treat as missing rows.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      // These indexes are fixed because the SELECT lists its columns explicitly in this order;
      // they must change whenever that list does.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfType: Int = 1
      val _columnIndexOfLatitude: Int = 2
      val _columnIndexOfLongitude: Int = 3
      val _columnIndexOfCity: Int = 4
      val _columnIndexOfStreet: Int = 5
      val _columnIndexOfHouseNumber: Int = 6
      val _columnIndexOfZipCode: Int = 7
      val _columnIndexOfName: Int = 8
      val _columnIndexOfDescription: Int = 9
      val _columnIndexOfStationShortCode: Int = 10
      val _columnIndexOfStopCode: Int = 11
      while (_stmt.step()) {
        val _key: Long
        _key = _stmt.getLong(_itemKeyIndex)
        // Only rows whose id is one of the requested keys are stored.
        if (_map.containsKey(_key)) {
          val _item_1: TravelRequestLocationEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpType: TravelRequestLocationType
          _tmpType = stringToType(_stmt.getText(_columnIndexOfType))
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpCity: String?
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity)
          }
          val _tmpStreet: String?
          if (_stmt.isNull(_columnIndexOfStreet)) {
            _tmpStreet = null
          } else {
            _tmpStreet = _stmt.getText(_columnIndexOfStreet)
          }
          val _tmpHouseNumber: String?
          if (_stmt.isNull(_columnIndexOfHouseNumber)) {
            _tmpHouseNumber = null
          } else {
            _tmpHouseNumber = _stmt.getText(_columnIndexOfHouseNumber)
          }
          val _tmpZipCode: String?
          if (_stmt.isNull(_columnIndexOfZipCode)) {
            _tmpZipCode = null
          } else {
            _tmpZipCode = _stmt.getText(_columnIndexOfZipCode)
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpStationShortCode: StationCode?
          if (_stmt.isNull(_columnIndexOfStationShortCode)) {
            _tmpStationShortCode = null
          } else {
            _tmpStationShortCode = StationCode(_stmt.getText(_columnIndexOfStationShortCode))
          }
          val _tmpStopCode: String?
          if (_stmt.isNull(_columnIndexOfStopCode)) {
            _tmpStopCode = null
          } else {
            _tmpStopCode = _stmt.getText(_columnIndexOfStopCode)
          }
          _item_1 = TravelRequestLocationEntity(_tmpId,_tmpType,_tmpLatitude,_tmpLongitude,_tmpCity,_tmpStreet,_tmpHouseNumber,_tmpZipCode,_tmpName,_tmpDescription,_tmpStationShortCode,_tmpStopCode)
          // put replaces the null placeholder with the loaded entity, which is how the caller
          // receives the result.
          _map.put(_key, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same query, mapping and batching as loadLocations, applied to the via map; for more than 999
   * keys it recurses into itself.
   */
  private fun loadViaLocations(_connection: SQLiteConnection, _map: LongSparseArray<TravelRequestLocationEntity?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        loadViaLocations(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`type`,`latitude`,`longitude`,`city`,`street`,`houseNumber`,`zipCode`,`name`,`description`,`stationShortCode`,`stopCode` FROM `travel_request_location` WHERE `id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfType: Int = 1
      val _columnIndexOfLatitude: Int = 2
      val _columnIndexOfLongitude: Int = 3
      val _columnIndexOfCity: Int = 4
      val _columnIndexOfStreet: Int = 5
      val _columnIndexOfHouseNumber: Int = 6
      val _columnIndexOfZipCode: Int = 7
      val _columnIndexOfName: Int = 8
      val _columnIndexOfDescription: Int = 9
      val _columnIndexOfStationShortCode: Int = 10
      val _columnIndexOfStopCode: Int = 11
      while (_stmt.step()) {
        val _key: Long
        _key = _stmt.getLong(_itemKeyIndex)
        if (_map.containsKey(_key)) {
          val _item_1: TravelRequestLocationEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpType: TravelRequestLocationType
          _tmpType = stringToType(_stmt.getText(_columnIndexOfType))
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpCity: String?
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity)
          }
          val _tmpStreet: String?
          if (_stmt.isNull(_columnIndexOfStreet)) {
            _tmpStreet = null
          } else {
            _tmpStreet = _stmt.getText(_columnIndexOfStreet)
          }
          val _tmpHouseNumber: String?
          if (_stmt.isNull(_columnIndexOfHouseNumber)) {
            _tmpHouseNumber = null
          } else {
            _tmpHouseNumber = _stmt.getText(_columnIndexOfHouseNumber)
          }
          val _tmpZipCode: String?
          if (_stmt.isNull(_columnIndexOfZipCode)) {
            _tmpZipCode = null
          } else {
            _tmpZipCode = _stmt.getText(_columnIndexOfZipCode)
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpStationShortCode: StationCode?
          if (_stmt.isNull(_columnIndexOfStationShortCode)) {
            _tmpStationShortCode = null
          } else {
            _tmpStationShortCode = StationCode(_stmt.getText(_columnIndexOfStationShortCode))
          }
          val _tmpStopCode: String?
          if (_stmt.isNull(_columnIndexOfStopCode)) {
            _tmpStopCode = null
          } else {
            _tmpStopCode = _stmt.getText(_columnIndexOfStopCode)
          }
          _item_1 = TravelRequestLocationEntity(_tmpId,_tmpType,_tmpLatitude,_tmpLongitude,_tmpCity,_tmpStreet,_tmpHouseNumber,_tmpZipCode,_tmpName,_tmpDescription,_tmpStationShortCode,_tmpStopCode)
          // As in loadLocations, the entity replaces the null placeholder under its id.
          _map.put(_key, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * No type converter classes are needed, since the enum, StationCode and modality conversions
     * are done inline in this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
