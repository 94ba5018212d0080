/*
 * Fetches permissions from the customer API data source and turns each response entry into a
 * Permission model.
 */
package nl.ns.lib.mijnns.data

import nl.ns.lib.mijnns.RemotePermissionsRepository
import nl.ns.lib.mijnns.data.customerapi.CustomerConsumerApiApiPortalDataSource
import nl.ns.lib.mijnns.data.customerapi.response.PermissionsResponse
import nl.ns.lib.mijnns.model.Permission

class RemotePermissionsRepositoryImpl(
    private val dataSource: CustomerConsumerApiApiPortalDataSource,
) : RemotePermissionsRepository {

    /**
     * Copies the response's name and boolean value.
     */
    private fun PermissionsResponse.toPermission(): Permission =
        Permission(
            name = name,
            value = value,
        )

    /**
     * Result.map only runs the transform on success, so a failure reaches the caller unchanged,
     * and an empty response list gives an empty permission list.
     */
    override suspend fun getPermissions(): Result<List<Permission>> =
        dataSource.getPermissions()
            .map { permissionsResponse ->
                permissionsResponse.map { it.toPermission() }
            }
}
