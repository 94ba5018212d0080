/*
 * Binds the mijnns_cardsettings_widget layout after inflating it into a parent supplied by the
 * caller, then finds the container, the delete-card button container, the favourite icon and five
 * text labels within that parent. All eight views are required: bind stops at the first one it
 * cannot find and throws a NullPointerException carrying that view's resource name. Because the
 * layout goes into the parent, the parent becomes the binding's root. bind can also be called on
 * any view that already holds these ids below it.
 */
package nl.ns.component.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.widgets.R;

public final class MijnnsCardsettingsWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout deleteCardButtonContainer;

  @NonNull
  public final ImageView iconFavorite;

  @NonNull
  public final TextView labelDeleteCard;

  @NonNull
  public final TextView labelDisplayName;

  @NonNull
  public final TextView labelDisplayNameDescription;

  @NonNull
  public final TextView labelMakeFavorite;

  @NonNull
  public final TextView labelNotificatie;

  private MijnnsCardsettingsWidgetBinding(@NonNull View rootView,
      @NonNull RelativeLayout container, @NonNull LinearLayout deleteCardButtonContainer,
      @NonNull ImageView iconFavorite, @NonNull TextView labelDeleteCard,
      @NonNull TextView labelDisplayName, @NonNull TextView labelDisplayNameDescription,
      @NonNull TextView labelMakeFavorite, @NonNull TextView labelNotificatie) {
    this.rootView = rootView;
    this.container = container;
    this.deleteCardButtonContainer = deleteCardButtonContainer;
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
    return rootView;
  }

  @NonNull
  public static MijnnsCardsettingsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a caller from passing null; this check fails with the
    // name parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent and returns parent, so the binding
    // is built from parent rather than from the return value.
    inflater.inflate(R.layout.mijnns_cardsettings_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static MijnnsCardsettingsWidgetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // Each failed lookup jumps straight to the error path, with id holding the view that was not
    // found. For example, a layout that has container, delete_card_button_container and
    // icon_favorite but no labelDeleteCard is reported as missing labelDeleteCard, and the later
    // labels are never looked up.
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.delete_card_button_container;
      LinearLayout deleteCardButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteCardButtonContainer == null) {
        break missingId;
      }

      id = R.id.icon_favorite;
      ImageView iconFavorite = ViewBindings.findChildViewById(rootView, id);
      if (iconFavorite == null) {
        break missingId;
      }

      id = R.id.labelDeleteCard;
      TextView labelDeleteCard = ViewBindings.findChildViewById(rootView, id);
      if (labelDeleteCard == null) {
        break missingId;
      }

      id = R.id.labelDisplayName;
      TextView labelDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (labelDisplayName == null) {
        break missingId;
      }

      id = R.id.labelDisplayNameDescription;
      TextView labelDisplayNameDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelDisplayNameDescription == null) {
        break missingId;
      }

      id = R.id.labelMakeFavorite;
      TextView labelMakeFavorite = ViewBindings.findChildViewById(rootView, id);
      if (labelMakeFavorite == null) {
        break missingId;
      }

      id = R.id.labelNotificatie;
      TextView labelNotificatie = ViewBindings.findChildViewById(rootView, id);
      if (labelNotificatie == null) {
        break missingId;
      }

      return new MijnnsCardsettingsWidgetBinding(rootView, container, deleteCardButtonContainer,
          iconFavorite, labelDeleteCard, labelDisplayName, labelDisplayNameDescription,
          labelMakeFavorite, labelNotificatie);
    }
    // getResourceName turns the numeric id into its package, type and entry name, so the message
    // points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
