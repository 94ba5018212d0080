/*
 * Builds a details intent from an order id plus an optional order number, an optional traveller id
 * and a just-purchased flag. It then shows a toolbar with up navigation and places the details
 * fragment into the container once.
 */
package nl.ns.feature.usetickets.legacy.ticket

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import nl.ns.feature.usetickets.legacy.databinding.ActivityViewTicketDetailsBinding

/**
 * Hosts the [TicketsDetailsFragment] of one ticket order; the intent's extras are the fragment's
 * arguments.
 */
class TicketDetailsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityViewTicketDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewTicketDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // Only on first creation: after a configuration change the fragment manager restores the
        // fragment it already holds, and replacing it again would start a fresh instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, TicketsDetailsFragment::class.java, intent.extras)
                .commit()
        }
    }

    companion object {
        /**
         * The keys are private, so getIntent is the only place that gives these extras their
         * names.
         */
        private const val EXTRA_ORDER_ID = "intent:orderId"
        private const val EXTRA_ORDER_NUMBER = "intent:orderNumber"
        private const val EXTRA_TRAVELLER_ID = "intent:travellerId"
        private const val EXTRA_JUST_PURCHASED = "intent:justPurchased"

        /**
         * A null order number or traveller id is stored as a null extra rather than left out.
         */
        fun getIntent(
            context: Context,
            orderId: String,
            orderNumber: String?,
            travellerId: String?,
            justPurchased: Boolean,
        ): Intent = Intent(context, TicketDetailsActivity::class.java)
            .putExtra(EXTRA_ORDER_ID, orderId)
            .putExtra(EXTRA_ORDER_NUMBER, orderNumber)
            .putExtra(EXTRA_TRAVELLER_ID, travellerId)
            .putExtra(EXTRA_JUST_PURCHASED, justPurchased)
    }
}
