/*
 * Shows station messages (disruptions and maintenance) as a header row. For a single message, the
 * row opens that message directly; for several, it expands and collapses a list of message rows
 * with a rotating arrow. setStoringen is the entry point: it picks the mode from the list size,
 * fills the title, wires the row click and, for several messages, rebuilds the list through
 * showDisruptions. The expanded flag is shared by the toggle, the arrow angle and the
 * accessibility state text, so changes to one must keep the others in step. Taps on any message go
 * to its detail screen through a navigation manager looked up in Koin.
 */
package nl.ns.feature.departures.station.list

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible
import nl.ns.component.legacy.commonandroid.util.AnimUtil
import nl.ns.component.navigation.destinations.DisruptionsDestination
import nl.ns.component.navigation.manager.DisruptionsNavigationManager
import nl.ns.feature.departures.station.databinding.StationsberichtenStoringViewBinding
import nl.ns.feature.departures.station.databinding.StationsberichtenViewBinding
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.nessie.components.R
import org.koin.core.parameter.ParametersHolder
import org.koin.java.KoinJavaComponent

class StationsBerichtenView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : FrameLayout(context, attrs) {
        private val binding =
            StationsberichtenViewBinding.inflate(LayoutInflater.from(context), this, true)

        // Only the single-message case resets this to false, so an open list stays open when a new
        // multi-message list is bound.
        private var expanded: Boolean = false

        // This is resolved once per view from the global Koin context, with the view's context as
        // the only injection parameter, so Koin must be started before this view is built.
        private val navigationManager: DisruptionsNavigationManager = KoinJavaComponent.get(
            DisruptionsNavigationManager::class.java,
            null,
        ) {
            ParametersHolder(mutableListOf(context), false)
        }

        init {
            applyFullWidthLayout()
            setupAccessibility()
        }

        // The state is flipped first, so the state description, the arrow and the list animation
        // all follow the new value.
        private fun toggleExpanded() {
            expanded = !expanded
            updateStateDescription()

            // The arrow is snapped to its old resting angle and then turned by 180. Expanding goes
            // from 90 to 270. Collapsing goes from 270 to 450, which looks the same as 90. This
            // matches the resting angles set in setStoringen.
            val rotation = if (expanded) 90f else 270f

            clearAnimation()

            binding.arrow
                .setRotation(rotation)
            binding.arrow
                .animate()
                .setDuration(150L)
                .rotationBy(180f)
                .setInterpolator(AccelerateInterpolator())

            if (expanded) {
                AnimUtil.expand(binding.storingen)
            } else {
                AnimUtil.collapse(binding.storingen)
            }
        }

        // Both the node-info delegate and updateStateDescription use this, so the announced state
        // always follows expanded.
        private fun getStateDescriptionLabel(): String = if (expanded) {
            context.getString(R.string.nes_expandable_state_expanded_accessibility)
        } else {
            context.getString(R.string.nes_expandable_state_collapsed_accessibility)
        }

        private fun navigateToDisruption(verstoring: Disruption) {
            navigationManager.navigateTo(
                DisruptionsDestination.Detail(verstoring.id, verstoring.type),
            )
        }

        // The list is rebuilt from scratch on every call. Earlier rows and their click listeners
        // are dropped, and one row per message is inflated straight into the storingen container.
        private fun showDisruptions(verstoringen: List<Disruption>) {
            binding.storingen.removeAllViews()

            var firstIteration = true

            // The loop runs over a copy, so the rows reflect the list's contents as they were at
            // this call.
            ArrayList(verstoringen).forEach { verstoring ->
                val rowBinding = StationsberichtenStoringViewBinding.inflate(
                    LayoutInflater.from(context), binding.storingen, true
                )

                // Set layout params on the LinearLayout
                rowBinding.root.layoutParams = LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )

                // Remove the divider's margins for the first item
                if (firstIteration) {
                    // The cast requires the divider's layout params to be RelativeLayout params,
                    // or it throws. Only the first row gets zero margins.
                    val params = rowBinding.divider.layoutParams as RelativeLayout.LayoutParams
                    params.setMargins(0, 0, 0, 0)
                    rowBinding.divider.layoutParams = params
                }

                // Set the text and icon after layout params
                rowBinding.title.text = verstoring.title
                // Only DISRUPTION gets the alert icon; every other type gets the maintenance icon.
                rowBinding.icon.setImageResource(
                    if (verstoring.type == DisruptionType.DISRUPTION) {
                        R.drawable.ic_nes_32x32_alert
                    } else {
                        R.drawable.ic_nes_32x32_maintenance
                    }
                )

                // Set click listener
                rowBinding.root.setOnClickListener {
                    navigateToDisruption(verstoring)
                }

                firstIteration = false
            }

            // When the list is already open, the rebuilt list is shown at once without animation.
            // When it is collapsed, its visibility is left untouched.
            if (expanded) {
                binding.storingen.isVisible = true
            }
        }

        private fun applyFullWidthLayout() {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        }

        // This runs once from init, while expanded is still false, so the custom action label is
        // always the expand text. The delegate below instead reads the current title and state
        // each time node info is built.
        private fun setupAccessibility() {
            val accessibilityCommandText = if (expanded) {
                context.getString(R.string.nes_expandable_collapse_accessibility)
            } else {
                context.getString(R.string.nes_expandable_expand_accessibility)
            }

            // The action toggles the list and returns true, which reports the action as handled.
            ViewCompat.addAccessibilityAction(
                binding.firstRow,
                accessibilityCommandText
            ) { _, _ ->
                toggleExpanded()
                true
            }

            ViewCompat.setAccessibilityDelegate(
                binding.firstRow,
                object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(
                        host: View,
                        info: AccessibilityNodeInfoCompat
                    ) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        info.contentDescription = binding.title.text
                        // Reporting the class as Button makes accessibility services announce the
                        // header row as a button.
                        info.className = Button::class.java.name
                        info.stateDescription = getStateDescriptionLabel()
                    }
                }
            )
        }

        // This pushes the new state text onto the header row after each toggle, so the change is
        // announced without rebuilding node info.
        private fun updateStateDescription() {
            ViewCompat.setStateDescription(binding.firstRow, getStateDescriptionLabel())
        }

        // The mode is chosen by list size: empty hides the view, more than one gives the
        // expandable list, and exactly one links straight to that message.
        fun setStoringen(verstoringen: List<Disruption>) {
            when {
                verstoringen.isEmpty() -> {
                    // Hide completely when no disruptions
                    isVisible = false
                    // While hidden, the height is 1 pixel. A later non-empty list restores
                    // wrap-content through applyFullWidthLayout.
                    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 1)
                }
                verstoringen.size > 1 -> {
                    // Multiple disruptions - show expandable group
                    isVisible = true
                    applyFullWidthLayout()

                    val size = verstoringen.size.toString()
                    val suffix = context.getString(nl.ns.feature.departures.station.R.string.message_departures_suffix)
                    // For example, with 3 messages the title reads "3" followed by the suffix, and
                    // only the "3" is bold, because the span covers size.length characters.
                    val titleText = SpannableString("$size $suffix")
                    titleText.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        size.length,
                        0
                    )
                    binding.title.text = titleText
                    // The resting angle follows the current state: 90 when collapsed and 270 when
                    // expanded. toggleExpanded relies on these as its start points.
                    binding.arrow.rotation = if (expanded) 270f else 90f

                    // This replaces any listener left from an earlier single-message bind, so a
                    // tap toggles the list instead of opening a message.
                    binding.firstRow.setOnClickListener {
                        toggleExpanded()
                    }

                    showDisruptions(verstoringen)
                }
                else -> {
                    // Single disruption - tapping the row opens its details
                    isVisible = true
                    applyFullWidthLayout()

                    // This undoes everything the expandable mode may have left behind: the arrow
                    // angle goes to 0, the state to collapsed, and the list is emptied and hidden.
                    binding.arrow.rotation = 0f
                    expanded = false
                    binding.storingen.removeAllViews()
                    binding.storingen.isVisible = false

                    // Index 0 cannot fail here, because this branch runs only when the size is
                    // exactly 1.
                    val verstoring = verstoringen[0]
                    val titleText: CharSequence = verstoring.title
                    binding.title.text = titleText

                    binding.firstRow.setOnClickListener {
                        navigateToDisruption(verstoring)
                    }
                }
            }
        }
    }
