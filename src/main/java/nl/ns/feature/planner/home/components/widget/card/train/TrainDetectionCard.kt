/*
 * Embeds a fragment in a card view. The card inflates a holder layout into itself and finds the
 * hosting FragmentActivity by unwrapping its context. In attachedToWindow it puts a fresh fragment
 * into the holder's container, and on detach it removes that fragment again.
 */
package nl.ns.feature.planner.home.components.widget.card.train

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import io.reactivex.disposables.CompositeDisposable
import nl.ns.component.widgets.mijnns.legacy.common.AbstractCard
import nl.ns.feature.planner.home.databinding.TrainDetectionWidgetFragmentHolderBinding
import nl.ns.lib.widgets.domain.WidgetType

/**
 * Hosts the train detection widget fragment; the fragment keeps its own state and menu, so the card
 * only attaches it to the activity while the card is on screen.
 */
@SuppressLint("ViewConstructor")
class TrainDetectionCard(context: Context, uuid: String) : AbstractCard(context, uuid) {

    override val cardType = WidgetType.TRAIN_DETECTION

    /**
     * The two-argument inflate places the holder layout inside this card, which is passed as the
     * parent.
     */
    private val binding = TrainDetectionWidgetFragmentHolderBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Follows baseContext through ContextWrapper layers until a FragmentActivity appears; first
     * throws NoSuchElementException when the chain ends without one. The lookup is redone on every
     * access.
     */
    private val fragmentManager
        get() = generateSequence(context) { (it as? ContextWrapper)?.baseContext }
            .filterIsInstance<FragmentActivity>()
            .first()
            .supportFragmentManager

    /**
     * The fragment refreshes itself on resume, so nothing is subscribed on the disposable.
     */
    override fun update(compositeDisposable: CompositeDisposable) = Unit

    /**
     * Replaces any fragment left in the container id, such as one restored after the activity was
     * recreated, whose view has no container until this card is attached again.
     */
    override fun attachedToWindow() {
        // A new fragment instance is created on every attach.
        fragmentManager.beginTransaction()
            .replace(binding.trainDetectionWidgetFragment.id, TrainDetectionWidgetFragment())
            .commitAllowingStateLoss()
    }

    override fun onDetachedFromWindow() {
        fragmentManager.findFragmentById(binding.trainDetectionWidgetFragment.id)?.let {
            // Once the manager is destroyed nothing is removed, and only the super call runs.
            if (!fragmentManager.isDestroyed) fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        super.onDetachedFromWindow()
    }
}
