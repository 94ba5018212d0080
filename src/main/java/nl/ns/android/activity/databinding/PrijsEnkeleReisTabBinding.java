/*
 * Holds typed references to the ten views of the prijs_enkele_reis_tab layout, whose root is a
 * ScrollView. Callers can inflate the layout through either inflate overload, or hand an already
 * inflated view to bind. Both paths end in bind, which looks up every view by ID and builds an
 * instance only when all ten are found. The fields are final and set once in the private
 * constructor, so a binding always points at the view tree it was bound to.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class PrijsEnkeleReisTabBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextViewExtended disclaimer;

  @NonNull
  public final TextViewExtended prijsEersteKlas20;

  @NonNull
  public final TextViewExtended prijsEersteKlas40;

  @NonNull
  public final TextViewExtended prijsEersteKlasVol;

  @NonNull
  public final RelativeLayout prijsRegel;

  @NonNull
  public final TextViewExtended prijsTweedeKlas20;

  @NonNull
  public final TextViewExtended prijsTweedeKlas40;

  @NonNull
  public final TextViewExtended prijsTweedeKlasVol;

  @NonNull
  public final RelativeLayout prijzenHolder;

  @NonNull
  public final LinearLayout prijzenMeerdereVervoerders;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these
   * arguments is null.
   */
  private PrijsEnkeleReisTabBinding(@NonNull ScrollView rootView,
      @NonNull TextViewExtended disclaimer, @NonNull TextViewExtended prijsEersteKlas20,
      @NonNull TextViewExtended prijsEersteKlas40, @NonNull TextViewExtended prijsEersteKlasVol,
      @NonNull RelativeLayout prijsRegel, @NonNull TextViewExtended prijsTweedeKlas20,
      @NonNull TextViewExtended prijsTweedeKlas40, @NonNull TextViewExtended prijsTweedeKlasVol,
      @NonNull RelativeLayout prijzenHolder, @NonNull LinearLayout prijzenMeerdereVervoerders) {
    this.rootView = rootView;
    this.disclaimer = disclaimer;
    this.prijsEersteKlas20 = prijsEersteKlas20;
    this.prijsEersteKlas40 = prijsEersteKlas40;
    this.prijsEersteKlasVol = prijsEersteKlasVol;
    this.prijsRegel = prijsRegel;
    this.prijsTweedeKlas20 = prijsTweedeKlas20;
    this.prijsTweedeKlas40 = prijsTweedeKlas40;
    this.prijsTweedeKlasVol = prijsTweedeKlasVol;
    this.prijzenHolder = prijzenHolder;
    this.prijzenMeerdereVervoerders = prijzenMeerdereVervoerders;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrijsEnkeleReisTabBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrijsEnkeleReisTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent only supplies layout params for
    // the root, and attaching is done by hand below, so the value passed to bind is the layout's
    // own root and not the parent.
    View root = inflater.inflate(R.layout.prijs_enkele_reis_tab, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws NullPointerException, so a
      // parent is required whenever attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrijsEnkeleReisTabBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A failed lookup breaks out of this block with id still holding the ID that was not found,
    // and only a complete set reaches the return inside it. Because the checks run in this fixed
    // order, if both prijsRegel and prijzenHolder were missing, the error would name prijsRegel.
    missingId: {
      id = R.id.disclaimer;
      TextViewExtended disclaimer = rootView.findViewById(id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.prijsEersteKlas20;
      TextViewExtended prijsEersteKlas20 = rootView.findViewById(id);
      if (prijsEersteKlas20 == null) {
        break missingId;
      }

      id = R.id.prijsEersteKlas40;
      TextViewExtended prijsEersteKlas40 = rootView.findViewById(id);
      if (prijsEersteKlas40 == null) {
        break missingId;
      }

      id = R.id.prijsEersteKlasVol;
      TextViewExtended prijsEersteKlasVol = rootView.findViewById(id);
      if (prijsEersteKlasVol == null) {
        break missingId;
      }

      id = R.id.prijsRegel;
      RelativeLayout prijsRegel = rootView.findViewById(id);
      if (prijsRegel == null) {
        break missingId;
      }

      id = R.id.prijsTweedeKlas20;
      TextViewExtended prijsTweedeKlas20 = rootView.findViewById(id);
      if (prijsTweedeKlas20 == null) {
        break missingId;
      }

      id = R.id.prijsTweedeKlas40;
      TextViewExtended prijsTweedeKlas40 = rootView.findViewById(id);
      if (prijsTweedeKlas40 == null) {
        break missingId;
      }

      id = R.id.prijsTweedeKlasVol;
      TextViewExtended prijsTweedeKlasVol = rootView.findViewById(id);
      if (prijsTweedeKlasVol == null) {
        break missingId;
      }

      id = R.id.prijzenHolder;
      RelativeLayout prijzenHolder = rootView.findViewById(id);
      if (prijzenHolder == null) {
        break missingId;
      }

      id = R.id.prijzenMeerdereVervoerders;
      LinearLayout prijzenMeerdereVervoerders = rootView.findViewById(id);
      if (prijzenMeerdereVervoerders == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ScrollView, even when every
      // child ID was found.
      return new PrijsEnkeleReisTabBinding((ScrollView) rootView, disclaimer, prijsEersteKlas20,
          prijsEersteKlas40, prijsEersteKlasVol, prijsRegel, prijsTweedeKlas20, prijsTweedeKlas40,
          prijsTweedeKlasVol, prijzenHolder, prijzenMeerdereVervoerders);
    }
    // Reached only through a break. The numeric ID is turned into its resource name so the message
    // names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
