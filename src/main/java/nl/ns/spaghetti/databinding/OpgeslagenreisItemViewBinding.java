/*
 * Gives typed access to the child views of the saved-trip item layout, which is inflated straight
 * into a parent the caller supplies. inflate loads the layout into that parent and passes the
 * parent to bind. bind looks up each required child by id in a fixed order, then either returns a
 * binding holding all eight views or throws, naming the first id it could not find. The binding
 * keeps no state beyond these final references, and getRoot returns the parent itself.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.mytrips.savedtrips.OpgeslagenReisReismogelijkheidView;
import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.spaghetti.R;

public final class OpgeslagenreisItemViewBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate, or whatever view was given to bind; each child below
   * must be found beneath it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout cardHolder;

  @NonNull
  public final TextViewExtended contextMenu;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextViewExtended meldingenInstellenLabel;

  @NonNull
  public final SwitchCompat notificationSwitch;

  @NonNull
  public final OpgeslagenReisReismogelijkheidView reismogelijkheid;

  @NonNull
  public final View separator;

  @NonNull
  public final RelativeLayout tripNotifications;

  /**
   * Private, so bind is the only way to build an instance, and bind reaches this call only after
   * every lookup has succeeded, which keeps all fields non-null.
   */
  private OpgeslagenreisItemViewBinding(@NonNull View rootView, @NonNull LinearLayout cardHolder,
      @NonNull TextViewExtended contextMenu, @NonNull TextView date,
      @NonNull TextViewExtended meldingenInstellenLabel, @NonNull SwitchCompat notificationSwitch,
      @NonNull OpgeslagenReisReismogelijkheidView reismogelijkheid, @NonNull View separator,
      @NonNull RelativeLayout tripNotifications) {
    this.rootView = rootView;
    this.cardHolder = cardHolder;
    this.contextMenu = contextMenu;
    this.date = date;
    this.meldingenInstellenLabel = meldingenInstellenLabel;
    this.notificationSwitch = notificationSwitch;
    this.reismogelijkheid = reismogelijkheid;
    this.separator = separator;
    this.tripNotifications = tripNotifications;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required because the layout is added to it rather than returned as a root of its
   * own; a null parent is rejected before any inflation.
   */
  @NonNull
  public static OpgeslagenreisItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so parent becomes the root that
    // bind searches, and the returned view is not needed.
    inflater.inflate(R.layout.opgeslagenreis_item_view, parent);
    return bind(parent);
  }

  /**
   * Also usable on a parent that already holds this layout's views. Each lookup casts to the
   * declared type, so an id on a different view class fails with a ClassCastException rather than
   * the message below.
   */
  @NonNull
  public static OpgeslagenreisItemViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    // Lookups run in field order, so if both date and separator are missing, only date is
    // reported; separator shows up once date is present.
    missingId: {
      id = R.id.cardHolder;
      LinearLayout cardHolder = ViewBindings.findChildViewById(rootView, id);
      if (cardHolder == null) {
        break missingId;
      }

      id = R.id.contextMenu;
      TextViewExtended contextMenu = ViewBindings.findChildViewById(rootView, id);
      if (contextMenu == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.meldingenInstellenLabel;
      TextViewExtended meldingenInstellenLabel = ViewBindings.findChildViewById(rootView, id);
      if (meldingenInstellenLabel == null) {
        break missingId;
      }

      id = R.id.notificationSwitch;
      SwitchCompat notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.reismogelijkheid;
      OpgeslagenReisReismogelijkheidView reismogelijkheid = ViewBindings.findChildViewById(rootView, id);
      if (reismogelijkheid == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tripNotifications;
      RelativeLayout tripNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tripNotifications == null) {
        break missingId;
      }

      return new OpgeslagenreisItemViewBinding(rootView, cardHolder, contextMenu, date,
          meldingenInstellenLabel, notificationSwitch, reismogelijkheid, separator,
          tripNotifications);
    }
    // id still holds the value set before the failed lookup, e.g. R.id.contextMenu if cardHolder
    // was found but contextMenu was not, and getResourceName turns it into a readable name ending
    // in id/contextMenu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
