/*
 * Shows a formule card with an info image, title, HTML-rendered subtitle and a divider line in the
 * formule's primary color. The card only has its gray background until update fills the views and
 * sets the click handler. A tap posts a sticky selection event on the default EventBus, then
 * starts FormuleDetailActivity with a slide transition.
 */
package nl.ns.android.activity.vertrektijden.v5.station.formule

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import de.greenrobot.event.EventBus
import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.FormuleInfoImageViewBinding
import nl.ns.android.activity.stations.FormuleDetailActivity
import nl.ns.android.activity.stations.FormuleItemSelectedEvent
import nl.ns.android.activity.stations.domein.Formule
import nl.ns.android.activity.stations.domein.InfoImage

class FormuleInfoImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs) {

    private val binding: FormuleInfoImageViewBinding = FormuleInfoImageViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.ns_grijs_achtergrond))
    }

    /**
     * The sticky post comes before startActivity, so the event is already held when the detail
     * screen looks it up. The cast requires this view to live in an Activity context.
     */
    private fun onItemClicked(formule: Formule, infoImage: InfoImage) {
        EventBus.getDefault().postSticky(FormuleItemSelectedEvent(infoImage, formule))
        val intent = Intent(context, FormuleDetailActivity::class.java)
        context.startActivity(intent)
        (context as Activity).overridePendingTransition(
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
    }

    fun update(formule: Formule, infoImage: InfoImage) {
        // With a null link no load starts, so the image view keeps whatever it showed before.
        infoImage.link?.let {
            Picasso.get().load(it.uri).into(binding.image)
        }
        binding.titel.text = infoImage.title
        binding.subtitel.text = Html.fromHtml(infoImage.subTitleOrPartOfBody)
        binding.line.setBackgroundColor(formule.primaryColor)
        // Each call replaces the previous listener, so a tap always uses the latest formule and
        // infoImage.
        setOnClickListener { onItemClicked(formule, infoImage) }
    }
}
