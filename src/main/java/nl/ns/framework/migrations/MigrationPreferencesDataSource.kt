/*
 * Persists migration progress in one SharedPreferences store, as a boolean flag per migration name
 * plus a single integer version. Absent flags read as false and an absent version as 0, so a fresh
 * install reads as nothing migrated.
 */
package nl.ns.framework.migrations

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class MigrationPreferencesDataSource(sharedPreferences: SharedPreferences) {
  private val preferences: SharedPreferences = sharedPreferences

  fun isMigrationCompleted(name: String): Boolean {
    return preferences.getBoolean(name, false)
  }

  fun setMigrationCompleted(name: String) {
    // The androidx edit extension applies asynchronously by default, so the write may not yet be
    // on disk when this returns.
    preferences.edit { putBoolean(name, true) }
  }

  fun getMigrationVersion(): Int {
    return preferences.getInt(KEY_MIGRATION_PREFERENCE, 0)
  }

  fun setMigrationVersion(version: Int) {
    preferences.edit { putInt(KEY_MIGRATION_PREFERENCE, version) }
  }

  companion object {

    fun getSharedPreferences(context: Context): SharedPreferences {
      return context.getSharedPreferences(FILENAME_MIGRATION_PREFERENCES, Context.MODE_PRIVATE)
    }

    private const val FILENAME_MIGRATION_PREFERENCES = "migration_preferences"
    private const val KEY_MIGRATION_PREFERENCE = "preference_migration_version"
  }
}
