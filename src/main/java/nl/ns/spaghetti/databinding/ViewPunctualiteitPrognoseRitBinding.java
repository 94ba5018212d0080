/*
 * Binds a punctuality-and-forecast layout whose root is a LinearLayout holding two images, a
 * nested LinearLayout and a text view. Unlike the parent-merging bindings in this package, inflate
 * here creates a separate root view and attaches it to a parent only on request. bind checks the
 * four children in order, then casts the root to LinearLayout. The first missing child is reported
 * by its resource name.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.spaghetti.R;

public final class ViewPunctualiteitPrognoseRitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView prognose;

  @NonNull
  public final LinearLayout punctualiteitHolder;

  @NonNull
  public final ImageView punctualiteitPlaatje;

  @NonNull
  public final TextViewExtended punctualiteitTekst;

  private ViewPunctualiteitPrognoseRitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView prognose, @NonNull LinearLayout punctualiteitHolder,
      @NonNull ImageView punctualiteitPlaatje, @NonNull TextViewExtended punctualiteitTekst) {
    this.rootView = rootView;
    this.prognose = prognose;
    this.punctualiteitHolder = punctualiteitHolder;
    this.punctualiteitPlaatje = punctualiteitPlaatje;
    this.punctualiteitTekst = punctualiteitTekst;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPunctualiteitPrognoseRitBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout's root receives no layout params from a container
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPunctualiteitPrognoseRitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false lets parent, when given, supply layout params without adding the
    // view yet. The manual addView below then controls attachment; a true attachToParent with a
    // null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.view_punctualiteit_prognose_rit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked as prognose, punctualiteitHolder, punctualiteitPlaatje and
   * punctualiteitTekst. rootView must be a LinearLayout, or the cast on success throws
   * ClassCastException.
   */
  @NonNull
  public static ViewPunctualiteitPrognoseRitBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.prognose;
      ImageView prognose = ViewBindings.findChildViewById(rootView, id);
      if (prognose == null) {
        break missingId;
      }

      id = R.id.punctualiteitHolder;
      LinearLayout punctualiteitHolder = ViewBindings.findChildViewById(rootView, id);
      if (punctualiteitHolder == null) {
        break missingId;
      }

      id = R.id.punctualiteitPlaatje;
      ImageView punctualiteitPlaatje = ViewBindings.findChildViewById(rootView, id);
      if (punctualiteitPlaatje == null) {
        break missingId;
      }

      id = R.id.punctualiteitTekst;
      TextViewExtended punctualiteitTekst = ViewBindings.findChildViewById(rootView, id);
      if (punctualiteitTekst == null) {
        break missingId;
      }

      return new ViewPunctualiteitPrognoseRitBinding((LinearLayout) rootView, prognose,
          punctualiteitHolder, punctualiteitPlaatje, punctualiteitTekst);
    }
    // For example, with only punctualiteitTekst missing, the first three lookups pass, id ends as
    // R.id.punctualiteitTekst, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
