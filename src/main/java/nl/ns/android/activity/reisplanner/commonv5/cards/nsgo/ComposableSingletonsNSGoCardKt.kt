/*
 * Holds one composable lambda that draws NSGoCardView on a white background with fixed text, state
 * set to false and an interaction whose four callbacks do nothing.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.nsgo

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Suppress("FunctionName", "ClassName")
internal object ComposableSingletonsNSGoCardKt {
    /**
     * Declared as var, so other code can swap in different content.
     */
    @Suppress("PropertyName")
    var `lambda-1`: @Composable () -> Unit = {
        NSGoCardView(
            modifier = Modifier.background(Color.White), 
            state = false, 
            title = "12 ritten valideren", 
            subtitle = "Valideer ritten", 
            interaction = object: NSGoCardViewInteraction {
                // Each override is empty, so no tap on the card has any effect.
                override fun onAddRegistrationSelected() {}

                override fun onActionButtonSelected() {}

                override fun onRegisterWorkplaceSelected() {}

                override fun onOpenNsGoSelected() {}
            }
        )
    }
}
