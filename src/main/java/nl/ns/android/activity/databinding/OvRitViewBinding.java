/*
 * Binds a layout made of a divider, a header view, a scroll view and a stops view. inflate adds
 * the layout's children to the caller's parent and binds that parent, so the parent serves as the
 * root, and all four fields are found by searching below it. bind checks the four ids in a fixed
 * order and stops at the first one missing, naming it in a NullPointerException. Calling bind on
 * any view that already holds these children gives the same binding without inflating.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.publictransport.rit.OvRitHeaderView;
import nl.ns.android.activity.publictransport.rit.OvRouteStopsView;
import nl.ns.android.commonandroid.ScrollViewForHorizontalScrollViewInsideChildren;

public final class OvRitViewBinding implements ViewBinding {
  /**
   * Root reported by getRoot; after inflate this is the parent the layout was merged into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final OvRitHeaderView header;

  @NonNull
  public final ScrollViewForHorizontalScrollViewInsideChildren scrollView;

  @NonNull
  public final OvRouteStopsView stopsObservable;

  private OvRitViewBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull OvRitHeaderView header, @NonNull ScrollViewForHorizontalScrollViewInsideChildren scrollView,
      @NonNull OvRouteStopsView stopsObservable) {
    this.rootView = rootView;
    this.divider = divider;
    this.header = header;
    this.scrollView = scrollView;
    this.stopsObservable = stopsObservable;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OvRitViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with NullPointerException("parent"), before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root attaches the layout to it and returns that
    // root, so the return value can be dropped.
    inflater.inflate(R.layout.ov_rit_view, parent);
    // Binding the parent works because its subtree now contains the inflated children.
    return bind(parent);
  }

  @NonNull
  public static OvRitViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its id.
    int id;
    // Assigning id before each lookup keeps the failing id at the break. For example, with divider
    // and header present but no scrollView, the exception names R.id.scrollView.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header;
      OvRitHeaderView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollViewForHorizontalScrollViewInsideChildren scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stopsObservable;
      OvRouteStopsView stopsObservable = rootView.findViewById(id);
      if (stopsObservable == null) {
        break missingId;
      }

      return new OvRitViewBinding(rootView, divider, header, scrollView, stopsObservable);
    }
    // Looks up the resource name of the missing id, in package:type/entry form, to build the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
