/*
 * A linear layout whose children act as tabs, with at most one child marked selected. A click on a
 * child reports its index to the listener and then marks that child selected. setSelectedTab
 * selects a tab without notifying the listener.
 */
package nl.ns.android.commonandroid.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class TabNavigator extends LinearLayoutCompat {

    public TabNavigator(@NonNull Context context) {
        this(context, null);
    }

    public TabNavigator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    private void clearSelection() {
        for (int i = 0; i < getChildCount() ; i++) {
            View child = getChildAt(i);
            child.setSelected(false);
        }
    }
    private void notifyTabClicked(OnTabChangeListener listener, int tab, View view) {
        listener.onTabChanged(tab);
        selectTab(tab);
    }
    private void selectTab(int tab) {
        clearSelection();
        // An index outside the child range yields null here, leaving every tab unselected.
        View view = getChildAt(tab);
        if (view != null) {
            view.setSelected(true);
        }
    }

    public void setOnTabChangeListener(@Nullable OnTabChangeListener listener) {

        // Listeners are bound only to the children present now, so tabs added later need this to
        // be called again; passing null removes the click listeners.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (listener != null) {
                int tab = i;
                child.setOnClickListener(v -> notifyTabClicked(listener, tab, v));
            } else {
                child.setOnClickListener(null);
            }
        }
    }
    public void setSelectedTab(int tab) { selectTab(tab); }
    public interface OnTabChangeListener {
        void onTabChanged(int tab);
    }
}
