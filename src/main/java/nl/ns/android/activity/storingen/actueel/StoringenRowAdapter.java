/*
 * Builds rows for a ListView of disruptions and planned works from a storingen_row layout, reusing
 * convertView when the list hands one back. Each row embeds a StoringenHeaderView that summarises
 * the whole list. It is shown only at position 0 while enableHeader is true. Planned works get a
 * plain header, a capitalised period-and-effect line and a works click handler. Every other type
 * is drawn as a disruption, with HTML text, report time, fase badge and a disruption click
 * handler.
 */
package nl.ns.android.activity.storingen.actueel;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.androidquery.AbstractAQuery;

import java.util.List;
import java.util.Locale;

import nl.ns.android.activity.R;
import nl.ns.android.activity.storingen.gepland.OnWerkzaamheidClickListener;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Type;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Verstoring;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.VerstoringContainer;
import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class StoringenRowAdapter extends ArrayAdapter<VerstoringContainer> {

    private static final String TAG = StoringenRowAdapter.class.getSimpleName();

    private final Activity mActivity;

    /**
     * Same list handed to ArrayAdapter, kept so the header can count all entries rather than one
     * row.
     */
    private final List<VerstoringContainer> items;

    /**
     * Defaults to true and is only read when getView builds a row, so a change shows on rows built
     * after it.
     */
    private boolean enableHeader = true;

    public StoringenRowAdapter(Activity context, List<VerstoringContainer> storingen) {
        super(context, R.layout.storingen_row, storingen);
        this.mActivity = context;
        this.items = storingen;
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        final VerstoringContainer verstoringContainer = getItem(position);
        Verstoring verstoring = verstoringContainer.getVerstoring();

        View rowView;
        if (convertView == null) {
            rowView = mActivity.getLayoutInflater().inflate(R.layout.storingen_row, null);
        } else {
            rowView = convertView;
        }

        StoringenHeaderView header = rowView.findViewById(R.id.storingenHeaderView);
        // Example: with enableHeader true, position 0 shows the header with counts over every item
        // and positions 1 and up hide it; with false no row shows it.
        if (position == 0 && enableHeader) {
            header.setVisibility(View.VISIBLE);
            header.update(items);
        } else {
            header.setVisibility(View.GONE);
        }

        AbstractAQuery<SuperAndroidQuery> aq = new SuperAndroidQuery(rowView);

        final View rootLayout = rowView.findViewById(R.id.rootLayout);
        final TextView traject = rowView.findViewById(R.id.traject);
        final TextView periodeTijd = rowView.findViewById(R.id.periodeTijd);
        final TextView periodeDatum = rowView.findViewById(R.id.periodeDatum);
        final TextView oorzaak = rowView.findViewById(R.id.oorzaak);
        final ImageView imageView = rowView.findViewById(R.id.icon);

        if (verstoring.getType() == Type.WERKZAAMHEID) {
            traject.setText(verstoring.getHeader());
            // Period and effect are joined with a space, then the first character is upper-cased.
            oorzaak.setText(StringUtil.upperCaseFirstCharacter(verstoring.getPeriode() + ' ' + verstoring.getGevolg()));

            imageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.icon_werkzaamheden));
            // Each bind installs a fresh listener for this row's entry, replacing the one from the
            // row's earlier use.
            rootLayout.setOnClickListener(new OnWerkzaamheidClickListener(mActivity, verstoring));
        } else if (verstoring.getType() != Type.WERKZAAMHEID) {
            traject.setText(Html.fromHtml(verstoring.getHeader()));
            oorzaak.setText(Html.fromHtml(verstoring.getOorzaak()));
            // Date and time are empty when the report time is null.
            periodeDatum.setText(verstoring.getMeldtijd() != null ? verstoring.getMeldtijd().format("D MMM YYYY", Locale.getDefault()) : "");
            periodeTijd.setText(verstoring.getMeldtijd() != null ? verstoring.getMeldtijd().format("hh:mm", Locale.getDefault()) : "");
            imageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.icon_alert));
            // The badge is visible only for a non-empty fase label.
            aq.id(R.id.fase).visibleOrGone(!(verstoring.getFaseLabel() == null || verstoring.getFaseLabel().isEmpty()));
            aq.id(R.id.fase).text(verstoring.getFaseLabel());
            rootLayout.setOnClickListener(new OnStoringClickListener(mActivity, verstoring));
        } else if (verstoring.getType() == Type.MELDING_PRIO_3) {
            traject.setText(verstoring.getHeader());
            periodeDatum.setText(verstoring.getMeldtijd() != null ? verstoring.getMeldtijd().format("DD-MM-YYYY hh:mm:ss") : "");
            oorzaak.setText(verstoring.getReden());
            imageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.icon_alert));
            rootLayout.setOnClickListener(null);
        }

        // Arrow and bottom section show only for STORING, so a non-works entry of another type is
        // drawn as a disruption but without them.
        aq.id(R.id.arrow).visibleOrGone(verstoring.getType() == Type.STORING);
        aq.id(R.id.bottom).visibleOrGone(verstoring.getType() == Type.STORING);

        return (rowView);
    }

    public void setEnableHeader(boolean enableHeader) {
        this.enableHeader = enableHeader;
    }
}
