/*
 * Holds the single icon view of a card layout. inflate merges the layout into a required parent
 * and binds that parent as root. bind throws when no icon view is found under the root.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;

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
  public static MijnnsGreenwheelsWidgetBinding bind(@NonNull View rootView) {
    // With only one lookup, a break can only mean icon was not found, so the message names icon
    // every time.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      return new MijnnsGreenwheelsWidgetBinding(rootView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MijnnsGreenwheelsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The parent becomes the root, so getRoot returns the caller's ViewGroup rather than a view
    // from this layout.
    inflater.inflate(R.layout.mijnns_greenwheels_widget, parent);
    return bind(parent);
  }
}
