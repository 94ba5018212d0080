/*
 * Shows a privacy-policy text with tappable links in a bottom-sheet dialog that the user closes
 * with a button. The view binding is inflated when the dialog is built, returned as the content
 * view, and then wired up once the view exists.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import nl.ns.android.util.extensions.enableClickableLinks
import nl.ns.spaghetti.databinding.FragmentPrivacyPolicyBinding

@StabilityInferred(parameters = 0)
class PrivacyPolicyBottomSheetFragment : BottomSheetDialogFragment() {
    private lateinit var binding: FragmentPrivacyPolicyBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // onCreateView only returns this binding's root, so the binding has to exist first; the
        // dialog is created before the fragment asks for its view.
        binding = FragmentPrivacyPolicyBinding.inflate(LayoutInflater.from(context))
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        i: LayoutInflater,
        c: ViewGroup?,
        b: Bundle?,
    ): View {
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.introTextView.enableClickableLinks()
        // The close button only dismisses the sheet; no result is passed back.
        binding.closeButton.setOnClickListener { dismiss() }
    }

    companion object {
        fun newInstance(): PrivacyPolicyBottomSheetFragment = PrivacyPolicyBottomSheetFragment()
    }
}
