/*
 * Binds a filter row from the storingen_werkzaamhedenfilter_view layout: its RelativeLayout root,
 * exposed again as filter, plus the label and removeFilter images and the trainType text. inflate
 * builds the view and delegates to bind. bind casts the root first, then looks up the three
 * children in order and throws on the first one not found.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class StoringenWerkzaamhedenfilterViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, taken from the root in bind rather than found by ID.
   */
  @NonNull
  public final RelativeLayout filter;

  @NonNull
  public final ImageView label;

  @NonNull
  public final ImageView removeFilter;

  @NonNull
  public final TextViewExtended trainType;

  private StoringenWerkzaamhedenfilterViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout filter, @NonNull ImageView label, @NonNull ImageView removeFilter,
      @NonNull TextViewExtended trainType) {
    this.rootView = rootView;
    this.filter = filter;
    this.label = label;
    this.removeFilter = removeFilter;
    this.trainType = trainType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoringenWerkzaamhedenfilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoringenWerkzaamhedenfilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; the addView call below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.storingen_werkzaamhedenfilter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoringenWerkzaamhedenfilterViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when every child exists, and a missing label is then never
      // reported.
      RelativeLayout filter = (RelativeLayout) rootView;

      id = R.id.label;
      ImageView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.removeFilter;
      ImageView removeFilter = rootView.findViewById(id);
      if (removeFilter == null) {
        break missingId;
      }

      id = R.id.trainType;
      TextViewExtended trainType = rootView.findViewById(id);
      if (trainType == null) {
        break missingId;
      }

      return new StoringenWerkzaamhedenfilterViewBinding((RelativeLayout) rootView, filter, label,
          removeFilter, trainType);
    }
    // Each assignment to id comes before its lookup, so id is set whenever a break occurs, and the
    // message names label, removeFilter or trainType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
