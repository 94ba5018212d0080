/*
 * Shows one ticket's details by placing a TicketsDetailsFragment in the layout's container. The
 * launching intent's extras go to the fragment unchanged as its arguments. Callers build that
 * intent through newInstance or navigateTo, which put the ticket and two flags under the keys
 * below. The toolbar's up arrow just finishes the screen.
 */
package nl.ns.android.mobiletickets.viewtickets.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import nl.ns.android.mobiletickets.domain.ETicket
import nl.ns.feature.usetickets.legacy.databinding.ActivityViewTicketDetailsBinding

/**
 * Hosts the [TicketsDetailsFragment] of one ticket; the intent's extras are the fragment's
 * arguments.
 */
class TicketDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityViewTicketDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // Only on first creation. After a configuration change the fragment manager restores the
        // fragment with its arguments, and replacing it again would build a fresh one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, TicketsDetailsFragment::class.java, intent.extras)
                .commit()
        }
    }

    companion object {
        private const val EXTRA_TICKET = "intent:ticket"
        private const val EXTRA_JUST_PURCHASED = "intent:justPurchased"
        private const val EXTRA_IS_FROM_BOTTOM_MENU = "intent:isFromBottomMenu"

        fun newInstance(
            context: Context,
            ticket: ETicket,
            justPurchased: Boolean,
            isFromBottomMenu: Boolean,
        ): Intent = Intent(context, TicketDetailsActivity::class.java)
            .putExtra(EXTRA_TICKET, ticket)
            .putExtra(EXTRA_JUST_PURCHASED, justPurchased)
            .putExtra(EXTRA_IS_FROM_BOTTOM_MENU, isFromBottomMenu)

        /**
         * Always passes false for isFromBottomMenu; callers that need true must start
         * newInstance's intent themselves.
         */
        fun navigateTo(context: Context, ticket: ETicket, justPurchased: Boolean) {
            context.startActivity(newInstance(context, ticket, justPurchased, isFromBottomMenu = false))
        }
    }
}
