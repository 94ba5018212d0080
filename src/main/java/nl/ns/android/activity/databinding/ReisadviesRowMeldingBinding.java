/*
 * Binds the five views of the reisadvies_row_melding layout: an ArrowView, an icon, the text view
 * meldingTekst and two plain views, rulerTop and warningBar. inflate adds the layout to the parent
 * and binds the parent itself. bind builds the binding only when every id resolves.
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
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ReisadviesRowMeldingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ArrowView arrow;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextViewExtended meldingTekst;

  @NonNull
  public final View rulerTop;

  @NonNull
  public final View warningBar;

  private ReisadviesRowMeldingBinding(@NonNull View rootView, @NonNull ArrowView arrow,
      @NonNull ImageView icon, @NonNull TextViewExtended meldingTekst, @NonNull View rulerTop,
      @NonNull View warningBar) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.icon = icon;
    this.meldingTekst = meldingTekst;
    this.rulerTop = rulerTop;
    this.warningBar = warningBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReisadviesRowMeldingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before inflation.
    Objects.requireNonNull(parent, "parent");
    // The inflated views join parent directly, so parent, not a view from the layout, becomes the
    // result of getRoot.
    inflater.inflate(R.layout.reisadvies_row_melding, parent);
    return bind(parent);
  }

  @NonNull
  public static ReisadviesRowMeldingBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing; id then names that view.
    int id;
    missingId: {
      id = R.id.arrow;
      ArrowView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.meldingTekst;
      TextViewExtended meldingTekst = rootView.findViewById(id);
      if (meldingTekst == null) {
        break missingId;
      }

      // rulerTop and warningBar are taken as plain View, so only their presence is checked, not
      // their type.
      id = R.id.rulerTop;
      View rulerTop = rootView.findViewById(id);
      if (rulerTop == null) {
        break missingId;
      }

      id = R.id.warningBar;
      View warningBar = rootView.findViewById(id);
      if (warningBar == null) {
        break missingId;
      }

      // Reached only after all five lookups found a view.
      return new ReisadviesRowMeldingBinding(rootView, arrow, icon, meldingTekst, rulerTop,
          warningBar);
    }
    // The message ends with the resource name of the first absent id; if arrow and warningBar are
    // both missing, it names arrow.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
