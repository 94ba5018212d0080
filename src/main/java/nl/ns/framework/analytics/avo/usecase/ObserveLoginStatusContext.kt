/*
 * Declares an invoke returning a Flow of Avo.LoginStatusContext values.
 */
package nl.ns.framework.analytics.avo.usecase

import kotlinx.coroutines.flow.Flow
import nl.ns.framework.analytics.avo.Avo

interface ObserveLoginStatusContext {
    operator fun invoke(): Flow<Avo.LoginStatusContext>
}
