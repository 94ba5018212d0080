/*
 * Binds the opgeslagenreis_item_view layout, which is inflated into a caller-supplied parent
 * instead of under a root of its own, exposing eight child views such as the card holder, the
 * notification switch and a separator. inflate attaches the layout to parent and then binds the
 * parent itself, so getRoot returns that parent. bind can also be called on any view that already
 * contains these IDs; its lookups run in a fixed order and the first absent ID aborts with a
 * NullPointerException naming it.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mytrips.opgeslagenreizen.OpgeslagenReisReismogelijkheidView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class OpgeslagenreisItemViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view bind received, typically the parent handed
   * to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout cardHolder;

  @NonNull
  public final TextViewExtended contextMenu;

  @NonNull
  public final TextViewExtended date;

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

  private OpgeslagenreisItemViewBinding(@NonNull View rootView, @NonNull LinearLayout cardHolder,
      @NonNull TextViewExtended contextMenu, @NonNull TextViewExtended date,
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

  @NonNull
  public static OpgeslagenreisItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first because the layout is attached to parent and parent is then searched; a null
    // parent fails here with the message parent instead of deeper in the inflater.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent, so the layout's views become children of parent
    // and bind must search parent to find them.
    inflater.inflate(R.layout.opgeslagenreis_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OpgeslagenreisItemViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID whose lookup failed.
    int id;
    // id is set before each lookup, so a break reports the exact view that failed; with date and
    // separator both absent, the message names date, which comes first.
    missingId: {
      id = R.id.cardHolder;
      LinearLayout cardHolder = (LinearLayout) rootView.findViewById(id);
      if (cardHolder == null) {
        break missingId;
      }

      id = R.id.contextMenu;
      TextViewExtended contextMenu = (TextViewExtended) rootView.findViewById(id);
      if (contextMenu == null) {
        break missingId;
      }

      id = R.id.date;
      TextViewExtended date = (TextViewExtended) rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.meldingenInstellenLabel;
      TextViewExtended meldingenInstellenLabel = (TextViewExtended) rootView.findViewById(id);
      if (meldingenInstellenLabel == null) {
        break missingId;
      }

      id = R.id.notificationSwitch;
      SwitchCompat notificationSwitch = (SwitchCompat) rootView.findViewById(id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.reismogelijkheid;
      OpgeslagenReisReismogelijkheidView reismogelijkheid = (OpgeslagenReisReismogelijkheidView) rootView.findViewById(id);
      if (reismogelijkheid == null) {
        break missingId;
      }

      id = R.id.separator;
      // separator is kept as a plain View, so no type mismatch can fail here; only its absence
      // aborts the bind.
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tripNotifications;
      RelativeLayout tripNotifications = (RelativeLayout) rootView.findViewById(id);
      if (tripNotifications == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any view type that contains all eight IDs can be
      // bound.
      return new OpgeslagenreisItemViewBinding(rootView, cardHolder, contextMenu, date,
          meldingenInstellenLabel, notificationSwitch, reismogelijkheid, separator,
          tripNotifications);
    }
    // getResourceName turns the failed numeric ID into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
