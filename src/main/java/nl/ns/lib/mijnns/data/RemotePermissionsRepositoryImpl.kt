package nl.ns.lib.mijnns.data

import nl.ns.lib.mijnns.RemotePermissionsRepository
import nl.ns.lib.mijnns.data.customerapi.CustomerConsumerApiApiPortalDataSource
import nl.ns.lib.mijnns.data.customerapi.response.PermissionsResponse
import nl.ns.lib.mijnns.model.Permission

class RemotePermissionsRepositoryImpl(
    private val dataSource: CustomerConsumerApiApiPortalDataSource,
) : RemotePermissionsRepository {

    /**
     * Maps the response's boolean value field onto granted, keeping the name unchanged.
     */
    private fun PermissionsResponse.toPermission(): Permission =
        Permission(
            name = name,
            granted = value,
        )

    /**
     * A failed data source Result passes through unchanged; only success lists are mapped, in
     * order.
     */
    override suspend fun getPermissions(): Result<List<Permission>> =
        dataSource.getPermissions()
            .map { permissionsResponse ->
                permissionsResponse.map { it.toPermission() }
            }
}
