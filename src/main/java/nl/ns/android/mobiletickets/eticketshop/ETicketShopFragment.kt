/*
 * Shows a ticket shop screen driven by ETicketShopViewModel. The fragment subscribes to the view
 * model's state and navigation streams. It renders loading, error, closed-shop and catalogue
 * states, and turns each navigation event into URL handling, an activity, a bottom sheet or a
 * browser. Taps on tabs, catalogue rows and links go back to the view model, which answers with
 * new state or navigation. Subscription starts in onViewCreated, after the list divider is set up,
 * so rendering always has a view binding to draw into.
 */
package nl.ns.android.mobiletickets.eticketshop

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch
import nl.ns.android.activity.remote.UrlToIntentConverter
import nl.ns.android.mobiletickets.buyproposition.BuyPropositionBottomSheet
import nl.ns.android.mobiletickets.eticketshop.propositiondetails.PropositionDetailsActivity
import nl.ns.component.browser.openBrowser
import nl.ns.component.common.extensions.observe
import nl.ns.component.common.legacy.ui.util.extensions.fragmentViewBinding
import nl.ns.lib.ticket.domain.model.CatalogueItem
import nl.ns.lib.ticket.domain.model.Link
import nl.ns.lib.ticket.domain.model.Proposition
import nl.ns.lib.ticket.domain.model.TicketShopStatus
import nl.ns.spaghetti.R
import nl.ns.spaghetti.databinding.FragmentEticketshopBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class ETicketShopFragment : Fragment(R.layout.fragment_eticketshop) {
    private val binding: FragmentEticketshopBinding by fragmentViewBinding(FragmentEticketshopBinding::bind)
    private val viewModel by viewModel<ETicketShopViewModel> {
        // The view model receives the highlighted-proposition argument as its parameter, or null
        // when the fragment has no arguments or the key is absent.
        parametersOf(arguments?.getString(HIGHLIGHTED_PROPOSITION))
    }
    private val urlToIntentConverter: UrlToIntentConverter by inject()

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // Sends the index of the newly selected tab, read from the tab's parent layout.
            viewModel.onTabSelected(tab.parent!!.selectedTabPosition)
        }

        // Unselect and reselect are ignored, so only a change of tab reaches the view model.
        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }

    private fun bindViewModel() {
        with(viewModel) {
            observe(navigation, ::navigate)
            observe(state, ::updateUI)
        }
    }

    @Suppress("LongMethod")
    private fun navigate(navigation: ETicketShopViewModel.Navigation) {
        when (navigation) {
            is ETicketShopViewModel.Navigation.Link -> {
                // Runs in the view's lifecycle scope, so the URL handling is cancelled if the view
                // is destroyed first.
                viewLifecycleOwner.lifecycleScope.launch {
                    urlToIntentConverter.handleUrl(context as Activity, navigation.url, navigation.isExternal)
                }
            }
            is ETicketShopViewModel.Navigation.PropositionDetails -> {
                startActivity(
                    PropositionDetailsActivity.getIntent(
                        requireContext(),
                        navigation.shopStatus
                    )
                )
            }
            is ETicketShopViewModel.Navigation.Buy -> {
                // The bottom sheet goes on the activity's fragment manager under its own tag, not
                // this fragment's child manager.
                BuyPropositionBottomSheet.newInstance().apply {
                    show(requireActivity().supportFragmentManager, tag)
                }
            }
            is ETicketShopViewModel.Navigation.OpenWebFlow -> {
                openBrowser(navigation.url)
            }
        }
    }

    @Suppress("LongMethod")
    private fun showCatalogue(items: List<CatalogueItem>, shopStatus: TicketShopStatus) {
        // Every Success state builds a fresh adapter that replaces the previous one; all row
        // callbacks only forward to the view model.
        binding.recyclerView.adapter = CatalogueItemsRecyclerAdapter(
            items,
            onPropositionClickListener = object : PropositionView.OnPropositionClickListener {
                override fun onBuyClicked(proposition: Proposition) {
                    viewModel.onBuySelected(proposition)
                }

                override fun onReadMoreClicked(
                    proposition: Proposition,
                    ticketShopStatus: TicketShopStatus,
                ) {
                    viewModel.onReadMoreClicked(proposition)
                }
            },
            onLinkSelected = object : LinkView.OnLinkClickListener {
                override fun onSelected(link: Link) {
                    viewModel.onLinkSelected(link)
                }
            },
            shopStatus = shopStatus,
        )
    }

    private fun showTabs(tabs: List<String>, selectedTab: Int) {
        val tabLayout = binding.tabLayout
        // The listener is detached while tabs are rebuilt, so removeAllTabs, addTab and selectTab
        // don't report selections back to the view model. For example, tabs ["A", "B"] with
        // selectedTab 1 select B without calling onTabSelected.
        binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        // An empty tab list hides the layout rather than leaving an empty strip.
        tabLayout.isVisible = tabs.isNotEmpty()
        tabLayout.removeAllTabs()
        tabs.forEach { tabName ->
            val tab = tabLayout.newTab()
            tab.text = tabName
            tabLayout.addTab(tab)
        }
        tabLayout.selectTab(tabLayout.getTabAt(selectedTab))
        // Reattached only after the selection is restored, so later taps by the user are reported
        // again.
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
    }

    private fun updateUI(state: ETicketShopViewModel.State) {
        // Each state sets every flag, so views shown by an earlier state are hidden again.
        binding.error.isVisible = state is ETicketShopViewModel.State.Error
        binding.loaderContainer.isVisible = state is ETicketShopViewModel.State.Loading
        val success = state as? ETicketShopViewModel.State.Success
        // success is null for non-Success states, so the closed banner shows only for Success with
        // a Closed status.
        binding.ticketShopClosed.isVisible = success?.shopStatus is TicketShopStatus.Closed
        success?.let {
            showTabs(it.tabs, it.selectedTab)
            if (it.shopStatus is TicketShopStatus.Closed) {
                binding.ticketShopClosedDescription.text = (it.shopStatus as TicketShopStatus.Closed).description
            }
            showCatalogue(it.items, it.shopStatus)
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracks the screen on every resume, including on return from proposition details or the
        // browser.
        viewModel.trackScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val decoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider)!!
        decoration.setDrawable(drawable)
        binding.recyclerView.addItemDecoration(decoration)
        bindViewModel()
    }

    companion object {
        /**
         * Argument key that the view model factory reads above.
         */
        const val HIGHLIGHTED_PROPOSITION: String = "highlighted_proposition"
    }
}
