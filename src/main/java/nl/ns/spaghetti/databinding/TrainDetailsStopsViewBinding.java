/*
 * Holds typed references for a stops list: a FrameLayout root containing a graphicalLine frame and
 * a stops linear layout. Both inflate overloads create the layout detached and pass its root to
 * bind. bind verifies that the two children exist and casts the root to FrameLayout.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class TrainDetailsStopsViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout graphicalLine;

  @NonNull
  public final LinearLayout stops;

  private TrainDetailsStopsViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout graphicalLine, @NonNull LinearLayout stops) {
    this.rootView = rootView;
    this.graphicalLine = graphicalLine;
    this.stops = stops;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainDetailsStopsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainDetailsStopsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply layout parameters without attaching; the
    // addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.train_details_stops_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainDetailsStopsViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.graphicalLine;
      FrameLayout graphicalLine = ViewBindings.findChildViewById(rootView, id);
      if (graphicalLine == null) {
        break missingId;
      }

      id = R.id.stops;
      LinearLayout stops = ViewBindings.findChildViewById(rootView, id);
      if (stops == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type fails here with
      // ClassCastException, after both children have already been found.
      return new TrainDetailsStopsViewBinding((FrameLayout) rootView, graphicalLine, stops);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
