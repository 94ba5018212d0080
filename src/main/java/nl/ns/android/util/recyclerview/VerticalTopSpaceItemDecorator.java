/*
 * Gives every RecyclerView item the same top offset, the first item included, so a gap also
 * appears above the first row.
 */
package nl.ns.android.util.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalTopSpaceItemDecorator extends RecyclerView.ItemDecoration{

    private final int verticalSpace;
    
    public VerticalTopSpaceItemDecorator(int verticalSpace) {
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.top = verticalSpace;
    }
}
