/*
 * Inflates or wraps the trein_reisdeel_overstap_row layout and holds a typed, non-null reference
 * to its RelativeLayout root and to each of its seventeen child views. Callers either use one of
 * the inflate overloads, which inflate the layout and then pass the root to bind, or call bind
 * directly on a view tree that already exists. bind looks up every child by ID once, so later code
 * reads the public final fields instead of repeating findViewById calls. The constructor is
 * private and only bind calls it, and no field is reassigned after construction.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.times.TreinTijdView;
import nl.ns.commonandroid.customviews.SpoorView;
import nl.ns.commonandroid.customviews.StationsNamenTextView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class TreinReisdeelOverstapRowBinding implements ViewBinding {
  /**
   * The root that the layout was inflated into or bound from. It is exposed only through getRoot,
   * so it keeps its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SpoorView aankomstSpoor;

  @NonNull
  public final StationsNamenTextView aankomstStation;

  @NonNull
  public final TreinTijdView aankomstTijd;

  @NonNull
  public final LinearLayout overcheckHolder;

  @NonNull
  public final TextViewExtended overcheckIn;

  @NonNull
  public final LinearLayout overcheckOutInHolder;

  @NonNull
  public final TextViewExtended overcheckUit;

  @NonNull
  public final TextViewExtended overcheckUitIn;

  @NonNull
  public final TextViewExtended overstapDescription;

  @NonNull
  public final LinearLayout spoorHolder;

  @NonNull
  public final RelativeLayout tijdenHolder;

  @NonNull
  public final TextViewExtended toegankelijkheidInstap;

  @NonNull
  public final TextViewExtended toegankelijkheidUitstap;

  @NonNull
  public final TextViewExtended uitstapzijde;

  @NonNull
  public final SpoorView vertrekSpoor;

  @NonNull
  public final StationsNamenTextView vertrekStation;

  @NonNull
  public final TreinTijdView vertrekTijd;

  /**
   * Private so that every instance comes from bind, which has already checked each argument
   * against null. The constructor only stores the references.
   */
  private TreinReisdeelOverstapRowBinding(@NonNull RelativeLayout rootView,
      @NonNull SpoorView aankomstSpoor, @NonNull StationsNamenTextView aankomstStation,
      @NonNull TreinTijdView aankomstTijd, @NonNull LinearLayout overcheckHolder,
      @NonNull TextViewExtended overcheckIn, @NonNull LinearLayout overcheckOutInHolder,
      @NonNull TextViewExtended overcheckUit, @NonNull TextViewExtended overcheckUitIn,
      @NonNull TextViewExtended overstapDescription, @NonNull LinearLayout spoorHolder,
      @NonNull RelativeLayout tijdenHolder, @NonNull TextViewExtended toegankelijkheidInstap,
      @NonNull TextViewExtended toegankelijkheidUitstap, @NonNull TextViewExtended uitstapzijde,
      @NonNull SpoorView vertrekSpoor, @NonNull StationsNamenTextView vertrekStation,
      @NonNull TreinTijdView vertrekTijd) {
    this.rootView = rootView;
    this.aankomstSpoor = aankomstSpoor;
    this.aankomstStation = aankomstStation;
    this.aankomstTijd = aankomstTijd;
    this.overcheckHolder = overcheckHolder;
    this.overcheckIn = overcheckIn;
    this.overcheckOutInHolder = overcheckOutInHolder;
    this.overcheckUit = overcheckUit;
    this.overcheckUitIn = overcheckUitIn;
    this.overstapDescription = overstapDescription;
    this.spoorHolder = spoorHolder;
    this.tijdenHolder = tijdenHolder;
    this.toegankelijkheidInstap = toegankelijkheidInstap;
    this.toegankelijkheidUitstap = toegankelijkheidUitstap;
    this.uitstapzijde = uitstapzijde;
    this.vertrekSpoor = vertrekSpoor;
    this.vertrekStation = vertrekStation;
    this.vertrekTijd = vertrekTijd;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root then gets no LayoutParams from a
   * parent until it is added to a container.
   */
  @NonNull
  public static TreinReisdeelOverstapRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater but keeps attachToRoot false. The inflater then builds layout
   * params for the root from parent and returns the layout root rather than the parent. When
   * attachToRoot is true, parent must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static TreinReisdeelOverstapRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.trein_reisdeel_overstap_row, parent, false);
    if (attachToRoot) {
      // Added only after inflation, so the returned binding still wraps the inflated root. The
      // root becomes the parent's last child.
      parent.addView(root);
    }
    // bind runs the same lookups whether or not the root was attached.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in field order and returns a binding only when all
   * seventeen are found. Otherwise it throws on the first one that is missing. rootView must
   * itself be a RelativeLayout, or the cast at the end throws ClassCastException after every
   * lookup has succeeded.
   */
  @NonNull
  public static TreinReisdeelOverstapRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup in progress, so breaking out of this block leaves it on
    // the view that was not found. For example, if aankomstSpoor resolves but aankomstStation does
    // not, id is R.id.aankomstStation when control reaches the throw below.
    missingId: {
      id = R.id.aankomstSpoor;
      SpoorView aankomstSpoor = rootView.findViewById(id);
      if (aankomstSpoor == null) {
        break missingId;
      }

      id = R.id.aankomstStation;
      StationsNamenTextView aankomstStation = rootView.findViewById(id);
      if (aankomstStation == null) {
        break missingId;
      }

      id = R.id.aankomstTijd;
      TreinTijdView aankomstTijd = rootView.findViewById(id);
      if (aankomstTijd == null) {
        break missingId;
      }

      id = R.id.overcheckHolder;
      LinearLayout overcheckHolder = rootView.findViewById(id);
      if (overcheckHolder == null) {
        break missingId;
      }

      id = R.id.overcheckIn;
      TextViewExtended overcheckIn = rootView.findViewById(id);
      if (overcheckIn == null) {
        break missingId;
      }

      id = R.id.overcheckOutInHolder;
      LinearLayout overcheckOutInHolder = rootView.findViewById(id);
      if (overcheckOutInHolder == null) {
        break missingId;
      }

      id = R.id.overcheckUit;
      TextViewExtended overcheckUit = rootView.findViewById(id);
      if (overcheckUit == null) {
        break missingId;
      }

      id = R.id.overcheckUitIn;
      TextViewExtended overcheckUitIn = rootView.findViewById(id);
      if (overcheckUitIn == null) {
        break missingId;
      }

      id = R.id.overstapDescription;
      TextViewExtended overstapDescription = rootView.findViewById(id);
      if (overstapDescription == null) {
        break missingId;
      }

      id = R.id.spoorHolder;
      LinearLayout spoorHolder = rootView.findViewById(id);
      if (spoorHolder == null) {
        break missingId;
      }

      id = R.id.tijdenHolder;
      RelativeLayout tijdenHolder = rootView.findViewById(id);
      if (tijdenHolder == null) {
        break missingId;
      }

      id = R.id.toegankelijkheidInstap;
      TextViewExtended toegankelijkheidInstap = rootView.findViewById(id);
      if (toegankelijkheidInstap == null) {
        break missingId;
      }

      id = R.id.toegankelijkheidUitstap;
      TextViewExtended toegankelijkheidUitstap = rootView.findViewById(id);
      if (toegankelijkheidUitstap == null) {
        break missingId;
      }

      id = R.id.uitstapzijde;
      TextViewExtended uitstapzijde = rootView.findViewById(id);
      if (uitstapzijde == null) {
        break missingId;
      }

      id = R.id.vertrekSpoor;
      SpoorView vertrekSpoor = rootView.findViewById(id);
      if (vertrekSpoor == null) {
        break missingId;
      }

      id = R.id.vertrekStation;
      StationsNamenTextView vertrekStation = rootView.findViewById(id);
      if (vertrekStation == null) {
        break missingId;
      }

      id = R.id.vertrekTijd;
      TreinTijdView vertrekTijd = rootView.findViewById(id);
      if (vertrekTijd == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded, so every constructor argument is
      // non-null.
      return new TreinReisdeelOverstapRowBinding((RelativeLayout) rootView, aankomstSpoor,
          aankomstStation, aankomstTijd, overcheckHolder, overcheckIn, overcheckOutInHolder,
          overcheckUit, overcheckUitIn, overstapDescription, spoorHolder, tijdenHolder,
          toegankelijkheidInstap, toegankelijkheidUitstap, uitstapzijde, vertrekSpoor,
          vertrekStation, vertrekTijd);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:type/entry, so
    // the message names the missing view rather than an integer. Because the lookups stop at the
    // first failure, only the first missing view is reported even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
