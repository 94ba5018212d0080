/*
 * Shows the user's OV-chipcards as a scrolling Compose list and opens a card's detail destination
 * when one is tapped. In onCreate the activity loads the cards once through the injected use case,
 * then sets Compose content that renders one NSCard per card inside NesTheme. A card click goes
 * through openCardDetail, which hands the injected NavigationManager a destination built from that
 * card's number.
 */
package nl.ns.feature.mijnns.redesign

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.component.mijnns.cards.NSCard
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.MijnNSDestination
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.usecase.GetMyOvChipCards
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class CardsListActivity : AppCompatActivity() {

    /**
     * Resolved lazily with this activity as a Koin parameter, so the manager is only created on
     * first access, which here is the first card tap.
     */
    val navigationManager: NavigationManager by inject { parametersOf(this) }
    val getMyOvChipCards: GetMyOvChipCards by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window draws behind the system bars; the safeDrawing
        // inset padding on the list keeps cards clear of them.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Read once, synchronously, per creation and not observed, so card changes only appear
        // after the activity is recreated.
        val cards = getMyOvChipCards.invoke()
        val activity = this
        setContent {
            NesTheme {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .windowInsetsPadding(
                            WindowInsets.safeDrawing.only(
                                WindowInsetsSides.Horizontal + WindowInsetsSides.Vertical,
                            ),
                        )
                        .padding(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    items(cards) { card ->
                        NSCard(
                            card = card,
                            onClick = { activity.openCardDetail(card) },
                        )
                    }
                }
            }
        }
    }

    /**
     * Only the card number reaches the destination, not the card object.
     */
    private fun openCardDetail(card: MyOvChipcard) {
        navigationManager.navigateTo(
            MijnNSDestination.Card(cardNumber = card.cardNumber),
        )
    }

}
