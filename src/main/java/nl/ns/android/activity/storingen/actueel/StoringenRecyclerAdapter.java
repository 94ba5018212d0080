/*
 * Feeds the current disruptions to a RecyclerView with three row kinds: a summary header at
 * position 0, announcement rows for prio_2 and prio_3 containers, and a plain row for everything
 * else. The constructor builds its own list, drops prio_1 containers and puts an empty placeholder
 * first. That way every adapter position, header included, maps straight to an index of that list.
 * getItemViewType chooses the kind, onCreateViewHolder builds a StoringenHeaderView,
 * StoringenRecyclerMeldingenView or inflated storingen_row, and onBindViewHolder fills the holder
 * according to its class.
 */
package nl.ns.android.activity.storingen.actueel;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AbstractAQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nl.ns.android.activity.R;
import nl.ns.android.activity.storingen.gepland.OnWerkzaamheidClickListener;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Type;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Verstoring;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.VerstoringContainer;
import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class StoringenRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder; any code other
     * than OTHER or MELDING gets a header.
     */
    private static final int MELDING = 0;
    private static final int OTHER = 1;

    private static final int HEADER = 2;

    /**
     * Filtered copy with the placeholder at index 0; the list passed in is not changed.
     */
    private final List<VerstoringContainer> items;

    public StoringenRecyclerAdapter(List<VerstoringContainer> items) {
        // Example: input [storing, prio_1, werkzaamheid] becomes [placeholder, storing,
        // werkzaamheid], three positions.
        List<VerstoringContainer> filteredItems = new ArrayList<>(items.size());
        for (VerstoringContainer verstoringContainer : items) {
            if (verstoringContainer.getType() != VerstoringContainer.VerstoringContainerType.prio_1) {
                filteredItems.add(verstoringContainer);
            }
        }

        // The placeholder only fills position 0; its content is never read, since that position
        // always binds as a header.
        filteredItems.add(0, new VerstoringContainer());

        this.items = filteredItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == OTHER) {
            final View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.storingen_row, null);
            return new StoringenRowViewHolder(row);
        } else if (viewType == MELDING) {
            return new MeldingRowViewHolder(new StoringenRecyclerMeldingenView(parent.getContext()));
        } else {
            return new HeaderRowViewHolder(new StoringenHeaderView(parent.getContext()));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VerstoringContainer verstoringContainer = items.get(position);
        if (holder instanceof StoringenRowViewHolder) {
            View rowView = ((StoringenRowViewHolder) holder).rowView;

            Verstoring verstoring = verstoringContainer.getVerstoring();

            AbstractAQuery<SuperAndroidQuery> aq = new SuperAndroidQuery(rowView);

            final View rootLayout = rowView.findViewById(R.id.rootLayout);
            final TextView traject = rowView.findViewById(R.id.traject);
            final TextView periodeTijd = rowView.findViewById(R.id.periodeTijd);
            final TextView periodeDatum = rowView.findViewById(R.id.periodeDatum);
            final TextView oorzaak = rowView.findViewById(R.id.oorzaak);
            final ImageView imageView = rowView.findViewById(R.id.icon);

            // Reset values, avoid reusing values from previous step
            imageView.setImageDrawable(null);
            // Rows are recycled, so date, time, fase label and click listener are cleared before
            // filling; a row whose type is neither WERKZAAMHEID nor STORING keeps these cleared
            // values.
            periodeDatum.setText("");
            periodeTijd.setText("");
            aq.id(R.id.fase).gone();
            rootLayout.setOnClickListener(null);

            if (verstoring.getType() == Type.WERKZAAMHEID) {
                traject.setText(verstoring.getHeader());

                // Period and effect are joined by a space, then the first character is
                // capitalised.
                oorzaak.setText(StringUtil.upperCaseFirstCharacter(verstoring.getPeriode() + ' ' + verstoring.getGevolg()));
                imageView.setImageDrawable(rowView.getContext().getResources().getDrawable(R.drawable.icon_werkzaamheden));
                // The cast requires the row's context to be an Activity; any other context throws
                // ClassCastException here.
                rootLayout.setOnClickListener(new OnWerkzaamheidClickListener((Activity) rowView.getContext(), verstoring));
            } else if (verstoring.getType() == Type.STORING) {
                // Disruption header and cause are parsed as HTML, unlike the plain works header.
                traject.setText(Html.fromHtml(verstoring.getHeader()));
                oorzaak.setText(Html.fromHtml(verstoring.getOorzaak()));
                // Without a report time both the date and the time stay empty.
                periodeDatum.setText(verstoring.getMeldtijd() != null ? verstoring.getMeldtijd().format("D MMM YYYY", Locale.getDefault()) : "");
                periodeTijd.setText(verstoring.getMeldtijd() != null ? verstoring.getMeldtijd().format("hh:mm", Locale.getDefault()) : "");
                imageView.setImageDrawable(rowView.getContext().getResources().getDrawable(R.drawable.icon_alert));
                // The fase badge shows only for a non-empty label.
                aq.id(R.id.fase).visibleOrGone(!(verstoring.getFaseLabel() == null || verstoring.getFaseLabel().isEmpty()));
                aq.id(R.id.fase).text(verstoring.getFaseLabel());
                rootLayout.setOnClickListener(new OnStoringClickListener((Activity) rowView.getContext(), verstoring));
            }

            // The bottom part belongs to disruption rows only.
            aq.id(R.id.bottom).visibleOrGone(verstoring.getType() == Type.STORING);

        } else if (holder instanceof MeldingRowViewHolder) {
            ((MeldingRowViewHolder) holder).rowView.update(verstoringContainer.getMelding());
        } else if (holder instanceof HeaderRowViewHolder) {
            ((HeaderRowViewHolder) holder).rowView.update(items);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is checked before any type is read, so the placeholder's type never decides
        // the kind.
        if (position == 0) {
            return HEADER;
        }
        // Only prio_2 and prio_3 reach here as announcements, because prio_1 containers were
        // removed in the constructor.
        switch (items.get(position).getType()) {
            case prio_1:
            case prio_2:
            case prio_3:
                return MELDING;
            default:
                return OTHER;
        }
    }

    @Override
    public int getItemCount() {
        // Includes the header placeholder, so it is one more than the number of kept containers.
        return this.items.size();
    }

    public static class StoringenRowViewHolder extends RecyclerView.ViewHolder {

        View rowView;

        StoringenRowViewHolder(View view) {
            super(view);
            rowView = view;
        }
    }

    /**
     * The melding and header holders cast their view, so onCreateViewHolder must hand them views
     * of exactly those classes.
     */
    public static class MeldingRowViewHolder extends RecyclerView.ViewHolder {

        StoringenRecyclerMeldingenView rowView;

        MeldingRowViewHolder(View view) {
            super(view);
            rowView = (StoringenRecyclerMeldingenView) view;
        }
    }

    public static class HeaderRowViewHolder extends RecyclerView.ViewHolder {

        StoringenHeaderView rowView;

        HeaderRowViewHolder(View view) {
            super(view);
            rowView = (StoringenHeaderView) view;
        }
    }
}
