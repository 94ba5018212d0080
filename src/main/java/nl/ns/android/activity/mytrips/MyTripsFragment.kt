/*
 * Shows the My Trips screen with a Compose bottom navigation bar. The navigation manager is
 * resolved from Koin on attach, selects the MyTrips tab on create and feeds the bar's state. Pause
 * and resume are forwarded to the main view, whose saved trips refresh on view creation and on
 * each resume.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.ns.android.activity.mytrips

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.common.legacy.ui.util.extensions.fragmentViewBinding
import nl.ns.nessie.theme.NesTheme
import nl.ns.spaghetti.R
import nl.ns.spaghetti.databinding.FragmentMyTripsBinding
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf

class MyTripsFragment : Fragment(R.layout.fragment_my_trips) {
    private val binding by fragmentViewBinding(FragmentMyTripsBinding::bind)
    lateinit var bottomNavigationManager: BottomNavigationManager
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Resolved with the activity as parameter before onCreate runs, since onCreate and the bar
        // both use this lateinit field.
        bottomNavigationManager = getKoinScope().get<BottomNavigationManager> {
            parametersOf(requireActivity())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bottomNavigationManager.setSelectedTab(Tab.MyTrips)
    }

    override fun onPause() {
        binding.mainView.onPause()
        super.onPause()
    }

    override fun onResume() {
        binding.mainView.onResume()
        // On first display the refresh runs twice, once from onViewCreated and again here.
        binding.mainView.refreshOpgeslagenReizen()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bottomNavigation.setContent {
            val state = bottomNavigationManager.observeBottomNavigationBarState()
            NesTheme {
                BottomNavigationBar(state.value, bottomNavigationManager = bottomNavigationManager)
            }
        }
        binding.mainView.refreshOpgeslagenReizen()
    }
}
