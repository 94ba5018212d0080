package nl.ns.component.widgets.mijnns.compose.nsgo.usecase

import nl.ns.lib.mijnns.legacy.MyOvChipcard

/**
 * Retrieves an authenticated URL for NS Go
 */
interface RetrieveAuthenticatedUrlNsGo {
    /**
     * Returns null when no authenticated URL could be produced.
     */
    suspend operator fun invoke(nsGoUrl: String, card: MyOvChipcard): String?
}
