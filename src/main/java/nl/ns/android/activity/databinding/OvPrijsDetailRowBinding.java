/*
 * Binds one price detail row, whose root is a LinearLayout containing an operator text, a holder
 * LinearLayout and three texts: prijsVanNaar, tariefKlasse and tariefSoort. Unlike the
 * parent-bound bindings, inflate creates a fresh root view, optionally adds it to a parent and
 * then binds against that root. bind returns the binding or throws a NullPointerException naming
 * the first missing child.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

/**
 * Use this class to access the {@link View} instances of this layout.
 */
@SuppressWarnings("ALL")
public final class OvPrijsDetailRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewExtended operator;

  /**
   * A LinearLayout child found by its own id; the root LinearLayout is held separately in
   * rootView.
   */
  @NonNull
  public final LinearLayout ovPrijsDetailRowHolder;

  @NonNull
  public final TextViewExtended prijsVanNaar;

  @NonNull
  public final TextViewExtended tariefKlasse;

  @NonNull
  public final TextViewExtended tariefSoort;

  private OvPrijsDetailRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewExtended operator, @NonNull LinearLayout ovPrijsDetailRowHolder,
      @NonNull TextViewExtended prijsVanNaar, @NonNull TextViewExtended tariefKlasse,
      @NonNull TextViewExtended tariefSoort) {
    this.rootView = rootView;
    this.operator = operator;
    this.ovPrijsDetailRowHolder = ovPrijsDetailRowHolder;
    this.prijsVanNaar = prijsVanNaar;
    this.tariefKlasse = tariefKlasse;
    this.tariefSoort = tariefSoort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OvPrijsDetailRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is neither attached to a container nor given layout params by one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OvPrijsDetailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the view is added only through the addView below; a null
    // parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.ov_prijs_detail_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OvPrijsDetailRowBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.operator;
      TextViewExtended operator = rootView.findViewById(id);
      if (operator == null) {
        break missingId;
      }

      id = R.id.ovPrijsDetailRowHolder;
      LinearLayout ovPrijsDetailRowHolder = rootView.findViewById(id);
      if (ovPrijsDetailRowHolder == null) {
        break missingId;
      }

      id = R.id.prijsVanNaar;
      TextViewExtended prijsVanNaar = rootView.findViewById(id);
      if (prijsVanNaar == null) {
        break missingId;
      }

      id = R.id.tariefKlasse;
      TextViewExtended tariefKlasse = rootView.findViewById(id);
      if (tariefKlasse == null) {
        break missingId;
      }

      id = R.id.tariefSoort;
      TextViewExtended tariefSoort = rootView.findViewById(id);
      if (tariefSoort == null) {
        break missingId;
      }

      // Reached after all five lookups succeed. The cast requires the root to be a LinearLayout,
      // so binding a view of another type throws a ClassCastException here.
      return new OvPrijsDetailRowBinding((LinearLayout) rootView, operator, ovPrijsDetailRowHolder,
          prijsVanNaar, tariefKlasse, tariefSoort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
