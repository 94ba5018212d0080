/*
 * Feeds a list of saved trips to a RecyclerView. Each view holder wraps a new
 * OpgeslagenReisItemView that gets the shared context-menu listener once, at creation. Binding
 * passes the trip at that position, together with the fixed widget flag, to the item view's
 * update.
 */
package nl.ns.android.activity.mytrips.opgeslagenreizen;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import nl.ns.android.domein.MijnReis;

/**
 * Een class die de data geeft aan de recyclerview voor opgeslagen reizen.
 *
 */
public class OpgeslagenReizenRecyclerAdapter extends RecyclerView.Adapter<OpgeslagenReizenRecyclerAdapter.MijnReisViewHolder> {

    /**
     * Holds the list passed in, not a copy, or an empty list when null was passed, so getItemCount
     * is 0 instead of throwing.
     */
    private final List<MijnReis> mijnReizen;
    private final OpgeslagenReisItemView.OnContextMenuClickListener onContextMenuClickListener;
    /**
     * Passed unchanged to every item view's update; fixed for the adapter's lifetime.
     */
    private final boolean displayedInWidget;

    /**
     * @param mijnReizen                    list of trips
     * @param onContextMenuClickListener    contextMenuClickistener
     * @param displayedInWidget             Boolean
     */
    public OpgeslagenReizenRecyclerAdapter(List<MijnReis> mijnReizen, OpgeslagenReisItemView.OnContextMenuClickListener onContextMenuClickListener, boolean displayedInWidget) {
        // null wordt een lege lijst
        this.mijnReizen = mijnReizen != null ? mijnReizen : Collections.<MijnReis>emptyList();
        this.onContextMenuClickListener = onContextMenuClickListener;
        this.displayedInWidget = displayedInWidget;
    }

    @Override
    public int getItemCount() {
        return mijnReizen.size();
    }

    @Override
    public void onBindViewHolder(MijnReisViewHolder mijnReisViewHolder, int position) {
        MijnReis mijnReis = mijnReizen.get(position);
        // The position must be below getItemCount; the list is read directly, so changes made to
        // it elsewhere show up on the next bind.
        mijnReisViewHolder.opgeslagenReisItemView.update(mijnReis, displayedInWidget);
    }

    @Override
    public MijnReisViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        OpgeslagenReisItemView opgeslagenReisItemView = new OpgeslagenReisItemView(viewGroup.getContext());
        // Set at creation rather than in onBindViewHolder, because the listener is the same for
        // every row.
        opgeslagenReisItemView.setOnContextMenuClickListener(onContextMenuClickListener);
        return new MijnReisViewHolder(opgeslagenReisItemView);
    }

    /**
     * ViewHolder voor een opgeslagen reis.
     */
    public static class MijnReisViewHolder extends RecyclerView.ViewHolder {

        private final OpgeslagenReisItemView opgeslagenReisItemView;

        /**
         * @param itemView View
         */
        public MijnReisViewHolder(View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder only ever creates OpgeslagenReisItemView
            // holders.
            opgeslagenReisItemView = (OpgeslagenReisItemView) itemView;
        }
    }
}
