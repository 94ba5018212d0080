/*
 * Holds typed references to seven views of a card settings layout: an icon and several labels
 * inside a RelativeLayout container. bind looks each view up by id under the given root and builds
 * the instance only when every lookup succeeds; otherwise it throws. inflate adds the layout's
 * views directly into a required parent and then binds against that parent, so the parent becomes
 * the root.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class MijnnsCardsettingsWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatImageView iconFavorite;

  @NonNull
  public final TextViewExtended labelDeleteCard;

  @NonNull
  public final TextViewExtended labelDisplayName;

  @NonNull
  public final TextViewExtended labelDisplayNameDescription;

  @NonNull
  public final TextViewExtended labelMakeFavorite;

  @NonNull
  public final TextViewExtended labelNotificatie;

  private MijnnsCardsettingsWidgetBinding(@NonNull View rootView,
      @NonNull RelativeLayout container, @NonNull AppCompatImageView iconFavorite,
      @NonNull TextViewExtended labelDeleteCard, @NonNull TextViewExtended labelDisplayName,
      @NonNull TextViewExtended labelDisplayNameDescription,
      @NonNull TextViewExtended labelMakeFavorite, @NonNull TextViewExtended labelNotificatie) {
    this.rootView = rootView;
    this.container = container;
    this.iconFavorite = iconFavorite;
    this.labelDeleteCard = labelDeleteCard;
    this.labelDisplayName = labelDisplayName;
    this.labelDisplayNameDescription = labelDisplayNameDescription;
    this.labelMakeFavorite = labelMakeFavorite;
    this.labelNotificatie = labelNotificatie;
  }

  @Override
  @NonNull
  public View getRoot() {
    // When built by inflate, this is the caller's parent and not a view from this layout, so
    // changes to it affect everything else in that parent too.
    return rootView;
  }

  @NonNull
  public static MijnnsCardsettingsWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // The lookups run in a fixed order and id is overwritten before each one, so at a break it
      // holds the failing id. With both icon_favorite and labelDeleteCard absent, only
      // icon_favorite is named.
      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon_favorite;
      AppCompatImageView iconFavorite = rootView.findViewById(id);
      if (iconFavorite == null) {
        break missingId;
      }

      id = R.id.labelDeleteCard;
      TextViewExtended labelDeleteCard = rootView.findViewById(id);
      if (labelDeleteCard == null) {
        break missingId;
      }

      id = R.id.labelDisplayName;
      TextViewExtended labelDisplayName = rootView.findViewById(id);
      if (labelDisplayName == null) {
        break missingId;
      }

      id = R.id.labelDisplayNameDescription;
      TextViewExtended labelDisplayNameDescription = rootView.findViewById(id);
      if (labelDisplayNameDescription == null) {
        break missingId;
      }

      id = R.id.labelMakeFavorite;
      TextViewExtended labelMakeFavorite = rootView.findViewById(id);
      if (labelMakeFavorite == null) {
        break missingId;
      }

      id = R.id.labelNotificatie;
      TextViewExtended labelNotificatie = rootView.findViewById(id);
      if (labelNotificatie == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view, which keeps every @NonNull field
      // true.
      return new MijnnsCardsettingsWidgetBinding(rootView, container, iconFavorite,
          labelDeleteCard, labelDisplayName, labelDisplayNameDescription, labelMakeFavorite,
          labelNotificatie);
    }
    // getResourceName turns the numeric id into a readable resource name for the message. Throwing
    // here means a partly filled binding is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MijnnsCardsettingsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout needs a parent to merge into, so a null parent fails here instead of inside the
    // inflater.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this inflate overload attaches the views to it. bind then searches
    // the whole parent, so a view with the same id that was already under parent may be matched
    // instead.
    inflater.inflate(R.layout.mijnns_cardsettings_widget, parent);
    return bind(parent);
  }
}
