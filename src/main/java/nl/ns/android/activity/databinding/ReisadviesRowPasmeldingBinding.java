/*
 * Binds the two views of the reisadvies_row_pasmelding layout, the text view meldingTekst and the
 * plain view rulerTop. inflate adds the layout into parent and binds parent. bind returns a
 * binding only when both ids resolve.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ReisadviesRowPasmeldingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewExtended meldingTekst;

  @NonNull
  public final View rulerTop;

  private ReisadviesRowPasmeldingBinding(@NonNull View rootView,
      @NonNull TextViewExtended meldingTekst, @NonNull View rulerTop) {
    this.rootView = rootView;
    this.meldingTekst = meldingTekst;
    this.rulerTop = rulerTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReisadviesRowPasmeldingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // parent receives the inflated views and then serves as the binding's root.
    inflater.inflate(R.layout.reisadvies_row_pasmelding, parent);
    return bind(parent);
  }

  @NonNull
  public static ReisadviesRowPasmeldingBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing; id then names that view.
    int id;
    missingId: {
      // meldingTekst is tried first, so if both views are missing the exception names
      // meldingTekst.
      id = R.id.meldingTekst;
      TextViewExtended meldingTekst = rootView.findViewById(id);
      if (meldingTekst == null) {
        break missingId;
      }

      id = R.id.rulerTop;
      View rulerTop = rootView.findViewById(id);
      if (rulerTop == null) {
        break missingId;
      }

      return new ReisadviesRowPasmeldingBinding(rootView, meldingTekst, rulerTop);
    }
    // Reached only through a break, so id holds the id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
