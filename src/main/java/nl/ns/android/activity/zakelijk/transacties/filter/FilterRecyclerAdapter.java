/*
 * Shows each Filter as a FilterTypeView, in list order. Every bound view gets the same change
 * listener. The adapter keeps the caller's list rather than a copy, so changes to that list appear
 * only after the matching notify call.
 */
package nl.ns.android.activity.zakelijk.transacties.filter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class FilterRecyclerAdapter extends RecyclerView.Adapter<FilterRecyclerAdapter.TypeViewHolder> {
    private final List<Filter> types;
    private final FilterTypeView.OnFilterChangeListener onFilterChangeListener;

    public FilterRecyclerAdapter(List<Filter> types, FilterTypeView.OnFilterChangeListener onFilterChangeListener) {
        this.types = types;
        this.onFilterChangeListener = onFilterChangeListener;
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public void onBindViewHolder(TypeViewHolder holder, int position) {
        final Filter filter = types.get(position);
        // Views are recycled, so update must set every visible state, selection included, from the
        // given filter alone.
        holder.filterTypeView.update(filter, onFilterChangeListener);
    }

    @Override
    public TypeViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Views are built in code with no attribute set, so only FilterTypeView's own defaults
        // apply.
        final FilterTypeView view = new FilterTypeView(parent.getContext(), null);
        return new TypeViewHolder(view);
    }

    static class TypeViewHolder extends RecyclerView.ViewHolder {
        FilterTypeView filterTypeView;

        public TypeViewHolder(View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder only ever creates FilterTypeView
            // instances.
            this.filterTypeView = (FilterTypeView) itemView;
        }
    }
}
