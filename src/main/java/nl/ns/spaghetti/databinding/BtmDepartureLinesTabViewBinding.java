/*
 * Binds the BtmDepartureLinesView and TopBarLoader of the btm_departure_lines_tab_view layout into
 * one object. inflate attaches the layout's views into the given parent and binds the parent
 * itself, so getRoot returns that parent. bind checks linesView before loader and throws an
 * exception naming the first of them it cannot find beneath the root.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.publictransport.vertrektijden.linesview.BtmDepartureLinesView;
import nl.ns.component.common.legacy.ui.views.loader.TopBarLoader;
import nl.ns.spaghetti.R;

/**
 * A view binding class for the btm_departure_lines_tab_view layout file.
 */
public final class BtmDepartureLinesTabViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BtmDepartureLinesView linesView;

  @NonNull
  public final TopBarLoader loader;

  private BtmDepartureLinesTabViewBinding(@NonNull View rootView,
      @NonNull BtmDepartureLinesView linesView, @NonNull TopBarLoader loader) {
    this.rootView = rootView;
    this.linesView = linesView;
    this.loader = loader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Bind the given binding to the provided root view.
   */
  @NonNull
  public static BtmDepartureLinesTabViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that, after a break, it names the view that was absent; with
    // linesView missing, loader is never looked up.
    missingId: {
      id = R.id.linesView;
      BtmDepartureLinesView linesView = ViewBindings.findChildViewById(rootView, id);
      if (linesView == null) {
        break missingId;
      }

      id = R.id.loader;
      TopBarLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      return new BtmDepartureLinesTabViewBinding(rootView, linesView, loader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflate a new view binding and adds it as a child of {@code parent}.
   */
  @NonNull
  public static BtmDepartureLinesTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early on a null parent, which would otherwise be both the inflate target and the root
    // passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent here, which is why bind searches parent for them.
    inflater.inflate(R.layout.btm_departure_lines_tab_view, parent);
    return bind(parent);
  }
}
