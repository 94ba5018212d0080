/*
 * Shows the banks that the view model loads as a two-column grid, with a loading indicator while
 * they load and an error snackbar if loading fails. onViewCreated first sets up the grid and then
 * observes the view model's state, and every state change goes through updateUI. A tapped bank is
 * handed to the hosting SelectBankActivity. The screen is tracked on each resume.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.banks

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.view.setPadding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import nl.ns.android.util.recyclerview.HorizontalGridSpaceItemDecorator
import nl.ns.android.util.recyclerview.VerticalSpaceItemDecorator
import nl.ns.component.common.extensions.observe
import nl.ns.component.common.legacy.ui.snackbar.NsSnackBar
import nl.ns.component.common.legacy.ui.snackbar.NsSnackBarType
import nl.ns.component.common.legacy.ui.util.extensions.fragmentViewBinding
import nl.ns.component.common.legacy.ui.util.extensions.getDp
import nl.ns.spaghetti.R
import nl.ns.spaghetti.databinding.FragmentSelectBankBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import nl.ns.feature.tickets.payment.BankAdapter
import nl.ns.feature.tickets.payment.SelectBankActivity
import nl.ns.framework.localization.content.R as LocalizationR

class SelectBankFragment : Fragment(R.layout.fragment_select_bank) {
    private val binding by fragmentViewBinding(FragmentSelectBankBinding::bind)
    private val viewModel by viewModel<SelectBankViewModel>()

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the background, not only when the screen
        // is first shown.
        viewModel.trackScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        observe(viewModel.state, ::updateUI)
    }

    private fun setupRecyclerView() {
        with(binding.banksRecyclerview) {
            // One 12 dp value pads the list and spaces the cells, so the outer gaps match the gaps
            // between banks.
            val spacing = getDp(12)
            setPadding(spacing)
            layoutManager = GridLayoutManager(context, 2)
            // The span count of 2 must match the GridLayoutManager's column count, or the
            // horizontal gaps come out uneven.
            addItemDecoration(HorizontalGridSpaceItemDecorator(spacing, 2))
            // In a grid the last item keeps its gap too, so the rows are spaced alike.
            addItemDecoration(VerticalSpaceItemDecorator(spacing, true))
        }
    }

    private fun updateUI(state: SelectBankViewModel.State) {
        // update loading indicator
        binding.loadingIndicator.isVisible = state is SelectBankViewModel.State.Loading

        // Loading is handled only by the indicator above, so it falls through to the else branch.
        when (state) {
            is SelectBankViewModel.State.Success -> {
                // Each Success state gets a new adapter with its bank list.
                binding.banksRecyclerview.adapter = BankAdapter(
                    banks = state.banks,
                    onBankSelectedListener = { (activity as SelectBankActivity).onBankSelected(it) },
                )
            }

            is SelectBankViewModel.State.Error -> {
                NsSnackBar.make(
                    view = requireView(),
                    type = NsSnackBarType.ERROR,
                    message = LocalizationR.string.global_error_unknown,
                ).show()
            }

            else -> Unit
        }
    }
}
