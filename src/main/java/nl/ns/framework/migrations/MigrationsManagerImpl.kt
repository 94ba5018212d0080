/*
 * Runs the given migration actions in array order on the dispatcher, which is IO by default, once
 * per target version. If the stored version equals the target, nothing runs. Otherwise each action
 * not yet flagged complete executes, and each success sets its flag. The first failure or
 * exception ends the run before the version is saved. The next call then retries from that point,
 * while completed actions stay skipped.
 */
package nl.ns.framework.migrations

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class MigrationsManagerImpl(
    private val migrationPreferencesDataSource: MigrationPreferencesDataSource,
    private val migrationVersion: Int,
    private val migrationActions: Array<MigrationAction>,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : MigrationsManager {

    override suspend fun runMigrations() {
        withContext(dispatcher) {
            // This is an equality check only, so any other stored version, whether lower or
            // higher, runs the loop.
            if (migrationPreferencesDataSource.getMigrationVersion() == migrationVersion) return@withContext

            migrationActions
                .forEach { migrationAction ->
                    if (migrationPreferencesDataSource.isMigrationCompleted(migrationAction.name)) return@forEach

                    val isSuccess = try {
                        migrationAction.execute().also { success ->
                            if (success) {
                                migrationPreferencesDataSource.setMigrationCompleted(migrationAction.name)
                            }
                        }
                    } catch (exception: Exception) {
                        Timber.w(exception, "Unable to run migration ${migrationAction.name}.")
                        false
                    }

                    // Stop without storing the new version, so remaining migrations are retried next time
                    if (!isSuccess) return@withContext
                }

            migrationPreferencesDataSource.setMigrationVersion(migrationVersion)
        }
    }
}
