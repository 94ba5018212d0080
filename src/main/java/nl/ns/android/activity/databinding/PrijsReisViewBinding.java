/*
 * Holds typed references to the fifteen views of the prijs_reis_view layout, which is inflated
 * straight into a parent supplied by the caller. inflate puts the layout into that parent and then
 * binds the parent itself, so getRoot returns the parent and every lookup runs over the parent's
 * whole subtree. bind can also be called on a parent that already holds these views. It either
 * finds all fifteen IDs or throws, naming the first one that is missing.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.overview.views.NsButton;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class PrijsReisViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView alleTarieven;

  @NonNull
  public final ArrowView arrowView;

  @NonNull
  public final LinearLayout buttonHolder;

  @NonNull
  public final RelativeLayout buySupplement;

  @NonNull
  public final TextView buySupplementLabel;

  @NonNull
  public final NsButton buyTicketButton;

  @NonNull
  public final RelativeLayout holder;

  @NonNull
  public final AppCompatTextView noTicketsExplanation;

  @NonNull
  public final LinearLayout prijsHolder;

  @NonNull
  public final TextViewExtended prijsSoortLabel;

  @NonNull
  public final TextViewExtended toeslag;

  @NonNull
  public final TextViewExtended toeslagLabel;

  /**
   * Looked up as a plain View, so any view type carrying this ID is accepted.
   */
  @NonNull
  public final View toeslagSeparator;

  @NonNull
  public final TextViewExtended tweedeKlasVol;

  @NonNull
  public final AppCompatTextView unknownPrice;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private PrijsReisViewBinding(@NonNull View rootView, @NonNull TextView alleTarieven,
      @NonNull ArrowView arrowView, @NonNull LinearLayout buttonHolder,
      @NonNull RelativeLayout buySupplement, @NonNull TextView buySupplementLabel,
      @NonNull NsButton buyTicketButton, @NonNull RelativeLayout holder,
      @NonNull AppCompatTextView noTicketsExplanation, @NonNull LinearLayout prijsHolder,
      @NonNull TextViewExtended prijsSoortLabel, @NonNull TextViewExtended toeslag,
      @NonNull TextViewExtended toeslagLabel, @NonNull View toeslagSeparator,
      @NonNull TextViewExtended tweedeKlasVol, @NonNull AppCompatTextView unknownPrice) {
    this.rootView = rootView;
    this.alleTarieven = alleTarieven;
    this.arrowView = arrowView;
    this.buttonHolder = buttonHolder;
    this.buySupplement = buySupplement;
    this.buySupplementLabel = buySupplementLabel;
    this.buyTicketButton = buyTicketButton;
    this.holder = holder;
    this.noTicketsExplanation = noTicketsExplanation;
    this.prijsHolder = prijsHolder;
    this.prijsSoortLabel = prijsSoortLabel;
    this.toeslag = toeslag;
    this.toeslagLabel = toeslagLabel;
    this.toeslagSeparator = toeslagSeparator;
    this.tweedeKlasVol = tweedeKlasVol;
    this.unknownPrice = unknownPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrijsReisViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here, with a message naming parent. There is no inflate overload without
    // a parent in this class.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to the parent because the parent is non-null, so the views
    // are already in place when bind runs. The returned view is not used.
    inflater.inflate(R.layout.prijs_reis_view, parent);
    // Binds the parent, not an inflated child. findViewById searches the parent and all its
    // descendants, so another view in the parent with one of these IDs could be the one matched.
    return bind(parent);
  }

  @NonNull
  public static PrijsReisViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The order of the checks decides which ID is reported when several are missing. With both
    // holder and toeslag absent, the error names holder.
    missingId: {
      id = R.id.alleTarieven;
      TextView alleTarieven = rootView.findViewById(id);
      if (alleTarieven == null) {
        break missingId;
      }

      id = R.id.arrowView;
      ArrowView arrowView = rootView.findViewById(id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.buttonHolder;
      LinearLayout buttonHolder = rootView.findViewById(id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.buySupplement;
      RelativeLayout buySupplement = rootView.findViewById(id);
      if (buySupplement == null) {
        break missingId;
      }

      id = R.id.buySupplementLabel;
      TextView buySupplementLabel = rootView.findViewById(id);
      if (buySupplementLabel == null) {
        break missingId;
      }

      id = R.id.buyTicketButton;
      NsButton buyTicketButton = rootView.findViewById(id);
      if (buyTicketButton == null) {
        break missingId;
      }

      id = R.id.holder;
      RelativeLayout holder = rootView.findViewById(id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.noTicketsExplanation;
      AppCompatTextView noTicketsExplanation = rootView.findViewById(id);
      if (noTicketsExplanation == null) {
        break missingId;
      }

      id = R.id.prijsHolder;
      LinearLayout prijsHolder = rootView.findViewById(id);
      if (prijsHolder == null) {
        break missingId;
      }

      id = R.id.prijsSoortLabel;
      TextViewExtended prijsSoortLabel = rootView.findViewById(id);
      if (prijsSoortLabel == null) {
        break missingId;
      }

      id = R.id.toeslag;
      TextViewExtended toeslag = rootView.findViewById(id);
      if (toeslag == null) {
        break missingId;
      }

      id = R.id.toeslagLabel;
      TextViewExtended toeslagLabel = rootView.findViewById(id);
      if (toeslagLabel == null) {
        break missingId;
      }

      id = R.id.toeslagSeparator;
      View toeslagSeparator = rootView.findViewById(id);
      if (toeslagSeparator == null) {
        break missingId;
      }

      id = R.id.tweedeKlasVol;
      TextViewExtended tweedeKlasVol = rootView.findViewById(id);
      if (tweedeKlasVol == null) {
        break missingId;
      }

      id = R.id.unknownPrice;
      AppCompatTextView unknownPrice = rootView.findViewById(id);
      if (unknownPrice == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View, so any parent type is
      // accepted.
      return new PrijsReisViewBinding(rootView, alleTarieven, arrowView, buttonHolder, buySupplement,
          buySupplementLabel, buyTicketButton, holder, noTicketsExplanation, prijsHolder,
          prijsSoortLabel, toeslag, toeslagLabel, toeslagSeparator, tweedeKlasVol, unknownPrice);
    }
    // Reached only through a break, with id holding the first missing ID, which is resolved to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
