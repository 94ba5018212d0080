/*
 * Shows a row of icons for a TreinInfo. The binding is inflated into this FrameLayout once, when
 * the view is built. Each setTreinInfo call then rebuilds the faciliteiten container with one
 * ImageView for every TreinFaciliteitenEnum value that the TreinInfo reports, in the enum's
 * declaration order.
 */
package nl.ns.android.activity.trainradar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import kotlin.jvm.JvmOverloads
import nl.ns.android.activity.trainradar.domain.TreinFaciliteitenEnum
import nl.ns.android.activity.trainradar.domain.TreinInfo
import nl.ns.component.common.legacy.ui.util.extensions.getDp
import nl.ns.spaghetti.databinding.ViewTrainradarTrainFacilitiesBinding

class TrainFacilitiesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ViewTrainradarTrainFacilitiesBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private fun createIcon(context: Context, layoutParams: LinearLayout.LayoutParams, tfe: TreinFaciliteitenEnum): ImageView {
        return ImageView(context).apply {
            this.layoutParams = layoutParams
            setImageDrawable(ContextCompat.getDrawable(context, tfe.imageResource))
        }
    }

    fun setTreinInfo(treinInfo: TreinInfo) {
        // Clearing first means repeated calls replace the icons instead of adding to those of an
        // earlier train.
        binding.faciliteiten.removeAllViews()
        val layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // All icons share this one LayoutParams instance, so each gets the same right margin of
        // getDp(10) and no other margin.
        layoutParams.setMargins(0, 0, getDp(10), 0)

        val imageViews = TreinFaciliteitenEnum.values().filter {
            treinInfo.hasTreinFaciliteit(it)
        }.map {
            createIcon(context, layoutParams, it)
        }
        imageViews.forEach {
            binding.faciliteiten.addView(it)
        }
    }
}
