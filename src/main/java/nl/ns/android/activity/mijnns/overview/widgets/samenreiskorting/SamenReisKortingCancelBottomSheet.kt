/*
 * Bottom sheet that switches the discount off. Confirm calls presenter.setDiscount(false) and
 * closes the sheet, while cancel only dismisses it without touching the presenter. The binding is
 * inflated in onCreateDialog and reused as the fragment's view.
 */
package nl.ns.android.activity.mijnns.overview.widgets.samenreiskorting

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import nl.ns.spaghetti.databinding.SamenreiskortingCancelBottomSheetBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SamenReisKortingCancelBottomSheet : BottomSheetDialogFragment(), KoinComponent {
    /**
     * Set in onCreateDialog, which runs before onCreateView, so this is ready when onCreateView
     * returns binding.root.
     */
    private lateinit var binding: SamenreiskortingCancelBottomSheetBinding

    /**
     * Resolved lazily from Koin on first use.
     */
    val presenter: SamenReisKortingPresenter by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        binding = SamenreiskortingCancelBottomSheetBinding.inflate(LayoutInflater.from(context))

        val dialog = super.onCreateDialog(savedInstanceState)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonCancel.setOnClickListener {
            dismiss()
        }

        // setDiscount(false) runs before dismiss(), so each confirm tap applies it.
        binding.buttonConfirm.setOnClickListener {
            presenter.setDiscount(false)
            dismiss()
        }
    }
}
