/*
 * Binds the five child views of the reisadvies_row_melding layout into final fields. inflate adds
 * the layout's views into the given parent and binds that parent as the root. bind can also be
 * called on any view that already holds these children. It throws, naming the first ID it cannot
 * find.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class ReisadviesRowMeldingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView meldingTekst;

  @NonNull
  public final View rulerTop;

  @NonNull
  public final View warningBar;

  private ReisadviesRowMeldingBinding(@NonNull View rootView, @NonNull ImageView arrow,
      @NonNull ImageView icon, @NonNull TextView meldingTekst, @NonNull View rulerTop,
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
    // Explicit runtime guard, since @NonNull alone does not stop a null from arriving.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater attaches the new views to parent, which is why bind receives parent and not the
    // value inflate returns.
    inflater.inflate(R.layout.reisadvies_row_melding, parent);
    return bind(parent);
  }

  @NonNull
  public static ReisadviesRowMeldingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // IDs are checked in the order arrow, icon, meldingTekst, rulerTop, warningBar. If both icon
    // and warningBar are absent, the message names icon, because the block exits at the first
    // miss.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.meldingTekst;
      TextView meldingTekst = ViewBindings.findChildViewById(rootView, id);
      if (meldingTekst == null) {
        break missingId;
      }

      id = R.id.rulerTop;
      View rulerTop = ViewBindings.findChildViewById(rootView, id);
      if (rulerTop == null) {
        break missingId;
      }

      id = R.id.warningBar;
      View warningBar = ViewBindings.findChildViewById(rootView, id);
      if (warningBar == null) {
        break missingId;
      }

      return new ReisadviesRowMeldingBinding(rootView, arrow, icon, meldingTekst, rulerTop,
          warningBar);
    }
    // Resolves the ID recorded just before the failing lookup into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
