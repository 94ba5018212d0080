package nl.ns.framework.migrations

/**
 * Implementations should be idempotent across calls; each migration must run at most once
 * successfully.
 */
interface MigrationsManager {
  /**
   * Runs all migrations that are not yet executed.
   */
  suspend fun runMigrations()
}
