/*
 * Supplies a BuyTicketsNavigationManager from the callbacks' Koin scope on demand. The file-level
 * opt-in is required because getKoinScope is marked as internal Koin API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.ns.feature.planner.home

import android.content.ComponentCallbacks
import nl.ns.component.navigation.manager.BuyTicketsNavigationManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Inject the [BuyTicketsNavigationManager]
 */
class InjectBuyTicketsNavigationManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<BuyTicketsNavigationManager> {
    /**
     * Resolves again on every call, so whether the instance is shared depends on how Koin declares
     * the definition; Koin throws if no definition matches.
     */
    override fun invoke(): BuyTicketsNavigationManager =
        callbacks.getKoinScope().get<BuyTicketsNavigationManager>(BuyTicketsNavigationManager::class, qualifier, parameters)
}
