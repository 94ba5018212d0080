/*
 * Builds the form's views in code from the fragment's arguments, tracks the answers as they change
 * and enables sending once every required field has one. Sending hands the answers to the campaign
 * or passive submission manager, and when that finishes it emits a ClosingFormData on
 * closingFormFlow. Create it with newInstance, since onCreateView rebuilds the form only from
 * those arguments.
 */
package com.lorrovia.sdk.ubform.sdk.form.ui

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import com.lorrovia.sdk.ubform.LorroviaInternal
import com.lorrovia.sdk.ubform.R
import com.lorrovia.sdk.ubform.di.UbComponent
import com.lorrovia.sdk.ubform.sdk.banner.BannerPosition
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignManager
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import com.lorrovia.sdk.ubform.sdk.form.model.FormType
import com.lorrovia.sdk.ubform.sdk.form.model.UbFonts
import com.lorrovia.sdk.ubform.sdk.passiveForm.PassiveSubmissionManager
import com.lorrovia.sdk.ubform.utils.ClosingFormData

/**
 * Shows a form's questions and sends the answers. Placed in the app's screen for a feedback form,
 * or shown as a dialog for a campaign.
 */
class FormFragment : DialogFragment() {

    /**
     * Set in onCreateView; onStart, onCancel and the listeners read it, so none of them may run
     * before the view is created.
     */
    private lateinit var form: FormModel
    private var campaignId: String? = null
    /**
     * Maps a field id to its answer and holds only non-blank answers, so its keys are exactly the
     * answered fields.
     */
    private val answers = HashMap<String, String>()
    private lateinit var sendButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val arguments = requireArguments()
        campaignId = arguments.getString(ARG_CAMPAIGN_ID)
        // Falls back to an empty map when the variables are missing or are not a HashMap.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val variables = arguments.getSerializable(ARG_VARIABLES) as? HashMap<String, Any> ?: HashMap()
        // The !! calls throw when the fragment was not made by newInstance, which always sets the
        // structure, the type and the banner position.
        form = FormModel.fromJson(arguments.getString(ARG_STRUCTURE)!!, FormType.valueOf(arguments.getString(ARG_TYPE)!!)).copy(
            bannerPosition = BannerPosition.valueOf(arguments.getString(ARG_BANNER_POSITION)!!),
            customVariables = variables
        )
        // Sets the font on the theme object that this copy shares with the parsed form.
        form.theme.fonts = UbFonts(arguments.getInt(ARG_FONT))
        val context = requireContext()
        val typeface = form.theme.fonts.font.takeIf { it != 0 }?.let { ResourcesCompat.getFont(context, it) }
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        content.addView(label(form.title, 20f, typeface))
        form.fields.forEach { field ->
            content.addView(label(if (field.required) field.title + " *" else field.title, 16f, typeface))
            when (field.type) {
                "rating" -> content.addView(
                    RatingBar(context).apply {
                        numStars = 5
                        stepSize = 1f
                        // Clearing the bar gives a rating of 0, which answer treats as no answer.
                        setOnRatingBarChangeListener { _, rating, _ -> answer(field.id, rating.toInt().toString()) }
                    },
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                )
                "text" -> content.addView(EditText(context).apply { doAfterTextChanged { answer(field.id, it.toString()) } })
            }
        }
        sendButton = Button(context).apply {
            setText(R.string.ub_form_send)
            isEnabled = form.isComplete(answers)
            setOnClickListener { send() }
        }
        content.addView(sendButton)
        return ScrollView(context).apply { addView(content) }
    }

    override fun onStart() {
        super.onStart()
        // Only a shown dialog positions its window; a form embedded in the app's screen keeps its
        // container's layout. Any position but TOP means the bottom.
        if (showsDialog) {
            dialog?.window?.apply {
                setGravity(if (form.bannerPosition == BannerPosition.TOP) Gravity.TOP else Gravity.BOTTOM)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Called only when the dialog is cancelled, for example by back or a touch outside, and
        // not when send dismisses it, so it reports the form as not sent.
        LorroviaInternal.getInstance().closingFormFlow.tryEmit(ClosingFormData(form.formType, false))
    }

    private fun label(text: String, size: Float, typeface: Typeface?) = TextView(requireContext()).apply {
        this.text = text
        textSize = size
        typeface?.let { this.typeface = it }
    }

    private fun answer(fieldId: String, value: String) {
        // A blank text or a zero rating counts as no answer, so clearing a required field disables
        // sending again.
        if (value.isBlank() || value == "0") answers.remove(fieldId) else answers[fieldId] = value
        sendButton.isEnabled = form.isComplete(answers)
    }

    private fun send() {
        val component = UbComponent()
        val id = campaignId
        // A campaign id routes the answers to the campaign's submission manager, and without one
        // they go to the passive manager; each gets a copy, so later edits don't change what is
        // sent.
        val feedbackId = if (id != null) {
            component.get(CampaignManager::class.java).campaignSubmissionManager.submit(form, id, HashMap(answers))
        } else {
            component.get(PassiveSubmissionManager::class.java).submit(form, HashMap(answers))
        }
        val formType = form.formType
        // Reports the feedback id on success and null on failure; the passive manager also
        // completes with null when it kept the feedback for later.
        feedbackId.invokeOnCompletion { error ->
            val sentId = if (error == null) feedbackId.getCompleted() else null
            LorroviaInternal.getInstance().closingFormFlow.tryEmit(ClosingFormData(formType, true, sentId))
        }
        // Disabled so a second tap can't submit twice; an embedded form stays on screen with its
        // button off.
        sendButton.isEnabled = false
        if (showsDialog) dismissAllowingStateLoss()
    }

    companion object {
        const val TAG = "LorroviaForm"
        private const val ARG_STRUCTURE = "structure"
        private const val ARG_TYPE = "type"
        private const val ARG_CAMPAIGN_ID = "campaignId"
        private const val ARG_BANNER_POSITION = "bannerPosition"
        private const val ARG_FONT = "font"
        private const val ARG_VARIABLES = "variables"

        /**
         * Only these values reach the fragment: the fields and the title are parsed again from the
         * structure, and the theme keeps only its font.
         */
        fun newInstance(form: FormModel, campaignId: String?): FormFragment = FormFragment().apply {
            arguments = bundleOf(
                ARG_STRUCTURE to form.structure,
                ARG_TYPE to form.formType.name,
                ARG_CAMPAIGN_ID to campaignId,
                ARG_BANNER_POSITION to form.bannerPosition.name,
                ARG_FONT to form.theme.fonts.font,
                ARG_VARIABLES to HashMap(form.customVariables)
            )
        }
    }
}
