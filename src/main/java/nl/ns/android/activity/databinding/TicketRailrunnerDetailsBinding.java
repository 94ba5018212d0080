/*
 * Wraps the arrow, icon and name views of ticket_railrunner_details after inflating that layout
 * into a caller's parent. inflate attaches the views to parent and hands parent to bind. bind
 * resolves the three ids in order and throws a NullPointerException naming the first one it cannot
 * find. The binding then keeps parent as its root.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.TextViewExtended;

/**
 * A view, representing the XML view `ticket_railrunner_details.xml`, with the type-safe binding.
 */
public final class TicketRailrunnerDetailsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ArrowView arrowView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextViewExtended name;

  /**
   * Only bind calls this, and only after confirming that every view it passes is non-null.
   */
  private TicketRailrunnerDetailsBinding(@NonNull View rootView, @NonNull ArrowView arrowView,
      @NonNull AppCompatImageView icon, @NonNull TextViewExtended name) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketRailrunnerDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // Lookup order is arrowView, icon, name; with icon and name both missing, only icon is named
      // in the exception.
      id = R.id.arrowView;
      ArrowView arrowView = rootView.findViewById(id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextViewExtended name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new TicketRailrunnerDetailsBinding(rootView, arrowView, icon, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TicketRailrunnerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with a NullPointerException carrying the message "parent", before
    // anything is inflated or searched.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.ticket_railrunner_details, parent);
    return bind(parent);
  }
}
