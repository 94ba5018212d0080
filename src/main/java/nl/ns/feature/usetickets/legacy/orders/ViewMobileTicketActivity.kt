package nl.ns.feature.usetickets.legacy.orders

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import nl.ns.feature.usetickets.legacy.databinding.ActivityViewMobileTicketBinding

/**
 * The user's current and past tickets in a [MobileTicketsView], reloaded each time the screen
 * comes back into view.
 */
class ViewMobileTicketActivity : AppCompatActivity() {

    private lateinit var binding: ActivityViewMobileTicketBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewMobileTicketBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
    }

    override fun onStart() {
        super.onStart()
        binding.mobileTicketsView.refreshView()
    }

    override fun onStop() {
        binding.mobileTicketsView.onStop()
        super.onStop()
    }
}
