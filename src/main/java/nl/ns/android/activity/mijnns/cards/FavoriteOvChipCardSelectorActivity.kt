/*
 * Shows a Compose screen listing cards from the view model's state and lets the user pick one.
 * onCreate builds an interaction object that passes card taps to the view model and closes the
 * activity on done. The screen is drawn only once the state is non-null. Each resume reports a
 * screen view.
 */
package nl.ns.android.activity.mijnns.cards

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.Scaffold
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import nl.ns.component.common.legacy.baseactivity.BaseActivity
import nl.ns.nessie.theme.NesTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

class FavoriteOvChipCardSelectorActivity : BaseActivity() {
    private val viewModel: FavoriteOvChipCardSelectorViewModel by viewModel()

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val interaction = object : FavoriteOvChipCardSelectorInteraction {

            override fun onCardSelected(card: FavoriteOvChipCardSelectorViewModel.Card) {
                viewModel.onCardSelected(card)
            }

            override fun onDoneSelected() {
                finish()
            }
        }
        setContent {
            // Until the LiveData emits, observeAsState yields null and the block returns early, so
            // nothing is drawn.
            val state = viewModel.state.observeAsState().value ?: return@setContent

            NesTheme {
                // The Scaffold's content padding is ignored, hence the lint suppression on
                // onCreate.
                Scaffold { _ ->
                    FavoriteOvChipCardSelectorScreen(
                        interaction = interaction,
                        cards = state.cards,
                        modifier = Modifier.fillMaxHeight()
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen tracks it again.
        viewModel.trackScreen()
    }

    companion object {
        /**
         * Starts the activity with a plain intent that carries no extras.
         */
        fun navigateTo(context: Context) {
            val intent = Intent(context, FavoriteOvChipCardSelectorActivity::class.java)

            context.startActivity(intent)
        }
    }
}
