/*
 * Binds the lone icon ImageView of R.layout.mijnns_greenwheels_widget, which is inflated straight
 * into a parent that becomes the binding's root.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class MijnnsGreenwheelsWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  private MijnnsGreenwheelsWidgetBinding(@NonNull View rootView, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MijnnsGreenwheelsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the layout's views to parent, so bind must search parent rather than a separate root.
    inflater.inflate(R.layout.mijnns_greenwheels_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static MijnnsGreenwheelsWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      // Looks only beneath rootView, so rootView itself carrying R.id.icon would not satisfy the
      // lookup.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new MijnnsGreenwheelsWidgetBinding(rootView, icon);
    }
    // Only reached when icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
