/*
 * Common base of the menu tree, in which every item carries a non-empty tag and can be looked up
 * by it. The defaults here are those of a leaf: the item is not composite, a lookup matches only
 * the item itself, and a click does nothing.
 */
package nl.ns.android.activity.sidenavigation.menu.framework;

import android.app.Activity;
import android.view.View;

import com.google.api.client.util.Strings;

import nl.ns.android.activity.moremenu.SingleMenuItemView;
import nl.ns.commonandroid.util.Optional;

public abstract class AbstractMenuItem implements MenuItem {

    public static final int COMPOSITE_MENU_ITEM = 0;
    public static final int SINGLE_MENU_ITEM = 1;
    private final String tag;
    private       View    view;

    protected AbstractMenuItem(String tag) {
        // Rejecting a null or empty tag here is what allows getMenuItem to match items by tag.
        if (Strings.isNullOrEmpty(tag)) {
            throw new IllegalArgumentException("tag is null or empty.");
        } else {
            this.tag = tag;
        }
    }

    @Override
    public void onClick(Activity aActivity, SingleMenuItemView aSingleMenuItemView) {
    }

    @Override
    public Optional<MenuItem> getMenuItem(String aTag) {
        // Matching uses exact, case-sensitive equality, and a null aTag yields absent.
        if (Strings.isNullOrEmpty(tag) == false && tag.equals(aTag)) {
            return Optional.of(((MenuItem) this));
        } else {
            return Optional.absent();
        }
    }

    @Override
    public String getTag() {
        return this.tag;
    }

    @Override
    public boolean isComposite() {
        return false;
    }

    @Override
    public String toString() {
        return "AbstractMenuItem{" +
                "tag='" + tag + '\'' +
                '}';
    }

    public View getView() {
        return view;
    }
}
