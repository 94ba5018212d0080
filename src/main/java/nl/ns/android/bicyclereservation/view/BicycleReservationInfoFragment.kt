/*
 * Shows bicycle reservation info as a bottom sheet with one bullet view per string in the view
 * model state. The binding is inflated when the dialog is created, and onCreateView only returns
 * its root. onViewCreated then makes links clickable, wires the close button, tracks the screen
 * and observes the state.
 */
package nl.ns.android.bicyclereservation.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import nl.ns.android.ui.components.TermBulletView
import nl.ns.android.util.extensions.enableClickableLinks
import nl.ns.component.common.extensions.observe
import nl.ns.spaghetti.databinding.FragmentBicycleReservationInfoBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BicycleReservationInfoFragment : BottomSheetDialogFragment() {

    /**
     * Passes this fragment to the module's viewModel definition, which reads its context.
     */
    private val viewModel by viewModel<BicycleReservationInfoViewModel> { parametersOf(this) }
    private lateinit var binding: FragmentBicycleReservationInfoBinding

    companion object {
        fun newInstance(): BicycleReservationInfoFragment {
            return BicycleReservationInfoFragment()
        }
    }

    /**
     * onCreateDialog runs before onCreateView, so the lateinit binding is set by the time
     * onCreateView returns binding.root.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(context)
        binding = FragmentBicycleReservationInfoBinding.inflate(inflater)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.moreInfoTextView.enableClickableLinks()
        binding.closeButton.setOnClickListener(this::onCloseClick)

        // Runs on each view creation, so recreating the view reports the event again.
        viewModel.trackScreen()
        observe(viewModel.state, ::updateUI)
    }

    private fun updateUI(state: BicycleReservationInfoViewModel.State) = with(binding) {
        // Clears earlier bullets so each state rebuilds the list instead of appending duplicates.
        bulletsLinearLayout.removeAllViews()

        state.bullets.forEach { bullet ->
            val termBulletView = TermBulletView(requireContext()).apply {
                setText(bullet)
            }
            bulletsLinearLayout.addView(termBulletView)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

}
