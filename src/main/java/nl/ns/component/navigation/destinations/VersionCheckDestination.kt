/*
 * Lists version-check screens; only the unsupported-version case exists, carrying its Unsupported
 * result.
 */
package nl.ns.component.navigation.destinations

import nl.ns.lib.versioncheck.domain.model.VersionResult

sealed interface VersionCheckDestination : Destination {
    data class UnsupportedVersion(val result: VersionResult.Unsupported) : VersionCheckDestination
}
