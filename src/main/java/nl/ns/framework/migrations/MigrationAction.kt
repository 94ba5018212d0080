package nl.ns.framework.migrations

/**
 * Name doubles as the stored completion key, so a duplicate name makes the second migration look
 * already done.
 */
interface MigrationAction {
    /**
     * Executes this migration task.
     *
     * @return Whether the migration was successful.
     */
    suspend fun execute(): Boolean

    /**
     * The name of this migration. This name should be unique.
     */
    val name: String
}
