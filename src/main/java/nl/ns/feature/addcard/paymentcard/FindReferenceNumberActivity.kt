/*
 * Hosts the reference-number help screen as a Compose activity backed by a Koin-provided view
 * model. User actions flow from the screen through a FindReferenceNumberInteraction into the view
 * model, and the view model's navigation events come back through navigate(), where Finish closes
 * the activity. The UI is built as nested composables: the theme wraps a scaffold, and the
 * scaffold holds a top bar and the screen body. The top bar's back button finishes the activity
 * directly and does not go through the view model.
 */
package nl.ns.feature.addcard.paymentcard

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.ns.component.common.extensions.observe
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.nessie.theme.NesTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

class FindReferenceNumberActivity : AppCompatActivity() {

    private val viewModel: FindReferenceNumberViewModel by viewModel()

    private fun navigate(navigation: FindReferenceNumberViewModel.Navigation) {
        when (navigation) {
            FindReferenceNumberViewModel.Navigation.Finish -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and setContent so the window draws behind the system bars;
        // the scaffold below compensates with safe-drawing insets.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // This subscription is the only path by which view-model navigation events reach
        // navigate().
        observe(viewModel.navigation, ::navigate)

        // The screen only sees this interface, so its sole effect is forwarding the
        // acknowledgement to the view model.
        val interaction = object : FindReferenceNumberInteraction {
            override fun onIUnderstandSelected() {
                viewModel.onIUnderstandSelected()
            }
        }

        setContent {
            themedContent(this, interaction)
        }
    }

    @Composable
    private fun themedContent(
        activity: FindReferenceNumberActivity,
        interaction: FindReferenceNumberInteraction,
    ) {
        NesTheme {
            scaffoldContent(activity, interaction)
        }
    }

    @Composable
    private fun scaffoldContent(
        activity: FindReferenceNumberActivity,
        interaction: FindReferenceNumberInteraction,
    ) {
        // Only the horizontal and bottom safe-drawing insets become content padding; the top inset
        // is not part of it.
        MainScaffold(
            contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom),
            topBar = { topBarContent(activity) },
        ) { contentPadding ->
            screenContent(interaction, contentPadding)
        }
    }

    @Composable
    private fun topBarContent(activity: FindReferenceNumberActivity) {
        NesTextTopAppBar(
            stringResource(R.string.mijn_ns_add_card_title),
            showBackButton = true,
            onBackClick = { closeActivity(activity) },
        )
    }

    /**
     * Padding is applied before fillMaxHeight, so the screen fills the height that remains inside
     * the insets.
     */
    @Composable
    private fun screenContent(
        interaction: FindReferenceNumberInteraction,
        contentPadding: PaddingValues,
    ) = FindReferenceNumberScreen(interaction = interaction, modifier = Modifier
        .padding(contentPadding)
        .fillMaxHeight())

    private fun closeActivity(activity: FindReferenceNumberActivity) {
        activity.finish()
    }
}
