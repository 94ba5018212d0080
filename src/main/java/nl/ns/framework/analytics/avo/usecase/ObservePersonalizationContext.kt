/*
 * Declares an invoke returning a Flow of Avo.PersonalizationContext values.
 */
package nl.ns.framework.analytics.avo.usecase

import kotlinx.coroutines.flow.Flow
import nl.ns.framework.analytics.avo.Avo

interface ObservePersonalizationContext {
    operator fun invoke(): Flow<Avo.PersonalizationContext>
}
