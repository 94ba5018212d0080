/*
 * Spaces the columns of a RecyclerView grid by giving each item half of the requested gap on one
 * side, so neighbouring sides together make up the gap.
 */
package nl.ns.android.util.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalGridSpaceItemDecorator extends RecyclerView.ItemDecoration {

	private final int space;
	private final int spanCount;

	public HorizontalGridSpaceItemDecorator(int horizontalSpace, int spanCount) {
		// Integer division drops an odd pixel; for example, a gap of 9 gives 4 per side, 8 in
		// total.
		space = horizontalSpace / 2;
		this.spanCount = spanCount;
	}

	@Override
	public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
		// Positions divisible by spanCount get the gap on their right and all others on their
		// left. With spanCount 2, position 4 pads right and 5 pads left. A spanCount of 0 throws
		// ArithmeticException here.
		if (itemPosition % spanCount == 0) {
			outRect.right = space;
		} else {
			outRect.left = space;
		}
	}
}
