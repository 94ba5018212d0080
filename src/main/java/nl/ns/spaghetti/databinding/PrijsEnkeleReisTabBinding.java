/*
 * Binds the prijs_enkele_reis_tab layout to seven typed views: six price TextViews in first and
 * second class variants and the RelativeLayout prijsRegel. inflate requires a parent, adds the
 * layout's views into it and binds against that parent, so the binding has no root of its own and
 * getRoot returns the parent. bind looks up every child in a fixed order and throws on the first
 * one that is absent, so a constructed binding always has all seven references.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class PrijsEnkeleReisTabBinding implements ViewBinding {
  /**
   * The root is a plain View because it is the parent given to inflate, or any view passed to
   * bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView prijsEersteKlas20;

  @NonNull
  public final TextView prijsEersteKlas40;

  @NonNull
  public final TextView prijsEersteKlasVol;

  /**
   * prijsRegel is the one child typed as RelativeLayout. A view with this ID must be a
   * RelativeLayout or the typed lookup fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout prijsRegel;

  @NonNull
  public final TextView prijsTweedeKlas20;

  @NonNull
  public final TextView prijsTweedeKlas40;

  @NonNull
  public final TextView prijsTweedeKlasVol;

  private PrijsEnkeleReisTabBinding(@NonNull View rootView, @NonNull TextView prijsEersteKlas20,
      @NonNull TextView prijsEersteKlas40, @NonNull TextView prijsEersteKlasVol,
      @NonNull RelativeLayout prijsRegel, @NonNull TextView prijsTweedeKlas20,
      @NonNull TextView prijsTweedeKlas40, @NonNull TextView prijsTweedeKlasVol) {
    this.rootView = rootView;
    this.prijsEersteKlas20 = prijsEersteKlas20;
    this.prijsEersteKlas40 = prijsEersteKlas40;
    this.prijsEersteKlasVol = prijsEersteKlasVol;
    this.prijsRegel = prijsRegel;
    this.prijsTweedeKlas20 = prijsTweedeKlas20;
    this.prijsTweedeKlas40 = prijsTweedeKlas40;
    this.prijsTweedeKlasVol = prijsTweedeKlasVol;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrijsEnkeleReisTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check is needed because @NonNull is only an annotation. Without it, a null parent would
    // fail inside the inflater instead of with the clear "parent" message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent attaches the layout's views to it, so they become part of parent's
    // hierarchy directly.
    inflater.inflate(R.layout.prijs_enkele_reis_tab, parent);
    // The binding root is the parent itself, so the lookups in bind search the whole subtree under
    // parent.
    return bind(parent);
  }

  @NonNull
  public static PrijsEnkeleReisTabBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run first class (20, 40, Vol), then prijsRegel, then second class (20, 40, Vol).
    // This order decides which ID is reported when several are missing.
    missingId: {
      id = R.id.prijsEersteKlas20;
      TextView prijsEersteKlas20 = ViewBindings.findChildViewById(rootView, id);
      if (prijsEersteKlas20 == null) {
        break missingId;
      }

      id = R.id.prijsEersteKlas40;
      TextView prijsEersteKlas40 = ViewBindings.findChildViewById(rootView, id);
      if (prijsEersteKlas40 == null) {
        break missingId;
      }

      id = R.id.prijsEersteKlasVol;
      TextView prijsEersteKlasVol = ViewBindings.findChildViewById(rootView, id);
      if (prijsEersteKlasVol == null) {
        break missingId;
      }

      id = R.id.prijsRegel;
      RelativeLayout prijsRegel = ViewBindings.findChildViewById(rootView, id);
      if (prijsRegel == null) {
        break missingId;
      }

      id = R.id.prijsTweedeKlas20;
      TextView prijsTweedeKlas20 = ViewBindings.findChildViewById(rootView, id);
      if (prijsTweedeKlas20 == null) {
        break missingId;
      }

      id = R.id.prijsTweedeKlas40;
      TextView prijsTweedeKlas40 = ViewBindings.findChildViewById(rootView, id);
      if (prijsTweedeKlas40 == null) {
        break missingId;
      }

      id = R.id.prijsTweedeKlasVol;
      TextView prijsTweedeKlasVol = ViewBindings.findChildViewById(rootView, id);
      if (prijsTweedeKlasVol == null) {
        break missingId;
      }

      // All seven lookups have succeeded by this point; rootView is passed through without any
      // cast.
      return new PrijsEnkeleReisTabBinding(rootView, prijsEersteKlas20, prijsEersteKlas40,
          prijsEersteKlasVol, prijsRegel, prijsTweedeKlas20, prijsTweedeKlas40,
          prijsTweedeKlasVol);
    }
    // For example, if prijsRegel is absent, id still holds R.id.prijsRegel, and the message ends
    // with id/prijsRegel even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
