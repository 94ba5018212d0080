/*
 * Fills three spec labels from a TreinInfo on each updateUI call. It shows the shared unknown
 * string when materieelNummers is empty or type is null.
 */
package nl.ns.android.activity.trainradar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.jvm.JvmOverloads
import nl.ns.android.activity.trainradar.domain.TreinInfo
import nl.ns.framework.localization.content.R
import nl.ns.spaghetti.databinding.TrainMaterialSpecsViewBinding

class TrainMaterialSpecsView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
    ConstraintLayout(context, attr) {

    private val binding = TrainMaterialSpecsViewBinding.inflate(LayoutInflater.from(context), this)

    fun updateUI(treinInfo: TreinInfo) {
        // lengte is converted to text before formatting, so a value of 0 still shows as "0".
        binding.lengte.text =
            context.getString(R.string.vehicle_details_parts_param, treinInfo.lengte.toString())
        binding.treinstel.text =
            if (treinInfo.materieelNummers.isEmpty()) context.getString(nl.ns.component.common.legacy.ui.R.string.unknown) else treinInfo.materieelNummers
        binding.trainType.text = treinInfo.type ?: context.getString(nl.ns.component.common.legacy.ui.R.string.unknown)
    }
}
