/*
 * Adapts a list of saved trips to a RecyclerView, with one OpgeslagenReisItemView per row. Each
 * row view is created with the shared context-menu listener, and on bind it gets the trip at that
 * position plus the widget flag.
 */
package nl.ns.android.activity.mytrips.savedtrips;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import nl.ns.android.domein.MijnReis;

public class OpgeslagenReizenRecyclerAdapter extends RecyclerView.Adapter<OpgeslagenReizenRecyclerAdapter.MijnReisViewHolder> {

    /**
     * Holds the caller's list itself, not a copy; a null list becomes an empty list, so
     * getItemCount is 0 rather than failing.
     */
    private final List<MijnReis> mijnReizen;
    private final OpgeslagenReisItemView.OnContextMenuClickListener onContextMenuClickListener;
    /**
     * Passed unchanged to every bound row view.
     */
    private final boolean displayedInWidget;

    public OpgeslagenReizenRecyclerAdapter(List<MijnReis> mijnReizen, OpgeslagenReisItemView.OnContextMenuClickListener onContextMenuClickListener, boolean displayedInWidget) {
        super();
        this.mijnReizen = mijnReizen != null ? mijnReizen : Collections.<MijnReis>emptyList();
        this.onContextMenuClickListener = onContextMenuClickListener;
        this.displayedInWidget = displayedInWidget;
    }

    @Override
    public int getItemCount() {
        return mijnReizen.size();
    }

    @Override
    public void onBindViewHolder(MijnReisViewHolder holder, int position) {
        // The position must be below getItemCount().
        MijnReis mijnReis = mijnReizen.get(position);
        holder.getOpgeslagenReisItemView().update(mijnReis, displayedInWidget);
    }

    @Override
    public MijnReisViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because all rows use the same view class, which MijnReisViewHolder
        // relies on when it casts.
        OpgeslagenReisItemView opgeslagenReisItemView = new OpgeslagenReisItemView(parent.getContext());
        opgeslagenReisItemView.setOnContextMenuClickListener(onContextMenuClickListener);
        return new MijnReisViewHolder(opgeslagenReisItemView);
    }

    public static class MijnReisViewHolder extends RecyclerView.ViewHolder {

        private final OpgeslagenReisItemView opgeslagenReisItemView;

        public MijnReisViewHolder(View itemView) {
            super(itemView);
            // The cast requires the item view to be an OpgeslagenReisItemView, which
            // onCreateViewHolder guarantees.
            opgeslagenReisItemView = (OpgeslagenReisItemView) itemView;
        }

        OpgeslagenReisItemView getOpgeslagenReisItemView() {
            return opgeslagenReisItemView;
        }
    }
}
