/*
 * Returns the bounds of a view's grandparent, in that grandparent's parent coordinates, or an
 * empty rectangle when the view has no parent.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public final class ReisAdviesLayoutHelper {
    public static Rect getBounds(View from) {
        if (from.getParent() != null) {
			ViewGroup parent = (ViewGroup) from.getParent().getParent();
            return new Rect(parent.getLeft(), parent.getTop(), parent.getRight(), parent.getBottom());
        }

        return new Rect(0, 0, 0, 0);
    }
}
