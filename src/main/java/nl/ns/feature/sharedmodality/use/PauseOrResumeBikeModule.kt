/*
 * Registers PauseOrResumeBikeViewModel with Koin, which resolves its three constructor arguments
 * from the container when the view model is requested.
 */
package nl.ns.feature.sharedmodality.use

import nl.ns.feature.welnetia.sharedmodality.use.PauseOrResumeBikeViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val pauseOrResumeBikeModule = module {
    viewModel { PauseOrResumeBikeViewModel(get(), get(), get()) }
}
