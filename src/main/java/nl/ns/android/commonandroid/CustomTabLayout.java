/*
 * A TabLayout that sets tab labels to 15dp, bold for the selected tab and light for the others, by
 * walking the tab views directly. addTab styles only the tab just added, using the selection as it
 * stands after the superclass call. updateSelected restyles every tab. Nothing here listens for
 * selection changes, so the owner has to call updateSelected whenever the selection changes.
 */
package nl.ns.android.commonandroid;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

import nl.ns.commonandroid.util.font.FontCache;
import nl.ns.component.common.legacy.ui.util.fonts.PrivateFonts;

/**
 * A TabLayout that shows the text of the selected tab in a bold font and the other tabs in a light font.
 * Call {@link #updateSelected()} when the selected tab changes.
 */
public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addTab(@NonNull Tab tab, boolean setSelected) {
        super.addTab(tab, setSelected);

        // Child 0 is taken to be the strip that holds one view per tab in position order, so the
        // tab's position doubles as its child index.
        ViewGroup slidingTabStrip = (ViewGroup) getChildAt(0);
        int currentPosition = tab.getPosition();

        ViewGroup tabView = (ViewGroup) slidingTabStrip.getChildAt(currentPosition);
        int tabChildrenCount = tabView.getChildCount();

        // apply font to the text views of the added tab
        for (int i = 0; i < tabChildrenCount; i++) {
            View tabViewChild = tabView.getChildAt(i);
            if (tabViewChild instanceof TextView) {
                TextView selectedView = ((TextView) tabViewChild);
                selectedView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                // The tab is bold only if it is already selected once super.addTab returns; a tab
                // added unselected stays light until updateSelected runs.
                if (tab.getPosition() == getSelectedTabPosition()) {
                    ((TextView) tabViewChild).setTypeface(FontCache.getTypeFace(getContext(), PrivateFonts.NsBold.getFontFile()));
                } else {
                    ((TextView) tabViewChild).setTypeface(FontCache.getTypeFace(getContext(), PrivateFonts.NsLight.getFontFile()));
                }
            }
        }
    }

    public void updateSelected() {
        ViewGroup slidingTabStrip = (ViewGroup) getChildAt(0);
        // Every tab is rewritten, not just the old and new selection, so any stale tab is
        // corrected in one pass.
        for (int i = 0; i < getTabCount(); i++) {
            ViewGroup tabView = (ViewGroup) slidingTabStrip.getChildAt(i);
            int tabChildrenCount = tabView.getChildCount();

            // apply bold font when selected tab selected
            for (int j = 0; j < tabChildrenCount; j++) {
                View tabViewChild = tabView.getChildAt(j);
                if (tabViewChild instanceof TextView) {
                    TextView selectedView = ((TextView) tabViewChild);
                    selectedView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    // i is both the tab index and the strip child index, matching the ordering
                    // relied on in addTab.
                    if (i == getSelectedTabPosition()) {
                        ((TextView) tabViewChild).setTypeface(FontCache.getTypeFace(getContext(), PrivateFonts.NsBold.getFontFile()));
                    } else {
                        ((TextView) tabViewChild).setTypeface(FontCache.getTypeFace(getContext(), PrivateFonts.NsLight.getFontFile()));
                    }
                }
            }
        }
    }

}
