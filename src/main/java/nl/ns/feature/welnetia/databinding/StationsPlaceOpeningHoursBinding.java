/*
 * Holds typed references to the 21 views of the stations_place_opening_hours layout, so callers
 * can fill them without repeated lookups. An instance is obtained through inflate, which adds the
 * layout into a given parent and binds against that parent, or through bind, which works on an
 * already inflated view. bind looks up every view by ID in a fixed order and builds the binding
 * only when all of them are present; otherwise it throws NullPointerException naming the first
 * missing ID. The fields are final, so which views are bound cannot change after construction, and
 * callers change only the views' contents.
 */
package nl.ns.feature.welnetia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.feature.welnetia.R;

public final class StationsPlaceOpeningHoursBinding implements ViewBinding {
  /**
   * This is not looked up by ID; it is the view handed to bind, so after inflate it is the parent
   * that received the layout's views.
   */
  @NonNull
  private final View rootView;

  /**
   * Each public view field is non-null once the binding exists, because bind constructs the
   * binding only after every lookup has succeeded.
   */
  @NonNull
  public final RelativeLayout alleDagen;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final LinearLayout dag;

  @NonNull
  public final LinearLayout dagtijden;

  @NonNull
  public final TextView dinsdag;

  @NonNull
  public final TextView donderdag;

  @NonNull
  public final TextView maandag;

  @NonNull
  public final TextView openingHoursTitle;

  @NonNull
  public final RelativeLayout openingHoursView;

  @NonNull
  public final TextView openingstijdenDinsdag;

  @NonNull
  public final TextView openingstijdenDonderdag;

  @NonNull
  public final TextView openingstijdenMaandag;

  @NonNull
  public final TextView openingstijdenVandaag;

  @NonNull
  public final TextView openingstijdenVrijdag;

  @NonNull
  public final TextView openingstijdenWoensdag;

  @NonNull
  public final TextView openingstijdenZaterdag;

  @NonNull
  public final TextView openingstijdenZondag;

  @NonNull
  public final TextView vijdag;

  @NonNull
  public final TextView woensdag;

  @NonNull
  public final TextView zaterdag;

  @NonNull
  public final TextView zondag;

  /**
   * Private, so bind is the only caller. The parameter order must match the call in bind, because
   * many adjacent parameters share the type TextView and a swap would still compile.
   */
  private StationsPlaceOpeningHoursBinding(@NonNull View rootView,
      @NonNull RelativeLayout alleDagen, @NonNull ImageView chevron, @NonNull LinearLayout dag,
      @NonNull LinearLayout dagtijden, @NonNull TextView dinsdag, @NonNull TextView donderdag,
      @NonNull TextView maandag, @NonNull TextView openingHoursTitle,
      @NonNull RelativeLayout openingHoursView, @NonNull TextView openingstijdenDinsdag,
      @NonNull TextView openingstijdenDonderdag, @NonNull TextView openingstijdenMaandag,
      @NonNull TextView openingstijdenVandaag, @NonNull TextView openingstijdenVrijdag,
      @NonNull TextView openingstijdenWoensdag, @NonNull TextView openingstijdenZaterdag,
      @NonNull TextView openingstijdenZondag, @NonNull TextView vijdag,
      @NonNull TextView woensdag, @NonNull TextView zaterdag, @NonNull TextView zondag) {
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

  @NonNull
  public static StationsPlaceOpeningHoursBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull is not enforced at runtime; throwing here means the
    // parent is left unchanged.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root without an attach flag makes LayoutInflater attach the inflated
    // views to parent, so the returned view is not needed.
    inflater.inflate(R.layout.stations_place_opening_hours, parent);
    // The parent becomes the binding's root, and the views are then looked up among the parent's
    // descendants.
    return bind(parent);
  }

  @NonNull
  public static StationsPlaceOpeningHoursBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so when the block is left early it identifies the view that
    // was not found.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the field names rather than their position in the
      // layout. If several views are absent, only the first in this sequence is reported.
      id = R.ViewId.alleDagen;
      RelativeLayout alleDagen = ViewBindings.findChildViewById(rootView, id);
      if (alleDagen == null) {
        break missingId;
      }

      id = R.ViewId.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.ViewId.dag;
      LinearLayout dag = ViewBindings.findChildViewById(rootView, id);
      if (dag == null) {
        break missingId;
      }

      id = R.ViewId.dagtijden;
      LinearLayout dagtijden = ViewBindings.findChildViewById(rootView, id);
      if (dagtijden == null) {
        break missingId;
      }

      id = R.ViewId.dinsdag;
      TextView dinsdag = ViewBindings.findChildViewById(rootView, id);
      if (dinsdag == null) {
        break missingId;
      }

      id = R.ViewId.donderdag;
      TextView donderdag = ViewBindings.findChildViewById(rootView, id);
      if (donderdag == null) {
        break missingId;
      }

      id = R.ViewId.maandag;
      TextView maandag = ViewBindings.findChildViewById(rootView, id);
      if (maandag == null) {
        break missingId;
      }

      id = R.ViewId.openingHoursTitle;
      TextView openingHoursTitle = ViewBindings.findChildViewById(rootView, id);
      if (openingHoursTitle == null) {
        break missingId;
      }

      id = R.ViewId.openingHoursView;
      RelativeLayout openingHoursView = ViewBindings.findChildViewById(rootView, id);
      if (openingHoursView == null) {
        break missingId;
      }

      id = R.ViewId.openingstijdenDinsdag;
      TextView openingstijdenDinsdag = ViewBindings.findChildViewById(rootView, id);
      if (openingstijdenDinsdag == null) {
        break missingId;
      }

      id = R.ViewId.openingstijdenDonderdag;
      TextView openingstijdenDonderdag = ViewBindings.findChildViewById(rootView, id);
      if (openingstijdenDonderdag == null) {
        break missingId;
      }

      id = R.ViewId.openingstijdenMaandag;
      TextView openingstijdenMaandag = ViewBindings.findChildViewById(rootView, id);
      if (openingstijdenMaandag == null) {
        break missingId;
      }

      id = R.ViewId.openingstijdenVandaag;
      TextView openingstijdenVandaag = ViewBindings.findChildViewById(rootView, id);
      if (openingstijdenVandaag == null) {
        break missingId;
      }

      id = R.ViewId.openingstijdenVrijdag;
      TextView openingstijdenVrijdag = ViewBindings.findChildViewById(rootView, id);
      if (openingstijdenVrijdag == null) {
        break missingId;
      }

      id = R.ViewId.openingstijdenWoensdag;
      TextView openingstijdenWoensdag = ViewBindings.findChildViewById(rootView, id);
      if (openingstijdenWoensdag == null) {
        break missingId;
      }

      id = R.ViewId.openingstijdenZaterdag;
      TextView openingstijdenZaterdag = ViewBindings.findChildViewById(rootView, id);
      if (openingstijdenZaterdag == null) {
        break missingId;
      }

      id = R.ViewId.openingstijdenZondag;
      TextView openingstijdenZondag = ViewBindings.findChildViewById(rootView, id);
      if (openingstijdenZondag == null) {
        break missingId;
      }

      id = R.ViewId.vijdag;
      TextView vijdag = ViewBindings.findChildViewById(rootView, id);
      if (vijdag == null) {
        break missingId;
      }

      id = R.ViewId.woensdag;
      TextView woensdag = ViewBindings.findChildViewById(rootView, id);
      if (woensdag == null) {
        break missingId;
      }

      id = R.ViewId.zaterdag;
      TextView zaterdag = ViewBindings.findChildViewById(rootView, id);
      if (zaterdag == null) {
        break missingId;
      }

      id = R.ViewId.zondag;
      TextView zondag = ViewBindings.findChildViewById(rootView, id);
      if (zondag == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned a view, so no partially filled binding is ever
      // created.
      return new StationsPlaceOpeningHoursBinding(rootView, alleDagen, chevron, dag, dagtijden,
          dinsdag, donderdag, maandag, openingHoursTitle, openingHoursView, openingstijdenDinsdag,
          openingstijdenDonderdag, openingstijdenMaandag, openingstijdenVandaag,
          openingstijdenVrijdag, openingstijdenWoensdag, openingstijdenZaterdag,
          openingstijdenZondag, vijdag, woensdag, zaterdag, zondag);
    }
    // For example, if every lookup through openingstijdenZondag succeeds and vijdag is absent, id
    // still holds R.ViewId.vijdag, and its package:type/entry name is resolved for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException rather than returned as a null field, so
    // layout and binding mismatches fail at bind time instead of at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
