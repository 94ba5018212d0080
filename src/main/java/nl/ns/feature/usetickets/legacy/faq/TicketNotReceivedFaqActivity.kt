/*
 * Shows the ticket-not-received FAQ screen. Its link click goes to the view model, which answers
 * with a navigation event that this activity turns into opening the customer service page. Back
 * simply finishes the activity.
 */
package nl.ns.feature.usetickets.legacy.faq

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import nl.ns.android.activity.service.ServiceActivity
import nl.ns.android.activity.service.ServiceType
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * What to do when an ordered ticket did not arrive; its link opens the customer service page.
 */
class TicketNotReceivedFaqActivity : AppCompatActivity() {

    private val viewModel: TicketNotReceivedViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is registered before the screen is set, so no navigation from a link click
        // is missed.
        viewModel.navigation.observe(this) { navigation ->
            when (navigation) {
                // The only navigation: it opens ServiceActivity with the customer service type.
                TicketNotReceivedViewModel.Navigation.OpenCustomerServiceWebPage ->
                    startActivity(ServiceActivity.getIntent(this, ServiceType.CUSTOMER_SERVICE))
            }
        }
        setContent {
            TicketNotReceivedFaqScreen(
                interaction = TicketNotReceivedFaqScreenInteraction(
                    onBackButtonClicked = ::finish,
                    onCustomerServiceLinkClicked = viewModel::onCustomerServiceLinkClicked,
                ),
            )
        }
        // Tracked on the first creation only, not after recreation such as rotation.
        if (savedInstanceState == null) {
            viewModel.trackScreen()
        }
    }

    companion object {
        /**
         * Starts the screen from the given context. No intent extras are needed.
         */
        fun navigateTo(context: Context) {
            context.startActivity(Intent(context, TicketNotReceivedFaqActivity::class.java))
        }
    }
}
