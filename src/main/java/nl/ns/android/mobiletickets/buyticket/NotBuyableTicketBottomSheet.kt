/*
 * Bottom sheet that shows a reason text passed in its arguments, with two controls that both
 * dismiss it. The binding is inflated in onCreateDialog, which runs before onCreateView, so
 * onCreateView can simply return its root. onViewCreated then fills the text and wires the clicks,
 * and every resume logs a screen view.
 */
package nl.ns.android.mobiletickets.buyticket

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.spaghetti.databinding.FragmentNotBuyableTicketBinding
import org.koin.android.ext.android.inject

class NotBuyableTicketBottomSheet : BottomSheetDialogFragment() {
    private lateinit var binding: FragmentNotBuyableTicketBinding

    private val analyticsTracker: AnalyticsTracker by inject()

    private fun setOnClickListeners() {
        binding.close.setOnClickListener { dismiss() }
        binding.agreeButton.setOnClickListener { dismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated without a parent from the fragment's context; onCreateView depends on this
        // having run first.
        binding = FragmentNotBuyableTicketBinding.inflate(LayoutInflater.from(context))

        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        analyticsTracker.trackLegacyScreenView("NotBuyableTicket")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) = with(binding) {
        super.onViewCreated(view, savedInstanceState)
        // If the reason is absent, the description keeps the text from the layout.
        requireArguments().getString(ARG_REASON)?.let {
            description.setText(it)
        }
        setOnClickListeners()
    }

    companion object {


        private const val ARG_REASON = "ARG_REASON"

        /**
         * Build the sheet through this factory, because onViewCreated calls requireArguments,
         * which throws when no arguments were set.
         */
        fun newInstance(
            reason: String,
        ) = NotBuyableTicketBottomSheet().apply {
            arguments = bundleOf(
                ARG_REASON to reason
            )
        }
    }
}
