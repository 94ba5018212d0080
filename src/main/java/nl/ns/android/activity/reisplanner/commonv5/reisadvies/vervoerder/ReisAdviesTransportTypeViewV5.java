/*
 * An image view that shows the transport type icon for one journey leg and greys it out when the
 * leg is cancelled or a transfer to or from it is not possible.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies.vervoerder;

import android.content.Context;
import android.util.AttributeSet;

import nl.ns.android.activity.reisplanner.commonv5.VervoerTypeVervoerdersAdapter;
import nl.ns.android.activity.reisplanner.commonv5.VervoerderDisplayInfo;
import nl.ns.android.service.backendapis.reisinfo.domain.Leg;
import nl.ns.android.service.backendapis.reisinfo.domain.Product;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;
import nl.ns.commonandroid.customviews.GreyOutImageView;

public final class ReisAdviesTransportTypeViewV5 extends GreyOutImageView {

    private final Product.DisplayNameFormatter displayNameFormatter;

    public ReisAdviesTransportTypeViewV5(Context context) {
        this(context, null);
    }

    public ReisAdviesTransportTypeViewV5(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The formatter is built once per view and reused for every leg rendered.
        displayNameFormatter = new Product.DisplayNameFormatter(true);
    }

    private void renderAdvies(Trip reisMogelijkheid, Leg reisDeel) {
        // If the display info has no drawable, the image set for an earlier leg stays in place.
        VervoerderDisplayInfo displayInfo = VervoerTypeVervoerdersAdapter.getVervoerderDisplayInfo(getContext(), displayNameFormatter, reisDeel, true);
        if (displayInfo.getDrawable() != null) {
            setImageResource(displayInfo.getDrawable());
        }
    }

    private boolean shouldUseVervallenColor(Leg reisDeel, Trip reisMogelijkheid) {
        // Any one of the three conditions is enough to grey the icon: a cancelled leg, no possible
        // transfer from the previous leg, or the trip reporting that no transfer to this leg is
        // possible.
        return reisDeel.isCancelled() ||
                reisMogelijkheid.vorigeReisDeelOverstapNietMogelijk(reisDeel) ||
                !reisMogelijkheid.isOverstapMogelijkNaar(reisDeel);
    }

    public void update(Leg reisDeel, Trip reisMogelijkheid) {
        // The icon is set before the colour filter is chosen, so the filter applies to the new
        // image.
        renderAdvies(reisMogelijkheid, reisDeel);

        // A reused view that was greyed for an earlier leg is cleared when this leg is not greyed.
        if (shouldUseVervallenColor(reisDeel, reisMogelijkheid)) {
            greyOut(200.0F);
        } else {
            clearColorFilter();
        }
    }


}
