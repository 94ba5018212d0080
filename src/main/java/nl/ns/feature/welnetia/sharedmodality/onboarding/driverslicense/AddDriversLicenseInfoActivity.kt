/*
 * Hosts the drivers-license info screen: it takes an engraved id from its launch intent, hands it
 * to the view model, then renders the screen with an interaction object that turns every click
 * into a view-model call. The view model answers through its navigation stream, which this
 * activity turns into an action: cancel returns RESULT_CANCELED, start-adding opens the
 * verification activity with the same id, and the privacy statement opens a browser.
 */
package nl.ns.feature.welnetia.sharedmodality.onboarding.driverslicense

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import nl.ns.component.browser.openBrowser
import nl.ns.component.common.extensions.observe
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddDriversLicenseInfoActivity : AppCompatActivity() {
    private val viewModel: AddDriversLicenseInfoViewModel by viewModel()

    private fun observeNavigation(navigation: AddDriversLicenseInfoViewModel.Navigation) {
        when (navigation) {
            AddDriversLicenseInfoViewModel.Navigation.Cancel -> {
                // Both the cancel and close buttons reach this branch, so the caller sees a
                // cancelled result either way.
                setResult(RESULT_CANCELED)
                finish()
            }

            is AddDriversLicenseInfoViewModel.Navigation.StartAddingLicense -> {
                startActivity(
                    StartDriversLicenseVerificationActivity.getIntent(this, navigation.engravedId)
                )
                // Finishing here means going back from the verification flow skips this screen.
                finish()
            }

            AddDriversLicenseInfoViewModel.Navigation.PrivacyPolicy ->
                openBrowser("https://www.transit.example/privacy")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // The extra is required; an intent not built by getIntent makes this throw.
        val engravedId = intent.getStringExtra(INTENT_EXTRA_ENGRAVED_ID)!!
        viewModel.setEngravedId(engravedId)

        observe(viewModel.navigation, ::observeNavigation)

        val interaction = object : AddDriversLicenseInfoScreenInteraction {
            override fun onCancelClicked() = viewModel.onCancelClicked()

            override fun onAddDriversLicenseClicked() = viewModel.onStartAddingClicked()

            override fun onCloseClicked() = viewModel.onCancelClicked()

            override fun onPrivacyStatementClicked() = viewModel.onPrivacyStatementClicked()
        }
        setContent { AddDriversLicenseInfoScreen(interaction = interaction) }
    }

    companion object {
        private const val INTENT_EXTRA_ENGRAVED_ID = "INTENT_EXTRA_ENGRAVED_ID"

        @JvmStatic
        fun getIntent(
            context: Context,
            engravedId: String
        ) = Intent(context, AddDriversLicenseInfoActivity::class.java).apply {
            putExtra(INTENT_EXTRA_ENGRAVED_ID, engravedId)
        }
    }
}
