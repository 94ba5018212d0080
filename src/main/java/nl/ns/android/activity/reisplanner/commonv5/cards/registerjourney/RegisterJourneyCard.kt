/*
 * A card that hosts a register-journey widget inside the shared card layout and rebuilds that
 * widget on each update. The base card's update ignores the disposable and calls the parameterless
 * update. That update clears the holder, creates a new widget, resumes it and adds it. Because the
 * holder is cleared first, repeated updates never stack widgets.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.registerjourney

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import io.reactivex.disposables.CompositeDisposable
import nl.ns.android.activity.mijnns.overview.widgets.registerjourney.RegisterJourneyWidget
import nl.ns.component.widgets.databinding.CardCommonBinding
import nl.ns.component.widgets.mijnns.configuration.WidgetType
import nl.ns.component.widgets.mijnns.legacy.common.AbstractCard

@SuppressLint("ViewConstructor")
class RegisterJourneyCard(context: Context, uuid: String) : AbstractCard(context, uuid) {

    private val cardType = WidgetType.REGISTER_JOURNEY

    /**
     * This keeps only the latest widget; the previous one is dropped when update replaces it.
     */
    private var registerJourneyWidget: RegisterJourneyWidget? = null

    private val binding = CardCommonBinding.inflate(LayoutInflater.from(context), this)

    override fun getCardType() = cardType

    override fun update(compositeDisposable: CompositeDisposable) {
        update()
    }

    fun update() {
        binding.mainViewHolder.removeAllViews()
        registerJourneyWidget = RegisterJourneyWidget(context).apply {
            onResume()
        }
        binding.mainViewHolder.addView(registerJourneyWidget)
    }
}
