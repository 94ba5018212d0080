/*
 * Implements the density lookup as a singleton that asks Koin for Android Resources and returns
 * their density code.
 */
package nl.ns.feature.welnetia.disruptions

import android.content.res.Resources
import androidx.compose.runtime.internal.StabilityInferred
import nl.ns.component.common.legacy.ui.util.density.densityCode
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@StabilityInferred(parameters = 1)
object DensityProviderImpl : DensityProvider, KoinComponent {

    override val density: String
        get() {
            // The delegate is declared inside the getter, so Resources are resolved again on every
            // read of density.
            val resources: Resources by inject()
            return resources.densityCode
        }
}
