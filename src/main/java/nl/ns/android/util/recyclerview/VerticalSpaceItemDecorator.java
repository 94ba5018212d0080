/*
 * Puts a fixed gap under RecyclerView items. It leaves the gap off the final item unless the
 * decorator was built for a grid, in which case every item gets it.
 */
package nl.ns.android.util.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalSpaceItemDecorator extends RecyclerView.ItemDecoration {

	/**
	 * Stays false with the one-argument constructor, so the last item gets no bottom gap.
	 */
	private boolean grid;
	private final int verticalSpace;

	public VerticalSpaceItemDecorator(int verticalSpace) {
		this.verticalSpace = verticalSpace;
	}

	private boolean notLastItem(View view, RecyclerView parent, RecyclerView.State state) {
		// Compares the view's adapter position with the last index in the state. With 5 items,
		// position 4 counts as last; any other position, including -1 for a view without a
		// position, does not.
		return parent.getChildAdapterPosition(view) != state.getItemCount() - 1;
	}

	public VerticalSpaceItemDecorator(int verticalSpace, boolean grid) {
		this.verticalSpace = verticalSpace;
		this.grid = grid;
	}

	@Override
	public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		//We remove the last margin, unless it is a grid layout
		if (notLastItem(view, parent, state) || grid) {
			outRect.bottom = verticalSpace;
		}
	}
}
