/*
 * Shows the user's mobile tickets with the app's bottom navigation bar. The tickets view is
 * refreshed on every start and told when the activity stops, so it follows the activity's visible
 * lifetime. The bottom bar is composed from the state and the interaction of the injected
 * navigation manager.
 */
package nl.ns.feature.usetickets.legacy.orders

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.feature.usetickets.legacy.databinding.ActivityViewMobileTicketBinding
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The user's current and past tickets in a [MobileTicketsView], reloaded each time the screen
 * comes back into view.
 */
class ViewMobileTicketActivity : AppCompatActivity() {

    private lateinit var binding: ActivityViewMobileTicketBinding
    /**
     * The activity itself is passed as the Koin parameter, and the injection runs lazily on first
     * use.
     */
    private val bottomNavigationManager: BottomNavigationManager by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewMobileTicketBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The toolbar arrow goes through the back dispatcher, so it behaves exactly like system
        // back.
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.bottomNavigation.setContent {
            NesTheme {
                // The manager is both the state source and the click handler of the bar.
                BottomNavigationBar(bottomNavigationManager.observeBottomNavigationBarState().value, interaction = bottomNavigationManager)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Refreshes on every start, not only on creation, so the list is current when the user
        // returns to it.
        binding.mobileTicketsView.refreshView()
    }

    override fun onStop() {
        // The view is notified before the activity finishes stopping.
        binding.mobileTicketsView.onStop()
        super.onStop()
    }
}
