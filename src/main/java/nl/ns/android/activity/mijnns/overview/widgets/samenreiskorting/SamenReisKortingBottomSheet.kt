/*
 * Bottom sheet asking the user to confirm switching the discount on. Confirm calls
 * presenter.setDiscount(true) and closes the sheet, while cancel only closes it. The layout
 * binding is built in onCreateDialog and handed back as the fragment's view.
 */
package nl.ns.android.activity.mijnns.overview.widgets.samenreiskorting

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import nl.ns.spaghetti.databinding.SamenreiskortingBottomSheetBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@SuppressLint("ViewConstructor")
class SamenReisKortingBottomSheet : BottomSheetDialogFragment(), KoinComponent {
    /**
     * Assigned in onCreateDialog, which DialogFragment calls before onCreateView, so onCreateView
     * can return binding.root. Reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SamenreiskortingBottomSheetBinding

    /**
     * Resolved lazily from Koin on first access, which here is the first confirm tap.
     */
    val presenter: SamenReisKortingPresenter by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        binding = SamenreiskortingBottomSheetBinding.inflate(LayoutInflater.from(context))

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

        // The discount is set before dismissing, so each confirm tap applies it.
        binding.buttonConfirm.setOnClickListener {
            presenter.setDiscount(true)
            dismiss()
        }

    }
}
