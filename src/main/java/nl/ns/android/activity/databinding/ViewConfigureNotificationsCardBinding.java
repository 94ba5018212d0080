/*
 * Binds the children of the view_configure_notifications_card layout to typed public fields so
 * callers skip their own lookups. inflate adds the layout straight into a caller-supplied parent
 * and then calls bind on that parent. bind searches it for seven required IDs and throws a
 * NullPointerException naming the first one it cannot find.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ViewConfigureNotificationsCardBinding implements ViewBinding {
  /**
   * Holds exactly the view given to bind; after inflate this is the caller's parent ViewGroup, not
   * a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View buttonSeparator;

  @NonNull
  public final LinearLayout holder;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextViewExtended infoText;

  @NonNull
  public final RelativeLayout notNow;

  @NonNull
  public final RelativeLayout save;

  @NonNull
  public final View separator;

  private ViewConfigureNotificationsCardBinding(@NonNull View rootView,
      @NonNull View buttonSeparator, @NonNull LinearLayout holder, @NonNull ImageView icon,
      @NonNull TextViewExtended infoText, @NonNull RelativeLayout notNow,
      @NonNull RelativeLayout save, @NonNull View separator) {
    this.rootView = rootView;
    this.buttonSeparator = buttonSeparator;
    this.holder = holder;
    this.icon = icon;
    this.infoText = infoText;
    this.notNow = notNow;
    this.save = save;
    this.separator = separator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConfigureNotificationsCardBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that, after a break, it still holds the ID whose lookup
    // returned null.
    int id;
    missingId: {
      id = R.id.buttonSeparator;
      View buttonSeparator = rootView.findViewById(id);
      if (buttonSeparator == null) {
        break missingId;
      }

      id = R.id.holder;
      LinearLayout holder = rootView.findViewById(id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextViewExtended infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.notNow;
      RelativeLayout notNow = rootView.findViewById(id);
      if (notNow == null) {
        break missingId;
      }

      id = R.id.save;
      RelativeLayout save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      return new ViewConfigureNotificationsCardBinding(rootView, buttonSeparator, holder,
          icon, infoText, notNow, save, separator);
    }
    // Reached only through a break; getResourceName turns the integer ID into its resource name so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewConfigureNotificationsCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is "parent", before
    // anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, the inflater adds the layout's views to parent at
    // once.
    inflater.inflate(R.layout.view_configure_notifications_card, parent);
    // Lookups cover the whole parent subtree, so a view already in parent with one of these IDs
    // may be returned instead of the new one.
    return ViewConfigureNotificationsCardBinding.bind(parent);
  }
}
