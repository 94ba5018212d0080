/*
 * Renders one passenger's form row in a RecyclerView: a title, an optional description, an
 * optional Compose checkbox with error text, and initials and last-name fields. Text watchers and
 * focus listeners are attached once at construction, while bind swaps in the current passenger and
 * callbacks, so a recycled holder reports edits for whichever passenger was bound last. Validation
 * runs when a field loses focus, or across every registered validator when isValid is called.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.passengers

import android.text.Editable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import nl.ns.android.util.view.validation.TextInputLayoutValidator
import nl.ns.component.common.legacy.ui.util.EmptyTextWatcher
import nl.ns.feature.tickets.travellerdetails.PassengerUi
import nl.ns.framework.localization.content.resolve
import nl.ns.nessie.components.checkbox.NesCheckbox
import nl.ns.nessie.components.form.NesErrorMessage
import nl.ns.nessie.theme.NesTheme
import nl.ns.spaghetti.databinding.TicketsPassengerDetailsBinding

/**
 * Passed as the message to both validators below.
 */
private val BLANK_ERROR_MESSAGE = " "

class PassengerViewHolder(private val binding: TicketsPassengerDetailsBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first bind, and the text watchers skip the call while it is null.
     */
    private var onInitialsUpdate: ((String) -> Unit)? = null
    private var onLastNameUpdate: ((String) -> Unit)? = null
    private var passenger: PassengerUi? = null

    private val validators: MutableList<TextInputLayoutValidator> = mutableListOf()
    /**
     * Lazy creation happens in init via initValidators, and the focus listeners and the validators
     * list share this single instance.
     */
    private val initialsValidator by lazy { InitialsValidator(binding.initialsWrapper, BLANK_ERROR_MESSAGE) }
    private val lastNameValidator by lazy { LastNameValidator(binding.lastNameWrapper, BLANK_ERROR_MESSAGE) }

    init {
        setTextListeners()
        initValidators()
        setFocusOutListeners()
    }

    /**
     * Clearing first keeps the list at exactly these two validators even if this runs again.
     */
    private fun initValidators() = validators.run {
        clear()
        add(initialsValidator)
        add(lastNameValidator)
    }

    private fun setFocusOutListeners() = binding.run {
        // Validates only on focus loss, so errors do not appear while the user is still typing.
        initials.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) initialsValidator.isValid()
        }
        lastName.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) lastNameValidator.isValid()
        }
    }

    private fun setTextListeners() = binding.run {
        initials.addTextChangedListener(object : EmptyTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Reads the field's own text and forwards it to the callback from the latest bind.
                onInitialsUpdate?.invoke(initials.text.toString())
            }
        })
        lastName.addTextChangedListener(object : EmptyTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                onLastNameUpdate?.invoke(lastName.text.toString())
            }
        })
    }

    fun bind(
        passenger: PassengerUi,
        onInitialsUpdate: (String) -> Unit,
        onLastNameUpdate: (String) -> Unit,
        onRestrictedTargetGroupCheckClick: (Boolean) -> Unit,
    ) {
        binding.apply {
            passengerDetailsTitle.text = passenger.title.resolve(itemView.context)
            // A null description hides the view, and a non-null one is set and shown.
            passenger.description.also {
                if (it != null) {
                    passengerDetailsDescription.setText(it)
                    passengerDetailsDescription.isVisible = true
                } else {
                    passengerDetailsDescription.isVisible = false
                }
            }
            // Content is replaced on every bind, and when the passenger has no
            // restrictedTargetGroupCheck the theme renders nothing.
            restrictedTargetGroupCheck.setContent {
                NesTheme {
                    passenger.restrictedTargetGroupCheck?.let { check ->
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            NesCheckbox(
                                text = check.text,
                                checked = check.value,
                                modifier = Modifier.padding(top = 16.dp),
                                onCheckedChange = onRestrictedTargetGroupCheckClick,
                            )
                            // The error line appears only when the check carries a message.
                            check.errorMessage?.let { NesErrorMessage(text = it) }
                        }
                    }
                }
            }
            // Callbacks are stored before the text sync below, so any watcher event fired by
            // setText goes to this passenger's callbacks, not to the previously bound one.
            this@PassengerViewHolder.passenger = passenger
            this@PassengerViewHolder.onInitialsUpdate = onInitialsUpdate
            this@PassengerViewHolder.onLastNameUpdate = onLastNameUpdate

            // Writes only when the text differs. For example, if the user types "AB" and the
            // rebound item also holds "AB", the field is left alone instead of being reset and
            // re-reported.
            if (initials.text.toString() != passenger.initials.value) {
                initials.setText(passenger.initials.value)
            }
            if (lastName.text.toString() != passenger.lastName.value) {
                lastName.setText(passenger.lastName.value)
            }
        }
    }

    /**
     * all stops at the first false, so if initials fails, the last-name validator is not run on
     * this call.
     */
    fun isValid(): Boolean = validators.all { it.isValid() }
}
