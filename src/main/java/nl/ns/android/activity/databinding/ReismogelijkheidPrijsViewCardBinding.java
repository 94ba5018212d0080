/*
 * Wraps the price-card layout and exposes its nine required child views as final fields, so
 * callers can reach them without repeated lookups. Callers either inflate the layout through one
 * of the two inflate methods, which both end in bind, or pass an already inflated view straight to
 * bind. bind looks up each child by id in a fixed order. It throws on the first one that is
 * absent, naming that id's resource; otherwise it builds an immutable binding whose getRoot
 * returns the top-level LinearLayout.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.prijzen.extra.NsiBuyTicketView;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.PrijsReisView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ReismogelijkheidPrijsViewCardBinding implements ViewBinding {
  /**
   * Typed as LinearLayout rather than View, so the overridden getRoot can return the concrete
   * layout type and callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NsiBuyTicketView nsiBuyTicketView;

  @NonNull
  public final ImageView ovChipBannerImage;

  @NonNull
  public final TextViewExtended ovChipBannerPrice;

  @NonNull
  public final TextViewExtended ovChipBannerPriceType;

  @NonNull
  public final TextViewExtended ovChipBannerSupplement;

  @NonNull
  public final TextViewExtended ovChipBannerSupplementLabel;

  @NonNull
  public final TextViewExtended ovChipBannerText;

  @NonNull
  public final ConstraintLayout ovChipcardPossible;

  @NonNull
  public final PrijsReisView priceView;

  private ReismogelijkheidPrijsViewCardBinding(@NonNull LinearLayout rootView,
      @NonNull NsiBuyTicketView nsiBuyTicketView, @NonNull ImageView ovChipBannerImage,
      @NonNull TextViewExtended ovChipBannerPrice, @NonNull TextViewExtended ovChipBannerPriceType,
      @NonNull TextViewExtended ovChipBannerSupplement,
      @NonNull TextViewExtended ovChipBannerSupplementLabel,
      @NonNull TextViewExtended ovChipBannerText, @NonNull ConstraintLayout ovChipcardPossible,
      @NonNull PrijsReisView priceView) {
    this.rootView = rootView;
    this.nsiBuyTicketView = nsiBuyTicketView;
    this.ovChipBannerImage = ovChipBannerImage;
    this.ovChipBannerPrice = ovChipBannerPrice;
    this.ovChipBannerPriceType = ovChipBannerPriceType;
    this.ovChipBannerSupplement = ovChipBannerSupplement;
    this.ovChipBannerSupplementLabel = ovChipBannerSupplementLabel;
    this.ovChipBannerText = ovChipBannerText;
    this.ovChipcardPossible = ovChipcardPossible;
    this.priceView = priceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReismogelijkheidPrijsViewCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the result is a detached view, and its root's layout
    // parameters are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReismogelijkheidPrijsViewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply the root's layout
    // parameters. Attaching is done separately below, so the view passed to bind is always the
    // layout's own root and never the parent.
    View root = inflater.inflate(R.layout.reismogelijkheid_prijs_view_card, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReismogelijkheidPrijsViewCardBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it still holds the id of the view that was
    // not found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw below, so
    // a binding is built only when every lookup succeeded.
    missingId: {
      id = R.id.nsiBuyTicketView;
      NsiBuyTicketView nsiBuyTicketView = rootView.findViewById(id);
      if (nsiBuyTicketView == null) {
        break missingId;
      }

      id = R.id.ovChipBannerImage;
      ImageView ovChipBannerImage = rootView.findViewById(id);
      if (ovChipBannerImage == null) {
        break missingId;
      }

      id = R.id.ovChipBannerPrice;
      TextViewExtended ovChipBannerPrice = rootView.findViewById(id);
      if (ovChipBannerPrice == null) {
        break missingId;
      }

      id = R.id.ovChipBannerPriceType;
      TextViewExtended ovChipBannerPriceType = rootView.findViewById(id);
      if (ovChipBannerPriceType == null) {
        break missingId;
      }

      id = R.id.ovChipBannerSupplement;
      TextViewExtended ovChipBannerSupplement = rootView.findViewById(id);
      if (ovChipBannerSupplement == null) {
        break missingId;
      }

      id = R.id.ovChipBannerSupplementLabel;
      TextViewExtended ovChipBannerSupplementLabel = rootView.findViewById(id);
      if (ovChipBannerSupplementLabel == null) {
        break missingId;
      }

      id = R.id.ovChipBannerText;
      TextViewExtended ovChipBannerText = rootView.findViewById(id);
      if (ovChipBannerText == null) {
        break missingId;
      }

      id = R.id.ovChipcardPossible;
      ConstraintLayout ovChipcardPossible = rootView.findViewById(id);
      if (ovChipcardPossible == null) {
        break missingId;
      }

      id = R.id.priceView;
      PrijsReisView priceView = rootView.findViewById(id);
      if (priceView == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; if bind is given a view of another type, a
      // ClassCastException is raised here after all lookups pass.
      return new ReismogelijkheidPrijsViewCardBinding((LinearLayout) rootView, nsiBuyTicketView,
          ovChipBannerImage, ovChipBannerPrice, ovChipBannerPriceType, ovChipBannerSupplement,
          ovChipBannerSupplementLabel, ovChipBannerText, ovChipcardPossible, priceView);
    }
    // getResourceName turns the numeric id into its "package:type/entry" form. For example, if
    // only the last lookup fails, the message ends in "id/priceView" instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
