/*
 * Binds a layout of opening-hours views that inflate places into a caller's container, so that
 * container is the root. The binding exposes twenty-one views: four layout containers, a chevron,
 * a title, a today field, and, for each of seven day names, a label and an hours field. bind looks
 * each one up by ID in a fixed order and throws a NullPointerException naming the first missing
 * one. As a result, every field of a constructed binding is non-null.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class StationsFormuleOpeningstijdenBinding implements ViewBinding {
  /**
   * This is the caller's container when the binding comes from inflate. getRoot returns it
   * unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout alleDagen;

  @NonNull
  public final ArrowView chevron;

  @NonNull
  public final LinearLayout dag;

  @NonNull
  public final LinearLayout dagtijden;

  @NonNull
  public final TextViewExtended dinsdag;

  @NonNull
  public final TextViewExtended donderdag;

  @NonNull
  public final TextViewExtended maandag;

  /**
   * Declared as a plain TextView, unlike most text fields here, which are TextViewExtended. A
   * layout that uses another view type for this ID makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView openingHoursTitle;

  @NonNull
  public final RelativeLayout openingHoursView;

  @NonNull
  public final TextViewExtended openingstijdenDinsdag;

  @NonNull
  public final TextViewExtended openingstijdenDonderdag;

  @NonNull
  public final TextViewExtended openingstijdenMaandag;

  @NonNull
  public final TextView openingstijdenVandaag;

  @NonNull
  public final TextViewExtended openingstijdenVrijdag;

  @NonNull
  public final TextViewExtended openingstijdenWoensdag;

  @NonNull
  public final TextViewExtended openingstijdenZaterdag;

  @NonNull
  public final TextViewExtended openingstijdenZondag;

  /**
   * Both the field and the ID are spelled vijdag, and bind looks the view up under that spelling,
   * so the layout must keep the same ID.
   */
  @NonNull
  public final TextViewExtended vijdag;

  @NonNull
  public final TextViewExtended woensdag;

  @NonNull
  public final TextViewExtended zaterdag;

  @NonNull
  public final TextViewExtended zondag;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. All parameters are
   * therefore views found under rootView.
   */
  private StationsFormuleOpeningstijdenBinding(@NonNull View rootView,
      @NonNull RelativeLayout alleDagen, @NonNull ArrowView chevron, @NonNull LinearLayout dag,
      @NonNull LinearLayout dagtijden, @NonNull TextViewExtended dinsdag,
      @NonNull TextViewExtended donderdag, @NonNull TextViewExtended maandag,
      @NonNull TextView openingHoursTitle, @NonNull RelativeLayout openingHoursView,
      @NonNull TextViewExtended openingstijdenDinsdag,
      @NonNull TextViewExtended openingstijdenDonderdag,
      @NonNull TextViewExtended openingstijdenMaandag, @NonNull TextView openingstijdenVandaag,
      @NonNull TextViewExtended openingstijdenVrijdag,
      @NonNull TextViewExtended openingstijdenWoensdag,
      @NonNull TextViewExtended openingstijdenZaterdag,
      @NonNull TextViewExtended openingstijdenZondag, @NonNull TextViewExtended vijdag,
      @NonNull TextViewExtended woensdag, @NonNull TextViewExtended zaterdag,
      @NonNull TextViewExtended zondag) {
    this.rootView = rootView;
    this.alleDagen = alleDagen;
    this.chevron = chevron;
    this.dag = dag;
    this.dagtijden = dagtijden;
    this.dinsdag = dinsdag;
    this.donderdag = donderdag;
    this.maandag = maandag;
    this.openingHoursTitle = openingHoursTitle;
    this.openingHoursView = openingHoursView;
    this.openingstijdenDinsdag = openingstijdenDinsdag;
    this.openingstijdenDonderdag = openingstijdenDonderdag;
    this.openingstijdenMaandag = openingstijdenMaandag;
    this.openingstijdenVandaag = openingstijdenVandaag;
    this.openingstijdenVrijdag = openingstijdenVrijdag;
    this.openingstijdenWoensdag = openingstijdenWoensdag;
    this.openingstijdenZaterdag = openingstijdenZaterdag;
    this.openingstijdenZondag = openingstijdenZondag;
    this.vijdag = vijdag;
    this.woensdag = woensdag;
    this.zaterdag = zaterdag;
    this.zondag = zondag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null parent because the layout's views are added to parent and bind then
   * searches parent. The binding's root is the caller's container rather than a new view, and no
   * overload without a parent exists.
   */
  @NonNull
  public static StationsFormuleOpeningstijdenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.stations_formule_openingstijden, parent);
    return StationsFormuleOpeningstijdenBinding.bind(parent);
  }

  @NonNull
  public static StationsFormuleOpeningstijdenBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // The lookups follow the alphabetical order of the IDs, not the order of views in the layout.
    // With several views missing, the error names the first alphabetically; if both chevron and
    // zondag are absent, the message names chevron.
    missingId: {
      id = R.id.alleDagen;
      RelativeLayout alleDagen = rootView.findViewById(id);
      if (alleDagen == null) {
        break missingId;
      }

      id = R.id.chevron;
      ArrowView chevron = rootView.findViewById(id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.dag;
      LinearLayout dag = rootView.findViewById(id);
      if (dag == null) {
        break missingId;
      }

      id = R.id.dagtijden;
      LinearLayout dagtijden = rootView.findViewById(id);
      if (dagtijden == null) {
        break missingId;
      }

      id = R.id.dinsdag;
      TextViewExtended dinsdag = rootView.findViewById(id);
      if (dinsdag == null) {
        break missingId;
      }

      id = R.id.donderdag;
      TextViewExtended donderdag = rootView.findViewById(id);
      if (donderdag == null) {
        break missingId;
      }

      id = R.id.maandag;
      TextViewExtended maandag = rootView.findViewById(id);
      if (maandag == null) {
        break missingId;
      }

      id = R.id.openingHoursTitle;
      TextView openingHoursTitle = rootView.findViewById(id);
      if (openingHoursTitle == null) {
        break missingId;
      }

      id = R.id.openingHoursView;
      RelativeLayout openingHoursView = rootView.findViewById(id);
      if (openingHoursView == null) {
        break missingId;
      }

      id = R.id.openingstijdenDinsdag;
      TextViewExtended openingstijdenDinsdag = rootView.findViewById(id);
      if (openingstijdenDinsdag == null) {
        break missingId;
      }

      id = R.id.openingstijdenDonderdag;
      TextViewExtended openingstijdenDonderdag = rootView.findViewById(id);
      if (openingstijdenDonderdag == null) {
        break missingId;
      }

      id = R.id.openingstijdenMaandag;
      TextViewExtended openingstijdenMaandag = rootView.findViewById(id);
      if (openingstijdenMaandag == null) {
        break missingId;
      }

      // findViewById is generic and casts to the declared type, so this view must be a TextView or
      // a subclass of it, or this line throws ClassCastException.
      id = R.id.openingstijdenVandaag;
      TextView openingstijdenVandaag = rootView.findViewById(id);
      if (openingstijdenVandaag == null) {
        break missingId;
      }

      id = R.id.openingstijdenVrijdag;
      TextViewExtended openingstijdenVrijdag = rootView.findViewById(id);
      if (openingstijdenVrijdag == null) {
        break missingId;
      }

      id = R.id.openingstijdenWoensdag;
      TextViewExtended openingstijdenWoensdag = rootView.findViewById(id);
      if (openingstijdenWoensdag == null) {
        break missingId;
      }

      id = R.id.openingstijdenZaterdag;
      TextViewExtended openingstijdenZaterdag = rootView.findViewById(id);
      if (openingstijdenZaterdag == null) {
        break missingId;
      }

      id = R.id.openingstijdenZondag;
      TextViewExtended openingstijdenZondag = rootView.findViewById(id);
      if (openingstijdenZondag == null) {
        break missingId;
      }

      id = R.id.vijdag;
      TextViewExtended vijdag = rootView.findViewById(id);
      if (vijdag == null) {
        break missingId;
      }

      id = R.id.woensdag;
      TextViewExtended woensdag = rootView.findViewById(id);
      if (woensdag == null) {
        break missingId;
      }

      id = R.id.zaterdag;
      TextViewExtended zaterdag = rootView.findViewById(id);
      if (zaterdag == null) {
        break missingId;
      }

      id = R.id.zondag;
      TextViewExtended zondag = rootView.findViewById(id);
      if (zondag == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups passed. rootView is stored as it is with no
      // cast, unlike the bindings above whose root has a specific type.
      return new StationsFormuleOpeningstijdenBinding(rootView, alleDagen, chevron, dag, dagtijden,
          dinsdag, donderdag, maandag, openingHoursTitle, openingHoursView, openingstijdenDinsdag,
          openingstijdenDonderdag, openingstijdenMaandag, openingstijdenVandaag,
          openingstijdenVrijdag, openingstijdenWoensdag, openingstijdenZaterdag, openingstijdenZondag,
          vijdag, woensdag, zaterdag, zondag);
    }
    // id still holds the ID of the lookup that failed, because each break comes right after its
    // own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
