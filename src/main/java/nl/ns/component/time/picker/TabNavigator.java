/*
 * Treats each child view as a tab and marks the chosen one with the view's selected state,
 * clearing all children first. setOnTabChangeListener puts a click handler on each child present
 * at that moment, so it must run after the tabs are added. A click reports the child's index to
 * the listener and then selects it. setSelectedTab selects a tab without notifying the listener.
 */
package nl.ns.component.time.picker;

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

    public void setOnTabChangeListener(@Nullable OnTabChangeListener listener) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (listener != null) {
                // The lambda needs an effectively final copy, because the loop variable keeps
                // changing.
                int finalI = i;
                child.setOnClickListener(view -> onTabClicked(listener, finalI, view));
            } else {
                child.setOnClickListener(null);
            }
        }
    }

    public void setSelectedTab(int index) {
        selectTab(index);
    }

    private void onTabClicked(@NonNull OnTabChangeListener listener, int index, @Nullable View view) {
        listener.onTabChanged(index);
        selectTab(index);
    }

    private void clearSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(false);
        }
    }

    private void selectTab(int index) {
        clearSelection();
        // getChildAt returns null for an out-of-range index such as -1 or getChildCount(), so such
        // an index just leaves every tab unselected.
        View child = getChildAt(index);
        if (child != null) {
            child.setSelected(true);
        }
    }

    public interface OnTabChangeListener {
        void onTabChanged(int index);
    }
}
