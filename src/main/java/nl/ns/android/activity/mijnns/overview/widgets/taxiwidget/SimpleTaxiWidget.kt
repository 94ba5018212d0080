/*
 * A tappable tile tied to one OV-chipcard that opens the taxi booking screen. The layout is
 * inflated into this LinearLayout itself and a click listener is attached in init. Each tap starts
 * TaxiBookActivity with the card passed as an extra. The tile loads nothing, so it reports its
 * loading state as finished right away.
 */
package nl.ns.android.activity.mijnns.overview.widgets.taxiwidget

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.LinearLayout
import io.reactivex.Observable
import nl.ns.android.activity.zakelijk.taxiboeken.TaxiBookActivity
import nl.ns.component.widgets.mijnns.legacy.common.MijnNsWidget
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.spaghetti.R

@SuppressLint("ViewConstructor")
internal class SimpleTaxiWidget(
    context: Context,
    attrs: AttributeSet? = null,
    private val card: MyOvChipcard,
) : LinearLayout(context, attrs), MijnNsWidget {

    init {
        inflate(getContext(), R.layout.simple_taxi_widget, this)
        initWidget(this)
        orientation = VERTICAL
        setOnClickListener {
            gotoBookTaxi()
        }
    }

    private fun gotoBookTaxi() {
        val intent = Intent(getContext(), TaxiBookActivity::class.java)
        // The card goes under the "selectedCard" key, so TaxiBookActivity must read the extra
        // under that same key.
        intent.putExtra(TAXI_CHIP_NUMBER_EXTRA_KEY, card)
        getContext().startActivity(intent)
    }

    /**
     * Emits DONE once and then completes, since there is no data to wait for.
     */
    override fun getLoadingStateObservable(): Observable<MijnNsWidget.LoadingState> =
        Observable.just(MijnNsWidget.LoadingState.DONE)

    companion object {
        private const val TAXI_CHIP_NUMBER_EXTRA_KEY = "selectedCard"
    }
}
