/*
 * Shows a train's length, rolling-stock numbers and type from a TreinInfo. The localized unknown
 * text is substituted when the numbers are empty or the type is null.
 */
package nl.ns.android.activity.trainradar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import nl.ns.android.activity.trainradar.domain.TreinInfo
import nl.ns.framework.localization.content.R
import nl.ns.spaghetti.databinding.RitInfoTreinInfoViewBinding

class RitInfoTreinInfoView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : ConstraintLayout(context, attr) {

    private val binding: RitInfoTreinInfoViewBinding =
        RitInfoTreinInfoViewBinding.inflate(LayoutInflater.from(context), this)

    fun updateUI(treinInfo: TreinInfo) {
        // The length is converted to a string before being placed in the parts template, so a
        // length of 6 fills the parameter with "6".
        binding.lengte.text =
            context.getString(R.string.vehicle_details_parts_param, treinInfo.lengte.toString())
        binding.treinstel.text =
            treinInfo.materieelNummers.ifEmpty {
                context.getString(nl.ns.component.common.legacy.ui.R.string.unknown)
            }
        binding.trainType.text =
            treinInfo.type ?: context.getString(nl.ns.component.common.legacy.ui.R.string.unknown)
    }
}
