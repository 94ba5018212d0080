/*
 * Declares a suspendable use case whose one call yields a VersionResult, or null.
 */
package nl.ns.lib.versioncheck.domain.usecase

import nl.ns.lib.versioncheck.domain.model.VersionResult

interface IsVersionSupported {
    suspend fun execute(): VersionResult?
}
