/*
 * Builds a train detail panel: a stop header, facilities, train info, a row of train-part images
 * with optional crowdedness overlays, and platform facilities. setJourney and setTreinInfo both
 * return this, so their calls can be chained. Each part image loads asynchronously through Picasso
 * into a target stored in targets. When the view is detached, every pending request is cancelled
 * and the list is cleared.
 */
package nl.ns.android.activity.trainradar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import nl.ns.android.activity.trainradar.domain.DrukteSVG
import nl.ns.android.activity.trainradar.domain.TreinInfo
import nl.ns.android.service.backendapis.reisinfo.domain.journey.Journey
import nl.ns.android.util.Base64
import nl.ns.android.util.Density
import nl.ns.component.common.legacy.ui.util.extensions.dp
import nl.ns.spaghetti.databinding.RitInformatieTreinViewBinding

class RitInformatieTreinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: RitInformatieTreinViewBinding =
        RitInformatieTreinViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Picasso holds its Targets only weakly, so they are kept here to survive until loading ends.
     * Entries accumulate across setTreinInfo calls until the view is detached.
     */
    private val targets = mutableListOf<Target>()

    private fun decodeSvg(svg: DrukteSVG): String? {
        // Only base64-encoded SVGs are decoded. Any other encoding yields null, so no overlay
        // string reaches the image target.
        return if (svg.encoding == BASE64_ENCODING) {
            String(Base64.decode(svg.svg))
        } else {
            null
        }
    }

    private fun getBottomMargin(drukteShown: Boolean): Int {
        // Adds an 8dp gap below the image row only when a crowdedness graphic is shown; otherwise
        // there is no margin.
        return if (drukteShown) 8f.dp.toInt() else 0
    }

    private fun hasPerronVoorzieningen(treinInfo: TreinInfo): Boolean {
        // Requires at least one facility with a width above zero, so a list containing only
        // zero-width entries counts as having none.
        return treinInfo.perronVoorzieningen.find { it.width > 0 } != null &&
            treinInfo.perronVoorzieningen.isNotEmpty()
    }

    private fun renderPicture(
        imageView: ImageView,
        url: String,
        drukteSvg: String?,
    ) {
        // The target is stored before loading so the request can be cancelled on detach.
        // into(targets.last()) uses the target just added.
        targets.add(TrainImageTarget(imageView, drukteSvg))

        Picasso.get()
            .load(url)
            .priority(Picasso.Priority.HIGH)
            .into(targets.last())
    }

    // Returns whether a crowdedness forecast was found for any of the train parts
    private fun toonMaterieel(treinInfo: TreinInfo): Boolean {
        var svgVisible = false

        // Removes images from a previous call so train parts are not appended twice.
        binding.treinimage.removeAllViews()

        treinInfo.treinDeelList.forEachIndexed { index, box ->
            val drukteSvgTag = treinInfo.drukteVoorspelling?.materieelDelen?.get(index)?.let {
                svgVisible = true
                decodeSvg(it)
            }
            val imageView = ImageView(context).apply {
                // Every part gets a fixed 50dp height and a wrapped width, and FIT_XY stretches
                // the image to those bounds.
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 50f.dp.toInt())
                scaleType = ImageView.ScaleType.FIT_XY
                adjustViewBounds = true
            }
            // Parts without an image URL still get an empty ImageView, which keeps later images at
            // their index positions.
            box.afbeelding?.let { imageUrl ->
                renderPicture(imageView, imageUrl, drukteSvgTag)
            }
            binding.treinimage.addView(imageView)
        }

        return svgVisible
    }

    private fun toonPerronVoorzieningen(treinInfo: TreinInfo) {
        binding.perronVoorzieningen.visibility =
            if (hasPerronVoorzieningen(treinInfo)) View.VISIBLE else View.GONE
        binding.perronVoorzieningen.setPerronVoorzieningen(
            treinInfo.perronVoorzieningen,
            Density.getDensity().getScaleFactor(Density.XXXHDPI)
        )
    }

    fun hideSamenstelling() {
        binding.samenstelling.visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        // Cancelling before detach stops downloads that finish later from writing into views that
        // are no longer shown.
        targets.forEach { Picasso.get().cancelRequest(it) }
        targets.clear()

        super.onDetachedFromWindow()
    }

    fun setJourney(journey: Journey, uicCode: String?): RitInformatieTreinView {
        // A null uicCode is passed on as an empty string, so the header relies on findStop with it
        // or on the active-stop fallback.
        binding.treinHeaderView.updateUI(journey, uicCode ?: "")
        return this
    }

    fun setTreinInfo(treinInfo: TreinInfo): RitInformatieTreinView {
        // An IllegalArgumentException from any step hides the image row. Views updated before the
        // throw keep their new values.
        try {
            binding.treinFaciliteiten.visibility =
                if (treinInfo.hasFaciliteiten()) View.VISIBLE else View.GONE
            binding.treinFaciliteiten.setTreinInfo(treinInfo)
            binding.treinInfoView.updateUI(treinInfo)
            binding.treinimage.visibility = View.VISIBLE
            binding.samenstelling.visibility = View.VISIBLE
            // Resets the horizontal scroll so a new composition starts at its first part.
            binding.samenstelling.scrollX = 0

            val drukteShown = toonMaterieel(treinInfo)
            (binding.treinimage.layoutParams as LinearLayout.LayoutParams).apply {
                bottomMargin = getBottomMargin(drukteShown)
            }.also {
                // The params are reassigned rather than only mutated, so the view requests a new
                // layout with the changed margin.
                binding.treinimage.layoutParams = it
            }
            toonPerronVoorzieningen(treinInfo)
        } catch (e: IllegalArgumentException) {
            binding.treinimage.visibility = View.GONE
        }
        return this
    }

    companion object {
        private const val BASE64_ENCODING = "base64"
    }
}
