/*
 * Gives typed access to a loader and a places RecyclerView inside a detail layout. inflate
 * requires a parent, adds the layout's children to it and binds the parent. bind succeeds only
 * when both ids are found beneath the given root.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.common.legacy.ui.views.loader.MultiLoader;
import nl.ns.spaghetti.R;

public final class VertrektijdenStationDetailViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MultiLoader loader;

  @NonNull
  public final RecyclerView places;

  private VertrektijdenStationDetailViewBinding(@NonNull View rootView,
      @NonNull MultiLoader loader, @NonNull RecyclerView places) {
    this.rootView = rootView;
    this.loader = loader;
    this.places = places;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VertrektijdenStationDetailViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // loader is looked up before places, so the exception names loader whenever both are missing.
    missingId: {
      id = R.id.loader;
      MultiLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.places;
      RecyclerView places = ViewBindings.findChildViewById(rootView, id);
      if (places == null) {
        break missingId;
      }

      return new VertrektijdenStationDetailViewBinding(rootView, loader, places);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VertrektijdenStationDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // bind receives parent rather than a separate inflated view, so each id is matched by
    // searching everything parent holds, including views it already contained.
    inflater.inflate(R.layout.vertrektijden_station_detail_view, parent);
    return VertrektijdenStationDetailViewBinding.bind(parent);
  }
}
