package nl.ns.feature.planner.home.components.widget.card.train

import android.annotation.SuppressLint
import android.content.Context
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

    private val binding = TrainDetectionWidgetFragmentHolderBinding.inflate(LayoutInflater.from(context), this)

    private val fragmentManager get() = (context as FragmentActivity).supportFragmentManager

    /**
     * The fragment refreshes itself on resume, so nothing is subscribed on the disposable.
     */
    override fun update(compositeDisposable: CompositeDisposable) = Unit

    override fun attachedToWindow() {
        val containerId = binding.trainDetectionWidgetFragment.id
        if (fragmentManager.findFragmentById(containerId) == null) {
            fragmentManager.beginTransaction()
                .replace(containerId, TrainDetectionWidgetFragment())
                .commitAllowingStateLoss()
        }
    }

    override fun onDetachedFromWindow() {
        fragmentManager.findFragmentById(binding.trainDetectionWidgetFragment.id)?.let {
            if (!fragmentManager.isDestroyed) fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        super.onDetachedFromWindow()
    }
}
