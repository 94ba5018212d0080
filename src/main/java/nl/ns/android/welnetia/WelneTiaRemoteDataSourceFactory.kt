package nl.ns.android.welnetia

import nl.ns.lib.welnetia.data.datasource.WelneTiaRemoteDataSource
import nl.ns.lib.welnetia.data.datasource.WelneTiaRemoteDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Binds WelneTiaRemoteDataSource to its implementation over the api service resolved from the
 * scope.
 */
internal class WelneTiaRemoteDataSourceFactory {
    companion object {
        val instance: (Scope, ParametersHolder) -> WelneTiaRemoteDataSource = { scope, _ ->
            WelneTiaRemoteDataSourceImpl(
                apiService = scope.get(),
            )
        }
    }
}
