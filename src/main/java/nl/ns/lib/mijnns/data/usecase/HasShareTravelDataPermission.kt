package nl.ns.lib.mijnns.data.usecase

import nl.ns.lib.mijnns.RemotePermissionsRepository
import nl.ns.lib.mijnns.model.PermissionItem

/**
 * Retrieves whether the current user has permission to share travel data.
 *
 * This class delegates to [RemotePermissionsRepository] to fetch permissions from the remote
 * data source. It then checks whether any permission matches the `TRAVEL_DATA` identifier
 * and is granted.
 */
class HasShareTravelDataPermission(
    private val remotePermissionsRepository: RemotePermissionsRepository
) {
    /**
     * A fetch failure is passed on unchanged rather than mapped to false, so callers can tell "no
     * permission" from "unknown". An empty list yields success(false).
     */
    suspend operator fun invoke(): Result<Boolean> {
        return remotePermissionsRepository.getPermissions().fold(
            onSuccess = { permissions ->
                val hasPermission = permissions.any { it.name == PermissionItem.TRAVEL_DATA.identifier && it.value }
                Result.success(hasPermission)
            },
            onFailure = { Result.failure(it) }
        )
    }
}
