/*
 * Binds the prijs_abonnementen_tab layout, whose views are inflated directly into a parent
 * supplied by the caller, to six typed child references. Unlike bindings that create their own
 * root, inflate needs a parent: it adds the layout's views to it and then binds against that
 * parent, so getRoot returns the parent itself. bind checks the six children in order and throws,
 * naming the first one it cannot find.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class PrijsAbonnementenTabBinding implements ViewBinding {
  /**
   * The root is a plain View rather than a layout type, because it is whatever parent or view was
   * passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView eersteKlasseLabel;

  /**
   * The filler is typed as View, so bind accepts a view of any class with the filler ID.
   */
  @NonNull
  public final View filler;

  @NonNull
  public final TextView monthTrajectVrij;

  @NonNull
  public final TextView monthTrajectVrijFirstClass;

  @NonNull
  public final TextView monthTrajectVrijSecondClass;

  @NonNull
  public final TextView tweedeKlasseLabel;

  private PrijsAbonnementenTabBinding(@NonNull View rootView, @NonNull TextView eersteKlasseLabel,
      @NonNull View filler, @NonNull TextView monthTrajectVrij,
      @NonNull TextView monthTrajectVrijFirstClass,
      @NonNull TextView monthTrajectVrijSecondClass, @NonNull TextView tweedeKlasseLabel) {
    this.rootView = rootView;
    this.eersteKlasseLabel = eersteKlasseLabel;
    this.filler = filler;
    this.monthTrajectVrij = monthTrajectVrij;
    this.monthTrajectVrijFirstClass = monthTrajectVrijFirstClass;
    this.monthTrajectVrijSecondClass = monthTrajectVrijSecondClass;
    this.tweedeKlasseLabel = tweedeKlasseLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrijsAbonnementenTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check is needed because @NonNull is not enforced at run time. A null parent fails here
    // with the message "parent" instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, so they become children of parent and
    // no separate root object is returned.
    inflater.inflate(R.layout.prijs_abonnementen_tab, parent);
    // bind runs against parent, so it searches everything under that parent, and any view there
    // with one of these IDs counts as present.
    return bind(parent);
  }

  @NonNull
  public static PrijsAbonnementenTabBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in order: eersteKlasseLabel, filler, the three monthTrajectVrij views, then
    // tweedeKlasseLabel. The first one missing ends the block.
    missingId: {
      id = R.id.eersteKlasseLabel;
      TextView eersteKlasseLabel = ViewBindings.findChildViewById(rootView, id);
      if (eersteKlasseLabel == null) {
        break missingId;
      }

      id = R.id.filler;
      View filler = ViewBindings.findChildViewById(rootView, id);
      if (filler == null) {
        break missingId;
      }

      id = R.id.monthTrajectVrij;
      TextView monthTrajectVrij = ViewBindings.findChildViewById(rootView, id);
      if (monthTrajectVrij == null) {
        break missingId;
      }

      id = R.id.monthTrajectVrijFirstClass;
      TextView monthTrajectVrijFirstClass = ViewBindings.findChildViewById(rootView, id);
      if (monthTrajectVrijFirstClass == null) {
        break missingId;
      }

      id = R.id.monthTrajectVrijSecondClass;
      TextView monthTrajectVrijSecondClass = ViewBindings.findChildViewById(rootView, id);
      if (monthTrajectVrijSecondClass == null) {
        break missingId;
      }

      id = R.id.tweedeKlasseLabel;
      TextView tweedeKlasseLabel = ViewBindings.findChildViewById(rootView, id);
      if (tweedeKlasseLabel == null) {
        break missingId;
      }

      // No cast is made here; rootView is stored exactly as it was passed.
      return new PrijsAbonnementenTabBinding(rootView, eersteKlasseLabel, filler, monthTrajectVrij,
          monthTrajectVrijFirstClass, monthTrajectVrijSecondClass, tweedeKlasseLabel);
    }
    // For example, if monthTrajectVrijSecondClass is absent, id holds that ID and the message ends
    // with id/monthTrajectVrijSecondClass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
