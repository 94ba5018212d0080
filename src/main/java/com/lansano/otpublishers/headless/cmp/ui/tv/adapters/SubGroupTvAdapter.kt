/*
 * Renders each entry of a JSON array of consent sub-groups as a focusable row for a TV preference
 * screen, and opens a right-docked details dialog for the chosen row. onBindViewHolder reads the
 * entry's type, toggle status and name. It then shows either the always-active label or a status
 * text taken from the SDK's locally held consent, and applies unfocused or focused colors through
 * ItemColorHelper. configureAccessibility wires D-pad keys and an accessibility click: some keys
 * are forwarded to the listener fragment, while one key and the click call navigateToSubGroups.
 * That method builds a SubGroupDetailsFragment from the same entry, shows it, and refreshes its
 * details once on its first resume.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.lansano.otpublishers.headless.Internal.Helper.ErrorReporter
import com.lansano.otpublishers.headless.Internal.Helper.ExceptionLogHelper
import com.lansano.otpublishers.headless.Internal.StringUtils
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.R.id
import com.lansano.otpublishers.headless.UI.Helper.ButtonStyleHelper
import com.lansano.otpublishers.headless.UI.Helper.DialogHelper
import com.lansano.otpublishers.headless.cmp.ui.ColorParser
import com.lansano.otpublishers.headless.cmp.ui.datamodels.CmpUiDataModel
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.SubGroupDetailsFragment

import org.json.JSONArray
import org.json.JSONException

internal class SubGroupTvAdapter(
    private val subGroups: JSONArray,
    private val context: Context,
    private val otPublishersHeadlessSDK: OTPublishersHeadlessSDK,
    actionListener: SubGroupActionListener,
    private val pcData: CmpUiDataModel
) : RecyclerView.Adapter<SubGroupTvAdapter.SubGroupViewHolder>() {
    /**
     * The constructor casts the listener to Fragment, so a listener that is not a Fragment fails
     * construction with ClassCastException; key handling later casts this field back to
     * SubGroupActionListener.
     */
    private val fragment = actionListener as Fragment
    private val logTag = "OTPCSubGroupTVAdapter"

    /**
     * One row per array element; an empty array shows no rows.
     */
    override fun getItemCount(): Int = subGroups.length()

    /**
     * Implemented by the hosting fragment; this adapter calls only onDirection and onSelect, never
     * onSubGroupToggled.
     */
    interface SubGroupActionListener {
        fun onSubGroupToggled(index: Int, isChecked: Boolean, isStateChanged: Boolean)
        fun onDirection(keyCode: Int)
        fun onSelect()
    }

    /**
     * Rows are inflated without attaching to the parent, leaving RecyclerView to add them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubGroupViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.ot_pc_groupitem_tv, parent, false)
        return SubGroupViewHolder(view)
    }

    /**
     * Any JSONException from getJSONObject is logged at level 6 and the rest of the binding is
     * skipped, but configureAccessibility still runs because it sits outside the try.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onBindViewHolder(holder: SubGroupViewHolder, position: Int) {
        try {
            // Bind sub-group data
            val groupType =
                subGroups.getJSONObject(holder.adapterPosition).optString("type")
            val groupStatus =
                subGroups.getJSONObject(holder.adapterPosition)
                    .optInt("consentToggleStatus")

            // A missing or empty background color falls back to "#FFFFFF" before
            // ButtonStyleHelper.getLighterColor derives the row's unfocused background tint.
            val transparentColor = pcData.uiProperties.backgroundColor?.takeIf { it.isNotEmpty() }
            val colorToUse = ButtonStyleHelper.getLighterColor(transparentColor ?: "#FFFFFF")

            // Always-active groups show the always-active label instead of the consent status
            if (groupStatus == 2 || StringUtils.isNullOrEmpty(groupType) || StringUtils.isBlankOrNull(groupType)) {
                // Rows take this branch when their status is 2 or their type is null, empty or
                // blank; any other status with a non-blank type shows the consent status instead.
                holder.alwaysActiveView.visibility = View.VISIBLE
                // If groupUi or its text property is null, the label receives null.
                holder.alwaysActiveView.text = pcData.groupUi?.textProperty?.text

                // Hide the status view
                holder.statusView.visibility = View.GONE

            } else {
                // Show the status view for sub-groups
                holder.alwaysActiveView.visibility = View.GONE
                holder.statusView.visibility = View.VISIBLE
            }

            // Bind data for both cases
            DialogHelper.setGroupNameText(
                context,
                holder.groupNameView,
                subGroups.getJSONObject(holder.adapterPosition).optString("groupName")
            )

            // The show-more icon is made visible on every row, since every row can open a details
            // dialog.
            holder.showMoreIcon.visibility = View.VISIBLE
            // The status text is filled even when the status view is hidden;
            // getPurposeConsentLocal returning 1 selects activeText, and any other value, for
            // example 0, selects inactiveText.
            holder.statusView.text =
                if (otPublishersHeadlessSDK.getPurposeConsentLocal(
                        subGroups.getJSONObject(position)
                            .optString("groupId", "")
                    ) == 1
                )
                    pcData.groupUi?.activeText!!
                else
                    pcData.groupUi?.inactiveText!!

            // Text and icon color for the unfocused state; a missing or empty status text color
            // falls back to "#E8E8E8".
            val colorToUseForGroup = pcData.uiProperties.statusColors.textColor?.takeIf { it.isNotEmpty() }
                ?: "#E8E8E8"

            // Init with subgroup colors
            ItemColorHelper.applyColors(holder, colorToUseForGroup, colorToUse)

            // Focused rows use activeToggleTextColor for text and icon and inactiveToggleTextColor
            // for the background; losing focus restores the unfocused pair computed above. The
            // listener captures those values at bind time, so each rebind replaces it.
            holder.itemView.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    ItemColorHelper.applyColors(
                        holder,
                        pcData.uiProperties.toggleUi.activeToggleTextColor!!,
                        pcData.uiProperties.toggleUi.inactiveToggleTextColor!!
                    )
                } else {
                    ItemColorHelper.applyColors(holder, colorToUseForGroup, colorToUse)
                }
            }
        } catch (jsonException: JSONException) {
            ExceptionLogHelper.logException(
                jsonException, StringBuilder("Error while rendering subgroup "), 6, logTag
            )
        }

        // Accessibility Handling
        configureAccessibility(holder)
    }

    /**
     * The TalkBack flag is true when the accessibility manager is enabled, except on a device in
     * television UI mode whose manufacturer matches "Amazon" ignoring case; for example,
     * accessibility on, TV mode and manufacturer "amazon" gives false.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun configureAccessibility(
        holder: SubGroupViewHolder
    ) {
        val accessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        val isTalkBackEnabled = accessibilityManager.isEnabled && !((context.getSystemService(
            Context.UI_MODE_SERVICE
        ) as UiModeManager).currentModeType ==
                Configuration.UI_MODE_TYPE_TELEVISION && Build.MANUFACTURER.equals(
            "Amazon", ignoreCase = true))

        // For a five-entry array, only the row at adapter position 4 gets down and forward focus
        // pointing at itself; the other rows reset down focus to View.NO_ID so the default focus
        // search applies.
        if (isTalkBackEnabled) {
            // Update focus IDs based on the position
            holder.itemView.nextFocusRightId = id.tv_btn_confirm
            // These explicit horizontal focus targets are set only while the flag is true.
            holder.itemView.nextFocusLeftId = id.pc_focus_redirector
            // Set next focus ID based on the position
            if (holder.adapterPosition == subGroups.length() - 1) {
                holder.itemView.nextFocusDownId =
                    holder.itemView.id // Prevent focus from moving beyond the last item
                holder.itemView.nextFocusForwardId =
                    holder.itemView.id // Prevent focus from moving beyond the last item
            } else {
                holder.itemView.nextFocusDownId = View.NO_ID
            }
        }

        // Key codes are the values mapped by getKeyCode
        holder.itemView.setOnKeyListener { _, keyCode, event ->
            if (ButtonStyleHelper.getKeyCode(keyCode, event) == 26 &&
                holder.adapterPosition == subGroups.length() - 1
            ) {
                // When getKeyCode maps the event to 26 on the last row, the row requests focus for
                // itself and the event is consumed, so focus stays there.
                holder.itemView.requestFocus()
                true
            } else if (ButtonStyleHelper.getKeyCode(keyCode, event) == 22) {
                (fragment as SubGroupActionListener).onDirection(22)
                // Code 22 is passed to the listener's onDirection and consumed.
                true
            } else if (ButtonStyleHelper.getKeyCode(keyCode, event) == 21) {

                // The check is recomputed on each key press rather than reused from binding, so a
                // change in accessibility state after the row was bound is respected; the event is
                // consumed only when navigateToSubGroups also returns true.
                val talkBackEnabled = (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isEnabled &&
                        !((context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType ==
                        Configuration.UI_MODE_TYPE_TELEVISION && Build.MANUFACTURER.equals(
                    "Amazon", ignoreCase = true))

                // Handle navigation for backward key events only while TalkBack is not enabled
                if (!talkBackEnabled && navigateToSubGroups(holder)) {
                    true
                } else {
                    false
                }
            } else if (ButtonStyleHelper.getKeyCode(keyCode, event) == 24 ||
                ButtonStyleHelper.getKeyCode(keyCode, event) == 23
            ) {
                (fragment as SubGroupActionListener).onSelect()
                // Codes 23 and 24 call onSelect but return false, so the event is not consumed and
                // continues to the view's normal key handling.
                false
            } else {
                false
            }
        }

        // The delegate is set on every bind, whatever the TalkBack flag, and advertises a click
        // action so accessibility services can offer it.
        holder.itemView.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
            }

            override fun performAccessibilityAction(
                host: View,
                action: Int,
                args: Bundle?
            ): Boolean {
                // An accessibility click opens the details dialog and reports success even when
                // navigateToSubGroups returns false; every other action gets the default handling.
                return if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    navigateToSubGroups(holder)
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }
        }
    }

    /**
     * Returns true when a dialog is shown or one tagged "right_docked_dialog" is already added.
     * Returns false when anything throws, including a context that is not a FragmentActivity;
     * those errors are logged at level 6.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun navigateToSubGroups(holder: SubGroupViewHolder): Boolean {
        return try {
            // Show the subgroup details dialog
            val fragmentManager = (context as FragmentActivity).supportFragmentManager
            val fragmentTag = "right_docked_dialog"

            // The return inside also leaves navigateToSubGroups itself, because also is inline.
            fragmentManager.findFragmentByTag(fragmentTag)?.also { existingFragment ->
                if (existingFragment.isAdded) {
                    // If the fragment exists and is added, do nothing and return
                    return true
                }
            }

            // Create and show the fragment if it's not added yet
            val dialogFragment = SubGroupDetailsFragment().apply {
                this.pcData = this@SubGroupTvAdapter.pcData
                this.isRightDocked = true
                // The check happens before groupDetails is overwritten, so resetDetails runs only
                // if the new fragment already carried details.
                val hadGroupDetails = this.groupDetails != null
                this.groupDetails = subGroups.getJSONObject(holder.adapterPosition)
                if (hadGroupDetails) {
                    // Refresh the details already shown
                    this.resetDetails()
                }
                this.sdk = this@SubGroupTvAdapter.otPublishersHeadlessSDK
            }
            // pcData, groupDetails and sdk are all assigned before show is called, so they are set
            // before the fragment's lifecycle starts.
            dialogFragment.show(fragmentManager, "OT_PC_DETAILS")

            // Use LifecycleObserver to wait until the dialog is resumed
            // and then trigger the UI update
            dialogFragment.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(
                    source: LifecycleOwner,
                    event: Lifecycle.Event
                ) {
                    // The observer removes itself after the first ON_RESUME, so refreshDetails
                    // runs once per dialog rather than on every later resume.
                    if (event == Lifecycle.Event.ON_RESUME) {
                        dialogFragment.refreshDetails()
                        dialogFragment.lifecycle.removeObserver(this)
                    }
                }
            })

            // Set the action listener
            val actionListener = object : SubGroupDetailsFragment.SubGroupsDetailsActionListener {
            }
            dialogFragment.setActionListener(actionListener)


            return true
        } catch (e: Exception) {
            // Catch any errors and log them
            ErrorReporter.logException(
                e,
                StringBuilder("Error in navigating to subgroups : "),
                6,
                logTag
            )
            return false
        }
    }

    /**
     * Shared by the initial bind and the focus listener. color goes to the name, status and
     * always-active texts and the show-more icon tint, while tintColor becomes the row background;
     * each string is parsed by ColorParser.parseColor with Color.GRAY as its first argument.
     */
    companion object ItemColorHelper {
        fun applyColors(
            holder: SubGroupViewHolder,
            color: String,
            tintColor: String
        ) {
            holder.apply {
                itemLayout.setBackgroundColor(ColorParser.parseColor(Color.GRAY, tintColor))
                groupNameView.setTextColor(ColorParser.parseColor(Color.GRAY, color))
                statusView.setTextColor(ColorParser.parseColor(Color.GRAY, color))
                alwaysActiveView.setTextColor(ColorParser.parseColor(Color.GRAY, color))
                showMoreIcon.drawable.setTint(ColorParser.parseColor(Color.GRAY, color))
            }
        }
    }

    /**
     * Looks up the five child views once per inflated row, so binding and recoloring reuse them;
     * the ot_pc_groupitem_tv layout must contain all of these IDs.
     */
    class SubGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val groupNameView: TextView = itemView.findViewById(id.tv_grp_name)
        val alwaysActiveView: TextView = itemView.findViewById(id.always_active_textview)
        val statusView: TextView = itemView.findViewById(id.group_status_text)
        val showMoreIcon: ImageView = itemView.findViewById(id.group_show_more)
        val itemLayout: LinearLayout = itemView.findViewById(id.tv_grp_layout)
    }
}
