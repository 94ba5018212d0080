/*
 * Hands out the QualtricsFeedbackManager from the callbacks' Koin scope when invoked. Implementing
 * Function0 lets construction of the manager be postponed until it is needed.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.ns.feature.planner.home

import android.content.ComponentCallbacks
import nl.ns.framework.feedback.QualtricsFeedbackManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Inject the [QualtricsFeedbackManager]
 */
class InjectQualtricsFeedbackManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<QualtricsFeedbackManager> {
    /**
     * A null parameters lambda means no injection parameters, and a missing definition makes Koin
     * throw at call time, not at construction.
     */
    override fun invoke(): QualtricsFeedbackManager =
        callbacks.getKoinScope().get<QualtricsFeedbackManager>(QualtricsFeedbackManager::class, qualifier, parameters)
}
