/*
 * Implements SavedTripsDao on a RoomDatabase. Three statement adapters are built once in init, and
 * each binds a SavedTripEntity's fields into insert, update or delete SQL. Every suspend method
 * runs its work through performSuspending, which takes a read-only flag and a transaction flag.
 * The read walks the result rows and rebuilds entities column by column, and the bulk delete steps
 * a single prepared statement. The composite key (id_registration, id_trip) decides which row a
 * delete or update touches.
 */
package nl.ns.lib.registerjourney.data.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import nl.ns.lib.registerjourney.data.database.entities.SavedTripEntity

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "LocalVariableName")
public class SavedTripsDao_Impl(
  __db: RoomDatabase,
) : SavedTripsDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfSavedTripEntity: EntityInsertAdapter<SavedTripEntity>

  private val __deleteAdapterOfSavedTripEntity: EntityDeleteOrUpdateAdapter<SavedTripEntity>

  private val __updateAdapterOfSavedTripEntity: EntityDeleteOrUpdateAdapter<SavedTripEntity>

  init {
    this.__db = __db
    // INSERT OR REPLACE makes a row with an existing key overwrite the stored one. Bind positions
    // 1 to 4 must follow the column order written in the SQL.
    this.__insertAdapterOfSavedTripEntity = object : EntityInsertAdapter<SavedTripEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `saved_trips` (`id_registration`,`id_trip`,`registration`,`trip`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SavedTripEntity) {
        statement.bindLong(1, entity.idRegistration.toLong())
        statement.bindText(2, entity.idTrip)
        statement.bindText(3, entity.registration)
        statement.bindText(4, entity.trip)
      }
    }
    // Only the two key columns are bound, so the registration and trip text play no part in
    // choosing the row to remove. If no row has that key, nothing is deleted.
    this.__deleteAdapterOfSavedTripEntity = object :
        EntityDeleteOrUpdateAdapter<SavedTripEntity>() {
      protected override fun createQuery(): String =
          "DELETE FROM `saved_trips` WHERE `id_registration` = ? AND `id_trip` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: SavedTripEntity) {
        statement.bindLong(1, entity.idRegistration.toLong())
        statement.bindText(2, entity.idTrip)
      }
    }
    this.__updateAdapterOfSavedTripEntity = object :
        EntityDeleteOrUpdateAdapter<SavedTripEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `saved_trips` SET `id_registration` = ?,`id_trip` = ?,`registration` = ?,`trip` = ? WHERE `id_registration` = ? AND `id_trip` = ?"

      // Positions 5 and 6 bind the key again for the WHERE clause. Because the same entity
      // supplies both the SET and the WHERE values, the key columns are set to their own values
      // and only registration and trip actually change.
      protected override fun bind(statement: SQLiteStatement, entity: SavedTripEntity) {
        statement.bindLong(1, entity.idRegistration.toLong())
        statement.bindText(2, entity.idTrip)
        statement.bindText(3, entity.registration)
        statement.bindText(4, entity.trip)
        statement.bindLong(5, entity.idRegistration.toLong())
        statement.bindText(6, entity.idTrip)
      }
    }
  }

  /**
   * Runs as a write inside a transaction, so the whole list is stored as one unit of work.
   */
  public override suspend fun insertRegistrations(registrations: List<SavedTripEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSavedTripEntity.insert(_connection, registrations)
  }

  public override suspend fun deleteRegistration(registration: SavedTripEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfSavedTripEntity.handle(_connection, registration)
  }

  public override suspend fun updateRegistration(registration: SavedTripEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfSavedTripEntity.handle(_connection, registration)
  }

  /**
   * Runs read-only and outside a transaction, and returns an empty list when the table has no
   * rows.
   */
  public override suspend fun getRegistrations(): List<SavedTripEntity> {
    val _sql: String = "SELECT * FROM saved_trips"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once, before the loop. A missing column throws
        // here instead of reading the wrong field.
        val _columnIndexOfIdRegistration: Int = getColumnIndexOrThrow(_stmt, "id_registration")
        val _columnIndexOfIdTrip: Int = getColumnIndexOrThrow(_stmt, "id_trip")
        val _columnIndexOfRegistration: Int = getColumnIndexOrThrow(_stmt, "registration")
        val _columnIndexOfTrip: Int = getColumnIndexOrThrow(_stmt, "trip")
        val _result: MutableList<SavedTripEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SavedTripEntity
          val _tmpIdRegistration: Int
          // The stored integer comes back as a Long and is narrowed to Int, mirroring the toLong()
          // used when binding.
          _tmpIdRegistration = _stmt.getLong(_columnIndexOfIdRegistration).toInt()
          val _tmpIdTrip: String
          _tmpIdTrip = _stmt.getText(_columnIndexOfIdTrip)
          val _tmpRegistration: String
          _tmpRegistration = _stmt.getText(_columnIndexOfRegistration)
          val _tmpTrip: String
          _tmpTrip = _stmt.getText(_columnIndexOfTrip)
          _item = SavedTripEntity(_tmpIdRegistration,_tmpIdTrip,_tmpRegistration,_tmpTrip)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a lookup or read throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteRegistrations() {
    val _sql: String = "DELETE FROM saved_trips"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step runs the DELETE, which removes every row and returns no count.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Reports that no type converters are needed, since every column is bound as a long or as
     * text.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
