/*
 * Fake NsGoBackendCall that waits one second and returns random action cards instead of calling a
 * backend.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.nsgo

import kotlinx.coroutines.delay
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import kotlin.random.Random

class NSGoBackendCallFake : NsGoBackendCall {

    /**
     * With probability one half, a number from 0 to 11 is drawn: 0 gives null and 1 to 11 give a
     * card whose title starts with that number. Otherwise the fixed signature card is returned.
     * Every card has an empty action URL.
     */
    private fun random(): NSGoCardResponse? {
        return if (Random.nextBoolean()) {
            val nr = Random.nextInt(12)
            if (nr > 0) {
                NSGoCardResponse(
                    title = "$nr ritten valideren",
                    actionText = "Valideer ritten",
                    actionUrl = ""
                )
            } else {
                null
            }
        } else {
            NSGoCardResponse(
                title = "Je handtekening is nodig om de service te activeren",
                actionText = "Teken document",
                actionUrl = ""
            )
        }
    }

    override suspend fun getActions(card: MyOvChipcard?): List<NSGoCardResponse> {
        delay(1000)
        // A null card always gives an empty list; otherwise the list holds zero or one random
        // card.
        return if (card == null) {
            emptyList()
        } else {
            val items = mutableListOf<NSGoCardResponse>()
            val response = random()
            if (response != null) {
                items.add(response)
            }
            items
        }
    }
}
