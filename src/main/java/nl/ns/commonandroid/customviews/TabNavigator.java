/*
 * Keeps one child of a row of tab views selected. The constructor inflates the tab layout into
 * this view, and onFinishInflate gives each child a click listener. A click and setSelectedTab
 * both go through tabClicked, which clears every child's selected state, selects the chosen one
 * and records its index. A click first reports the clicked view and its new and old index to the
 * listener, and a child implementing Visitible is visited on selection only after
 * setVisitChilds(true).
 */
package nl.ns.commonandroid.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import nl.ns.commonandroid.R;

public class TabNavigator extends LinearLayout {
    public interface OnTabChangeListener {
        void onTabChanged(View clickedView, int newIndex, int oldIndex);
    }

    public interface Visitible {
        void visit();
    }

    private OnTabChangeListener onTabChangeListener;
    private Animation iconShakeAnimation;
    private int selectedTab;
    private boolean visitChilds;

    public TabNavigator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    private void deselectAll() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }

    private void initLayout(Context context) {
        View.inflate(context, R.layout.tab_navigator, this);

        iconShakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
    }

    /**
     * An index outside the children makes getChildAt return null, which leaves every tab
     * deselected and selectedTab unchanged.
     */
    private void tabClicked(int index) {
        deselectAll();
        View childAt = getChildAt(index);
        if (childAt != null) {
            childAt.setSelected(true);
            if (childAt instanceof Visitible && visitChilds) {
                ((Visitible) childAt).visit();
            }

            selectedTab = index;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        for (int i = 0; i < getChildCount(); i++) {
            final View tab = getChildAt(i);
            final int currentIndex = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs before tabClicked so selectedTab still holds the old index; a listener
                    // must be set before any tab is clicked, because it is called without a null
                    // check.
                    onTabChangeListener.onTabChanged(tab, currentIndex, selectedTab);
                    tabClicked(currentIndex);

                    selectedTab = currentIndex;
                }
            });
        }
    }

    public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
        this.onTabChangeListener = onTabChangeListener;
    }

    public void setSelectedTab(int selectedTab) {
        tabClicked(selectedTab);
    }

    public void setVisitChilds(boolean visit) {
        visitChilds = visit;
    }
}
