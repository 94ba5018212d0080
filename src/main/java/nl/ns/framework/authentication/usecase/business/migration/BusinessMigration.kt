package nl.ns.framework.authentication.usecase.business.migration

import kotlinx.coroutines.flow.Flow

/**
 * Use case returns *true* or *false* regarding if a message about the business account migration
 * should be shown to the user.
 */
interface BusinessMigration {
    /**
     * Suspends while the migration watchers run, so callers should start it in a long-lived scope.
     */
    suspend fun observeMigrationTriggers()

    fun setShouldShowBusinessMigrationMessage(show: Boolean)

    fun shouldShowBusinessMigrationMessage(): Flow<Boolean>
}
