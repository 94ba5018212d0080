/*
 * A single suspending operation that produces a VersionResult when invoked.
 */
package nl.ns.lib.versioncheck.domain.usecase

import nl.ns.lib.versioncheck.domain.model.VersionResult

public fun interface GetVersionResult {

    public suspend operator fun invoke(): VersionResult
}
