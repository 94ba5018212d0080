/*
 * Hosts a single view built in code and passes the lifecycle on to it. The view is created in
 * onCreate, refreshed on every onStart and stopped in onStop.
 */
package nl.ns.android.mobiletickets.viewtickets

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The user's current and past tickets in a [MobileTicketsView], reloaded each time the screen
 * comes back into view.
 */
class ViewMobileTicketActivity : AppCompatActivity() {

    private lateinit var mobileTicketsView: MobileTicketsView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mobileTicketsView = MobileTicketsView(this)
        setContentView(mobileTicketsView)
    }

    override fun onStart() {
        super.onStart()
        mobileTicketsView.refreshView()
    }

    /**
     * The view stops before super.onStop runs, while the activity still counts as started.
     */
    override fun onStop() {
        mobileTicketsView.onStop()
        super.onStop()
    }
}
