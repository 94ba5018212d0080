/*
 * Shows one row holding a trip's shortened-journey warning text, and passes taps on the row to a
 * listener as the leg the row was last bound to. The layout is inflated once in the constructor.
 * update() fills in the text and installs the click handler, so taps do nothing until update has
 * been called.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies.ingekort;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.ReisDeelRowView;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.reisdeelinfo.OnReisDeelClickListener;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.reisdeelinfo.ReisDeelInfoClickable;
import nl.ns.android.service.backendapis.reisinfo.domain.Leg;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class IngekortRow  extends RelativeLayout implements ReisDeelRowView, ReisDeelInfoClickable {

    private OnReisDeelClickListener onReisDeelClickListener;
    private final SuperAndroidQuery androidQuery;
    private Leg reisDeel;

    public IngekortRow(Context context) {
        super(context);
        // inflate attaches the layout to this view, and the query wrapper keeps the inflated root
        // so update can look up the warning text by id later.
        androidQuery = new SuperAndroidQuery(inflate(context, R.layout.trein_ingekort_row, this));
        ViewCompat.setBackground(this, ContextCompat.getDrawable(context, R.drawable.default_list_item_background));
    }

    private void onRowClicked(Leg reisDeel, View view) {
        // With no listener set, a tap is simply dropped.
        if (onReisDeelClickListener != null) {
            onReisDeelClickListener.onClick(reisDeel);
        }
    }

    @Override
    public void setOnReisDeelClickListener(OnReisDeelClickListener listener) {
        this.onReisDeelClickListener = listener;
    }

    @Override
    public void update(Leg reisDeel, Trip reisMogelijkheid, Optional<TravelRequest> optionalAlternatiefRequest) {
        this.androidQuery.id(R.id.ingekortMelding).text(reisMogelijkheid.getShortenedWarningText());
        this.reisDeel = reisDeel;
        // The lambda captures this call's leg, so each update replaces the earlier handler with
        // one for the newly bound leg.
        setOnClickListener(view -> onRowClicked(reisDeel, view));
    }

    @Override
    public View getView() {
        return this;
    }
}
