/*
 * Fetches the permission list remotely and reports failure through the returned Result.
 */
package nl.ns.lib.mijnns

import nl.ns.lib.mijnns.model.Permission

interface RemotePermissionsRepository {
    suspend fun getPermissions(): Result<List<Permission>>
}
