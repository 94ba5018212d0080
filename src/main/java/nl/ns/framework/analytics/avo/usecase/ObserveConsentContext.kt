/*
 * Declares an invoke returning a Flow of Avo.Consent values, which may be null.
 */
package nl.ns.framework.analytics.avo.usecase

import kotlinx.coroutines.flow.Flow
import nl.ns.framework.analytics.avo.Avo

interface ObserveConsentContext {
    operator fun invoke(): Flow<Avo.Consent?>
}
