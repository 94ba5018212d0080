/*
 * Wraps the offline_view layout, whose only exposed view is its RelativeLayout root. bind makes no
 * child lookups, so offlineViewContainer is the very same object as the root, and inflate differs
 * from the other bindings only in which layout it loads.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class OfflineViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout offlineViewContainer;

  private OfflineViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout offlineViewContainer) {
    this.rootView = rootView;
    this.offlineViewContainer = offlineViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes from XML are not applied until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; a true attachToParent then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.offline_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineViewBinding bind(@NonNull View rootView) {
    // With no findViewById call nothing else would touch rootView, and casting null succeeds, so
    // this check is the only point where a null root fails.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields refer to one object; a root that is not a RelativeLayout throws
    // ClassCastException here.
    RelativeLayout offlineViewContainer = (RelativeLayout) rootView;

    return new OfflineViewBinding((RelativeLayout) rootView, offlineViewContainer);
  }
}
