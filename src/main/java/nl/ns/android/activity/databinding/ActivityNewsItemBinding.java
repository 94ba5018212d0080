/*
 * Gives typed access to the activity_news_item layout: a LinearLayout root with a FrameLayout and
 * a Toolbar. Whether a caller inflates or passes an existing view, the result comes from bind.
 * bind checks the two ids in order and throws on the first one it cannot find.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;

public final class ActivityNewsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout serviceLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind is the single place that builds an instance and guarantees its fields are set.
   */
  private ActivityNewsItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout serviceLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.serviceLayout = serviceLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to size the root against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but no attach gets correct layout params; the explicit addView
    // then attaches when asked, and it requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_news_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // serviceLayout is tried first, so a layout missing both views reports serviceLayout.
    missingId: {
      FrameLayout serviceLayout = rootView.findViewById(R.id.serviceLayout);
      if (serviceLayout == null) {
        id = R.id.serviceLayout;
        break missingId;
      }
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }
      // rootView must be the LinearLayout root; other types fail the cast.
      return new ActivityNewsItemBinding((LinearLayout) rootView, serviceLayout, toolbar);
    }
    // The id is shown by name, for example package:id/toolbar, not as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
