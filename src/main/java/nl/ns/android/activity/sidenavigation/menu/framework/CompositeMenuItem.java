/*
 * Groups menu items under one tag and searches them recursively. The group reports itself as
 * composite with no text, bitmap or badge, and it ignores the badge and bitmap setters. It
 * therefore works only as a container in the menu tree.
 */
package nl.ns.android.activity.sidenavigation.menu.framework;

import android.graphics.Bitmap;

import com.google.api.client.util.Strings;

import java.util.ArrayList;
import java.util.List;

import nl.ns.commonandroid.util.Optional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CompositeMenuItem extends AbstractMenuItem {

    private final List<MenuItem> menuItems = new ArrayList<MenuItem>();

    public CompositeMenuItem(String tag) {
        super(tag);
    }

    /**
     * Returns this so that additions can be chained; items are kept in insertion order and
     * duplicates are not checked.
     */
    public CompositeMenuItem addMenuItem(MenuItem aMenuItem) {
        menuItems.add(aMenuItem);
        return this;
    }

    @Override
    public Optional<MenuItem> getMenuItem(String aTag) {
        // Depth-first search: the group's own tag is checked first, then each child in insertion
        // order, and the first match is returned, so a tag used twice resolves to the earlier
        // item.
        if (Strings.isNullOrEmpty(getTag()) == false && getTag().equals(aTag)) {
            return Optional.of(((MenuItem) CompositeMenuItem.this));
        } else {
            for (MenuItem menuItem : menuItems) {
                Optional<MenuItem> optionalMenuItem = menuItem.getMenuItem(aTag);
                if (optionalMenuItem.isPresent()) {
                    return optionalMenuItem;
                }
            }
        }

        return Optional.absent();
    }

    public List<MenuItem> getMenuItems() {
        return menuItems;
    }

    @Nullable
    @Override
    public Bitmap getBitmap() {
        return null;
    }

    @Override
    public int getTextResourceId() {
        return 0;
    }

    @Override
    public int getType() {
        return COMPOSITE_MENU_ITEM;
    }

    @Override
    public boolean isComposite() {
        return true;
    }

    @Override
    public boolean hasBadge() {
        return false;
    }

    @Override
    public void setBadge(String aValue) {
        // Not implemented
    }

    @Override
    public void setBitmap(@NotNull Bitmap aBitmap) {
        // Not implemented
    }
}
