/*
 * Fills a LinearLayout with one child view per adapter item, with no recycling or scrolling.
 * setAdapter stores the adapter, registers an observer that rebuilds the children on each change
 * or invalidation, and builds them once right away. updateLayout throws away every child, asks the
 * adapter for fresh views and, when a listener is set, wires a click callback that reports each
 * child's position.
 */
package nl.ns.commonandroid.customviews;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class AdaptableLinearLayout extends LinearLayout {
    private BaseAdapter mAdapter;
    private int mItemCount = 0;
    private OnItemClickListener onItemClickListener;

    public AdaptableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Must run before updateLayout, which reads mAdapter without a null check.
     */
    public void setAdapter(BaseAdapter adapter) {
        mAdapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                updateLayout();
                super.onChanged();
            } // onChanged()

            @Override
            public void onInvalidated() {
                updateLayout();
                super.onInvalidated();
            } // onInvalidated()
        });
        updateLayout();
    } // setAdapter()

    /**
     * Only views built after this call get the click handler, so set the listener before
     * setAdapter or call updateLayout again.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    } // setOnItemClickListener()

    public void updateLayout() {
        // Remove all old views
        removeAllViews();

        // Get the item count.
        mItemCount = mAdapter.getCount();

        // Loop through the items and add them to the layout.
        for (int i = 0; i < mItemCount; i++) {
            // A null convertView means the adapter always creates a new view, since the old
            // children were just removed.
            View v = mAdapter.getView(i, null, AdaptableLinearLayout.this);
            if (onItemClickListener != null) {
                // Copied to a final local so each click handler keeps its own position; for
                // example, the third child reports 2.
                final int index = i;
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClickListener.onItemClick(AdaptableLinearLayout.this, view, index);
                    }
                });
            }
            addView(v);
        }
    } // updateLayout()

    public interface OnItemClickListener {
        void onItemClick(View parent, View view, int position);
    }
} // AdaptableLinearLayout
