/*
 * Binds the month-grouped planned works to rows. The first row also carries the summary header and
 * the filter bar, and a month separator appears wherever the month changes from the previous row.
 * Each row opens its work item on click, through a listener that needs an `Activity` context.
 */
package nl.ns.android.activity.storingen.gepland;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import hirondelle.date4j.DateTime;

import java.util.List;
import java.util.Locale;

import nl.ns.android.activity.R;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.VerstoringContainer;
import nl.ns.android.util.ReisplannerQuery;
import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.commonandroid.util.Optional;

public class WerkzaamhedenRecyclerAdapter extends RecyclerView.Adapter<WerkzaamhedenRecyclerAdapter.WerkzaamhedenRowViewHolder> {
    /**
     * Used only to fill the summary header in the first row.
     */
    private final List<VerstoringContainer> werkzaamheden;
    private final String stationNaam;
    /**
     * The ordered rows. Month separators are decided by comparing each item's month with the one
     * before it.
     */
    final List<GeplandStoringItem> items;

    public static class WerkzaamhedenRowViewHolder extends RecyclerView.ViewHolder {
        View rowView;
        public WerkzaamhedenRowViewHolder(View view) {
            super( view );
            this.rowView = view;
        }
    }

    public WerkzaamhedenRecyclerAdapter(List<VerstoringContainer> werkzaamheden, List<GeplandStoringItem> items, String stationNaam) {
        this.werkzaamheden = werkzaamheden;
        this.items = items;
        this.stationNaam = stationNaam;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(WerkzaamhedenRowViewHolder holder, int position) {
        // Rows are recycled, so every branch sets visibility explicitly. Otherwise a reused
        // first-row view could keep showing its header further down.
        GeplandStoringItem item = items.get( position );
        ReisplannerQuery rq = new ReisplannerQuery( holder.rowView );
        WerkzaamhedenHeaderView header = (WerkzaamhedenHeaderView) rq.id( R.id.header ).getView();
        WerkzaamhedenFilterView werkzaamhedenFilterView = (WerkzaamhedenFilterView) rq.id( R.id.werkzaamhedenFilterView ).getView();
        if(position == 0) {
            header.setVisibility( View.VISIBLE );
            werkzaamhedenFilterView.setVisibility( View.VISIBLE );
            header.update(werkzaamheden);
            werkzaamhedenFilterView.update( Optional.fromNullable( stationNaam ));

        } else {
            header.setVisibility( View.GONE );
            werkzaamhedenFilterView.setVisibility( View.GONE );
        }
        // For months 3, 3, 4 at positions 0 to 2, separators appear above positions 0 and 2 and
        // are hidden at position 1.
        if(position == 0 || items.get(position - 1).getMaand() != item.getMaand()) {
            // Only the year and month are formatted, so any valid day of the month would do. Day
            // 25 exists in every month.
            DateTime dateTime = DateTime.forDateOnly( item.getYear(), item.getMaand(), 25 );
            String dateString = dateTime.format( "MMMM YYYY", Locale.getDefault() );
            rq.id( R.id.maandSeparator ).text( StringUtil.upperCaseFirstCharacter( dateString ) );
            rq.id( R.id.maandSeparatorLayout ).visible();
        } else {
            rq.id( R.id.maandSeparatorLayout ).gone();
        }
        rq.id( R.id.traject ).text( item.getVerstoring().getHeader() );
        rq.id( R.id.periode ).text( StringUtil.upperCaseFirstCharacter( item.getVerstoring().getPeriode() ) );
        // The cast needs the row's context to be an `Activity`. Rows are inflated from the
        // parent's context, so the recycler must sit in an activity.
        rq.id(R.id.storingLayout).clicked( new OnWerkzaamheidClickListener((Activity) holder.rowView.getContext(), item .getVerstoring())  );
    }

    @Override
    public WerkzaamhedenRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WerkzaamhedenRowViewHolder( LayoutInflater.from( parent.getContext() ).inflate( R.layout.werkzaamheden_row, null ));
    }

}
