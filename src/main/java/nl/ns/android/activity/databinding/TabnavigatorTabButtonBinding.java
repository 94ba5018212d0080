/*
 * Gives typed access to the badge, icon and label views of the tabnavigator_tab_button layout.
 * inflate puts the layout's views directly into a required parent and binds that parent. bind
 * looks the three views up in turn and builds the binding only when all of them exist; otherwise
 * it throws with the missing id's resource name.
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
import nl.ns.android.commonandroid.Badge;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class TabnavigatorTabButtonBinding implements ViewBinding {
  /**
   * After inflate this is the parent that was passed in, because bind is called on parent rather
   * than on a separately inflated root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Badge badge;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextViewExtended label;

  private TabnavigatorTabButtonBinding(@NonNull View rootView, @NonNull Badge badge,
      @NonNull ImageView icon, @NonNull TextViewExtended label) {
    this.rootView = rootView;
    this.badge = badge;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabnavigatorTabButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in the order badge, icon, label, and only the first absent one is reported: with
    // icon and label both missing, the message names icon.
    missingId: {
      id = R.id.badge;
      Badge badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextViewExtended label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      return new TabnavigatorTabButtonBinding(rootView, badge, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TabnavigatorTabButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent", since the views cannot exist without a container to
    // hold them.
    Objects.requireNonNull(parent, "parent");
    // A non-null root makes the inflater attach the layout's views to parent, which is why the
    // next line binds parent.
    inflater.inflate(R.layout.tabnavigator_tab_button, parent);
    return bind(parent);
  }
}
