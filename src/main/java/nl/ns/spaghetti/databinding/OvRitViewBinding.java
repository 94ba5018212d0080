/*
 * Binds the ride view's divider, header, scroll view and stop list so code can use them without
 * repeated id lookups. inflate attaches the layout's views to the supplied parent and then binds
 * that parent as the root. bind resolves the four ids one after another and either returns a
 * binding holding all of them or throws for the first one that is absent.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.publictransport.rit.OvRitHeaderView;
import nl.ns.android.activity.publictransport.rit.OvRouteStopsView;
import nl.ns.android.commonandroid.ScrollViewForHorizontalScrollViewInsideChildren;
import nl.ns.spaghetti.R;

public final class OvRitViewBinding implements ViewBinding {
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
      @NonNull OvRitHeaderView header,
      @NonNull ScrollViewForHorizontalScrollViewInsideChildren scrollView,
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
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ov_rit_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OvRitViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      // divider is kept as a plain View, so no cast is made and any view type with this id is
      // accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header;
      // header and stopsObservable are cast to custom view classes; the id must resolve to an
      // instance of that class or a subclass.
      OvRitHeaderView header = (OvRitHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollViewForHorizontalScrollViewInsideChildren scrollView = (ScrollViewForHorizontalScrollViewInsideChildren) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stopsObservable;
      OvRouteStopsView stopsObservable = (OvRouteStopsView) ViewBindings.findChildViewById(rootView, id);
      if (stopsObservable == null) {
        break missingId;
      }

      return new OvRitViewBinding(rootView, divider, header, scrollView, stopsObservable);
    }
    // A miss here is treated as a broken layout: the NullPointerException message carries the
    // resource name of the id set just before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
