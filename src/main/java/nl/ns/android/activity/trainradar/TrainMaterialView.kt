/*
 * A FrameLayout that shows a train's composition, facilities and specs from TrainInfo, plus a
 * journey header from setJourney. setTreinInfo either hides every section when given null, or
 * fills the facilities and specs and then uses a feature flag to pick one of two layouts: a
 * facilities scroll view, or carriage images with platform facilities. Carriage images load
 * through Picasso into targets kept in a list. onDetachedFromWindow cancels those loads and
 * empties the list.
 */
package nl.ns.android.activity.trainradar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.view.isVisible

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import nl.ns.android.util.Density
import nl.ns.component.common.legacy.ui.util.extensions.dp
import nl.ns.lib.departures.domain.trainjourney.Journey
import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.featuretoggle.domain.repository.FeatureFlagRepository
import nl.ns.lib.traindetails.model.TrainInfo
import nl.ns.spaghetti.databinding.TrainMaterialViewBinding

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

class TrainMaterialView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), KoinComponent {

    /**
     * Resolved lazily through Koin on first use, which only happens in the non-null branch of
     * setTreinInfo.
     */
    private val featureFlagRepository by inject<FeatureFlagRepository>()

    /**
     * Inflated with attachToRoot true, so the layout becomes this view's child at construction.
     */
    private val binding: TrainMaterialViewBinding = TrainMaterialViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Keeps every Picasso target started by renderPicture; entries are only dropped in
     * onDetachedFromWindow.
     */
    private val targets = mutableListOf<Target>()

    private fun hasPerronVoorzieningen(treinInfo: TrainInfo): Boolean {
        // True when any platform facility has a positive width; a null list, or widths of zero or
        // less, gives false.
        return treinInfo.platformFacilities?.find { it.width > 0 } != null
    }

    private fun renderPicture(imageView: ImageView, url: String) {
        // The target is added before loading so that targets.last() below is this one.
        targets.add(TrainImageTarget(imageView))
        Picasso
            .get()
            .load(url)
            .priority(Picasso.Priority.HIGH)
            .into(targets.last())
    }

    private fun toonMaterieel(treinInfo: TrainInfo) {
        // Clears carriages from an earlier call so repeated calls don't stack images.
        binding.treinimage.removeAllViews()
        treinInfo.carriages.forEach {
            val imageView = ImageView(context)
            imageView.layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 50f.dp.toInt())
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            imageView.adjustViewBounds = true
            // A carriage without an image URL still gets an empty ImageView, keeping its slot in
            // the row.
            it.image?.let { url -> renderPicture(imageView, url) }
            binding.treinimage.addView(imageView)
        }
    }

    private fun toonPerronVoorzieningen(treinInfo: TrainInfo) {
        binding.perronVoorzieningen.isVisible = hasPerronVoorzieningen(treinInfo)
        // Scale is taken relative to XXXHDPI density.
        val scaleFactor = Density.getDensity().getScaleFactor(Density.XXXHDPI)
        binding.perronVoorzieningen.setPerronVoorzieningen(treinInfo.platformFacilities, scaleFactor)
    }

    override fun onDetachedFromWindow() {
        targets.forEach {
            // Cancelling keeps pending loads from writing into a view that is no longer attached.
            Picasso.get().cancelRequest(it)
        }
        targets.clear()
        super.onDetachedFromWindow()
    }

    fun setJourney(journey: Journey, uicCode: String?) {
        // A null uicCode is passed on as an empty string.
        binding.trainMaterialHeader.updateUI(journey, uicCode ?: "")
    }

    fun setTreinInfo(treinInfo: TrainInfo?) {
        // Null hides all five sections; the header set by setJourney is left as is.
        if (treinInfo == null) {
            binding.trainFacilities.isVisible = false
            binding.facilitiesScrollView.isVisible = false
            binding.treinimage.isVisible = false
            binding.samenstelling.isVisible = false
            binding.perronVoorzieningen.isVisible = false
        } else {
            // The flag is read on every call, so a change takes effect at the next setTreinInfo.
            val trainJourneyLegsRefactorEnabled = featureFlagRepository[FeatureFlag.SingleValue.TrainJourneyLegsRefactor]

            // Only IllegalArgumentException is caught; sections already updated keep their state
            // and only the carriage images are hidden.
            try {
                binding.trainFacilities.isVisible = treinInfo.hasFacilities()
                binding.trainFacilities.updateTrainInfo(treinInfo)
                binding.trainMaterialSpecs.updateUI(treinInfo)

                // The flag-on branch leaves the visibility of treinimage and perronVoorzieningen
                // unchanged.
                if (trainJourneyLegsRefactorEnabled) {
                    binding.facilitiesScrollView.updateTrainInfo(treinInfo)
                    binding.facilitiesScrollView.isVisible = true
                    binding.samenstelling.isVisible = false
                } else {
                    binding.facilitiesScrollView.isVisible = false
                    binding.treinimage.isVisible = true
                    binding.samenstelling.isVisible = true
                    // Resets horizontal scroll so a new train's composition starts at the left
                    // edge.
                    binding.samenstelling.scrollX = 0

                    toonMaterieel(treinInfo)
                    (binding.treinimage.layoutParams as ViewGroup.MarginLayoutParams).apply { binding.treinimage.layoutParams = this }

                    toonPerronVoorzieningen(treinInfo)
                }
            } catch (e: IllegalArgumentException) {
                Timber.w(e, "Unexpected error showing train info")
                binding.treinimage.isVisible = false
            }
        }
    }

    /**
     * Only hides the composition section; a later setTreinInfo with the flag off shows it again.
     */
    fun hideSamenstelling() {
        binding.samenstelling.isVisible = false
    }
}
