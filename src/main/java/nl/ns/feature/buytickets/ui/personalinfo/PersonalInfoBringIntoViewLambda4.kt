package nl.ns.feature.buytickets.ui.personalinfo

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.CoroutineScope

// Brings the requester's element into view when launched in a coroutine scope.
internal class PersonalInfoBringIntoViewLambda4(
    private val requester: BringIntoViewRequester
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is never used; the coroutine only suspends until the requester finishes
     * bringing its element into view.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        requester.bringIntoView()
    }
}
