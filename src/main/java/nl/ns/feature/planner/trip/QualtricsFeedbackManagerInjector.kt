/*
 * Looks up QualtricsFeedbackManager in the component's Koin scope only when invoked, handing over
 * the optional qualifier and parameter definition.
 */
package nl.ns.feature.planner.trip

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import nl.ns.framework.feedback.QualtricsFeedbackManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class QualtricsFeedbackManagerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<Any> {
    /**
     * Every call repeats the scope lookup; the result is typed Any and must be cast.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any =
        callbacks.getKoinScope().get(QualtricsFeedbackManager::class, qualifier, function)
}
