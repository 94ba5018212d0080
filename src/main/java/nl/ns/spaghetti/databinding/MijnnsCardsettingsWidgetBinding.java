/*
 * Collects the eight views of the card settings widget in R.layout.mijnns_cardsettings_widget: a
 * RelativeLayout container, a LinearLayout for the delete action, a favorite icon and five text
 * labels. inflate places the layout's views into the given parent and binds that parent, so the
 * binding has no root of its own. bind must find all eight ids under the root, in the order
 * listed, or it throws naming the first one absent.
 */
package nl.ns.spaghetti.databinding;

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

import nl.ns.spaghetti.R;

public final class MijnnsCardsettingsWidgetBinding implements ViewBinding {
  /**
   * Equals the parent passed to inflate, or the view given to bind directly. getRoot returns it
   * unchanged.
   */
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
    // Enforces the @NonNull contract at run time. Without a parent, the views would have nowhere
    // to attach and bind would have nothing to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attach flag, the inflater attaches the new views to parent.
    inflater.inflate(R.layout.mijnns_cardsettings_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static MijnnsCardsettingsWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, fetches the view, and breaks on null. For example, a layout without
    // labelMakeFavorite passes six lookups and breaks at the seventh, so labelNotificatie is never
    // looked up.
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

      // From here on the ids match the field names exactly, unlike the underscore ids above.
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
    // Builds the error text from the resource name of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
