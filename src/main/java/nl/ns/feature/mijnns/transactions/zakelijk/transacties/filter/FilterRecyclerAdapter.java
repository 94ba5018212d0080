/*
 * Shows each Filter as a FilterTypeView. Binding hands the filter and one shared change listener
 * to the view's update method, which renders it.
 */
package nl.ns.feature.mijnns.transactions.zakelijk.transacties.filter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class FilterRecyclerAdapter extends RecyclerView.Adapter<FilterRecyclerAdapter.FilterViewHolder> {
    private final List<Filter> filters;
    private final FilterTypeView.OnFilterChangeListener listener;

    public FilterRecyclerAdapter(List<Filter> filters, FilterTypeView.OnFilterChangeListener listener) {
        // Keeps the caller's list object. Changes to that list appear only after the adapter is
        // notified.
        this.filters = filters;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        Filter filter = filters.get(position);
        holder.filterView.update(filter, listener);
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is built in code with null attributes. Every position uses the same view type.
        FilterTypeView filterTypeView = new FilterTypeView(parent.getContext(), null);
        return new FilterViewHolder(filterTypeView);
    }

    static class FilterViewHolder extends RecyclerView.ViewHolder {
        FilterTypeView filterView;

        public FilterViewHolder(View view) {
            super(view);
            // The cast requires the holder's view to be a FilterTypeView; onCreateViewHolder
            // always passes one.
            filterView = (FilterTypeView) view;
        }
    }
}
