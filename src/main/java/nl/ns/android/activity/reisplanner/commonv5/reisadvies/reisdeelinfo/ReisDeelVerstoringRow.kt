/*
 * Shows one disruption or maintenance message as a clickable row and also serves as a node in the
 * journey graph drawing. The row is filled by update(listener, message), not by the
 * ReisDeelRowView update, which does nothing. That call stores the message, wires clicks to the
 * listener and picks the rendering by message type. The graph methods expose a red solid line, the
 * row's bounds and height, and a centre point that depends on whether the view is attached and on
 * the stored message.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies.reisdeelinfo

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.ReisdeelVerstoringRowBinding
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.ReisAdviesLayoutHelper
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.ReisDeelRowView
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.graph.CenterPoint
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.graph.ConcreteCenterPoint
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.graph.GraphicalStopViewItem
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.graph.LineType
import nl.ns.android.service.backendapis.reisinfo.domain.Leg
import nl.ns.android.service.backendapis.reisinfo.domain.Message
import nl.ns.android.service.backendapis.reisinfo.domain.MessageType
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest
import nl.ns.android.service.backendapis.reisinfo.domain.Trip
import nl.ns.component.common.legacy.ui.util.StringUtil
import nl.ns.commonandroid.util.Optional

class ReisDeelVerstoringRow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs), ReisDeelRowView, GraphicalStopViewItem {

    /**
     * lateinit: assigned only in update(listener, message), which is also where the click listener
     * that reads it gets installed.
     */
    private lateinit var clickListener: OnMeldingClickListener

    private var message: Message? = null

    private val binding: ReisdeelVerstoringRowBinding = ReisdeelVerstoringRowBinding.inflate(LayoutInflater.from(context), this)

    init {
        ViewCompat.setBackground(this, ContextCompat.getDrawable(context, R.drawable.default_list_item_background))
    }

    /**
     * Uses the message text, or a generic disruption-details string when the text is empty, and
     * limits the label to two lines.
     */
    private fun renderDisruption(message: Message) {
        val headLine = message.text
        val verstoringInfoText = if (StringUtil.isEmpty(headLine)) context.getString(R.string.storingen_detailsStoring) else headLine

        binding.verstoringInfo.setLines(2)
        binding.verstoringInfo.text = verstoringInfoText
    }

    /**
     * Uses the lead instead of the text, falls back to a maintenance-details string, and allows
     * three lines.
     */
    private fun renderMaintenance(message: Message) {
        val headLine = message.lead
        val verstoringInfoText = if (StringUtil.isEmpty(headLine)) context.getString(R.string.storingen_detailsWerkzaamheid) else headLine

        binding.verstoringInfo.setLines(3)
        binding.verstoringInfo.text = verstoringInfoText
    }

    override fun update(leg: Leg, trip: Trip, travelRequestOptional: Optional<TravelRequest>) {
        // Not used; content is set through update(OnMeldingClickListener, Message)
    }

    fun update(onMeldingClickListener: OnMeldingClickListener, message: Message) {
        clickListener = onMeldingClickListener
        this.message = message
        setOnClickListener { clickListener.onClick(message) }
        // Any type other than DISRUPTION, including maintenance, goes through the lead-based
        // rendering.
        if (message.type == MessageType.DISRUPTION) {
            renderDisruption(message)
        } else {
            renderMaintenance(message)
        }
    }

    /**
     * When attached, the point sits at x 0 and the row's vertical middle in parent coordinates.
     * For example, height 40 and y 100 give (0, 120), drawn in red. The icon is added only if a
     * message is stored. When detached, it falls back to (0, 0) in blue.
     */
    override fun getCenterPoint(): CenterPoint =
            if (parent != null) {
                val concreteCenterPoint =
                        ConcreteCenterPoint(Point(0, height / 2 + y.toInt()),
                                ContextCompat.getColor(context, R.color.ns_rood))
                message?.let { concreteCenterPoint.setIcon(it.type.drawable) }
                concreteCenterPoint
            } else {
                ConcreteCenterPoint(Point(0, 0),
                        ContextCompat.getColor(context, R.color.ns_new_blue))
            }

    override fun getLineType(): LineType = LineType.SOLID

    /**
     * Same red as the attached centre point, so the line and node match.
     */
    override fun getLineColor() = ContextCompat.getColor(context, R.color.ns_rood)

    override fun getView(): View = this

    /**
     * Bounds are computed by ReisAdviesLayoutHelper from this view.
     */
    override fun getGlobalRect(): Rect = ReisAdviesLayoutHelper.getBounds(this)

    /**
     * The current measured height, which is 0 before layout.
     */
    override fun getItemHeight(): Int = height

    /**
     * Receives the message of the clicked row. The message comes from the update call that
     * installed the listener.
     */
    interface OnMeldingClickListener {
        fun onClick(message: Message)
    }
}
