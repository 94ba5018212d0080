/*
 * Builds an HTML-marked title for a travel request, with the formatted origin, a localized "to"
 * word and the formatted destination. The multiline flag chooses between a two-line form and a
 * single-line form.
 */
package nl.ns.android.activity.reisplanner.reisadviesv5;

import android.content.Context;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.formatting.LocatieFormatter;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.commonandroid.util.formatting.Formatter;

public class ReisAdviesTrajectTitleFormatter implements Formatter<TravelRequest> {
    private final Context context;
    private final LocatieFormatter locatieFormatter;
    private final boolean multiline;

    public ReisAdviesTrajectTitleFormatter(final Context context, final boolean multiline) {
        this.context = context;
        this.multiline = multiline;
        this.locatieFormatter = new LocatieFormatter(context);
    }

    @Override
    public String format(final TravelRequest travelRequest) {
        StringBuilder str = new StringBuilder();
        // In multiline mode both names are bold and a <br/> puts the destination on its own line.
        // Otherwise only the origin is bold, and a plain space keeps the destination on the same
        // line.
        if (multiline) {
            return str
                    .append("<b>").append(locatieFormatter.format(travelRequest.getFromLocation())).append("</b>")
                    .append(" ").append(context.getString(R.string._temp_global_to)).append("<br/>")
                    .append("<b>").append(locatieFormatter.format(travelRequest.getToLocation())).append("</b>").toString();
        } else {
            return str
                    .append("<b>").append(locatieFormatter.format(travelRequest.getFromLocation())).append("</b>")
                    .append(" ").append(context.getString(R.string._temp_global_to)).append(" ")
                    .append(locatieFormatter.format(travelRequest.getToLocation())).toString();
        }
    }
}
