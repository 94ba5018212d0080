/*
 * Holds typed references to the twenty-one views of the stations_place_opening_hours layout, so
 * callers can reach them without repeating id lookups. inflate adds the layout's content into a
 * given parent and passes that parent to bind. bind looks up each required id beneath it and fails
 * on the first id it cannot find. Because the layout goes straight into the parent, the root held
 * here is that parent rather than a view of the layout itself. An instance is created only after
 * every lookup has succeeded, so no public field is null.
 */
package nl.ns.spaghetti.databinding;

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

import nl.ns.spaghetti.R;

/**
 * Every field is final and set once in the private constructor, which only bind calls.
 */
public final class StationsPlaceOpeningHoursBinding implements ViewBinding {
  /**
   * The view passed to bind; after inflate this is the caller's parent, so getRoot returns a view
   * that the layout did not create.
   */
  @NonNull
  private final View rootView;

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
   * Private, so instances come only from bind, after each reference has been checked for null.
   */
  private StationsPlaceOpeningHoursBinding(@NonNull View rootView,
      @NonNull RelativeLayout alleDagen, @NonNull ImageView chevron, @NonNull LinearLayout dag,
      @NonNull LinearLayout dagtijden, @NonNull TextView dinsdag, @NonNull TextView donderdag,
      @NonNull TextView maandag, @NonNull TextView openingHoursTitle,
      @NonNull RelativeLayout openingHoursView, @NonNull TextView openingstijdenDinsdag,
      @NonNull TextView openingstijdenDonderdag, @NonNull TextView openingstijdenMaandag,
      @NonNull TextView openingstijdenVandaag, @NonNull TextView openingstijdenVrijdag,
      @NonNull TextView openingstijdenWoensdag, @NonNull TextView openingstijdenZaterdag,
      @NonNull TextView openingstijdenZondag, @NonNull TextView vijdag, @NonNull TextView woensdag,
      @NonNull TextView zaterdag, @NonNull TextView zondag) {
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

  /**
   * Returns the view given to bind, not the first view of the layout; for inflate callers this is
   * the parent they passed in.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up the views in a fixed order, each through ViewBindings.findChildViewById on rootView,
   * and returns a binding only when all twenty-one are present. The declared view types are not
   * checked against the layout: a view with a matching id but another class fails with a
   * ClassCastException at its assignment, not with the missing-id message.
   */
  @NonNull
  public static StationsPlaceOpeningHoursBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each lookup, so when a break leaves this block it still holds the id
    // that failed. Example: if alleDagen and chevron are found but dag is not, id equals R.id.dag
    // when control reaches the error path.
    missingId: {
      id = R.id.alleDagen;
      RelativeLayout alleDagen = ViewBindings.findChildViewById(rootView, id);
      if (alleDagen == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.dag;
      LinearLayout dag = ViewBindings.findChildViewById(rootView, id);
      if (dag == null) {
        break missingId;
      }

      id = R.id.dagtijden;
      LinearLayout dagtijden = ViewBindings.findChildViewById(rootView, id);
      if (dagtijden == null) {
        break missingId;
      }

      id = R.id.dinsdag;
      TextView dinsdag = ViewBindings.findChildViewById(rootView, id);
      if (dinsdag == null) {
        break missingId;
      }

      id = R.id.donderdag;
      TextView donderdag = ViewBindings.findChildViewById(rootView, id);
      if (donderdag == null) {
        break missingId;
      }

      id = R.id.maandag;
      TextView maandag = ViewBindings.findChildViewById(rootView, id);
      if (maandag == null) {
        break missingId;
      }

      id = R.id.openingHoursTitle;
      TextView openingHoursTitle = ViewBindings.findChildViewById(rootView, id);
      if (openingHoursTitle == null) {
        break missingId;
      }

      id = R.id.openingHoursView;
      RelativeLayout openingHoursView = ViewBindings.findChildViewById(rootView, id);
      if (openingHoursView == null) {
        break missingId;
      }

      id = R.id.openingstijdenDinsdag;
      TextView openingstijdenDinsdag = ViewBindings.findChildViewById(rootView, id);
      if (openingstijdenDinsdag == null) {
        break missingId;
      }

      id = R.id.openingstijdenDonderdag;
      TextView openingstijdenDonderdag = ViewBindings.findChildViewById(rootView, id);
      if (openingstijdenDonderdag == null) {
        break missingId;
      }

      id = R.id.openingstijdenMaandag;
      TextView openingstijdenMaandag = ViewBindings.findChildViewById(rootView, id);
      if (openingstijdenMaandag == null) {
        break missingId;
      }

      id = R.id.openingstijdenVandaag;
      TextView openingstijdenVandaag = ViewBindings.findChildViewById(rootView, id);
      if (openingstijdenVandaag == null) {
        break missingId;
      }

      id = R.id.openingstijdenVrijdag;
      TextView openingstijdenVrijdag = ViewBindings.findChildViewById(rootView, id);
      if (openingstijdenVrijdag == null) {
        break missingId;
      }

      id = R.id.openingstijdenWoensdag;
      TextView openingstijdenWoensdag = ViewBindings.findChildViewById(rootView, id);
      if (openingstijdenWoensdag == null) {
        break missingId;
      }

      id = R.id.openingstijdenZaterdag;
      TextView openingstijdenZaterdag = ViewBindings.findChildViewById(rootView, id);
      if (openingstijdenZaterdag == null) {
        break missingId;
      }

      id = R.id.openingstijdenZondag;
      TextView openingstijdenZondag = ViewBindings.findChildViewById(rootView, id);
      if (openingstijdenZondag == null) {
        break missingId;
      }

      id = R.id.vijdag;
      TextView vijdag = ViewBindings.findChildViewById(rootView, id);
      if (vijdag == null) {
        break missingId;
      }

      id = R.id.woensdag;
      TextView woensdag = ViewBindings.findChildViewById(rootView, id);
      if (woensdag == null) {
        break missingId;
      }

      id = R.id.zaterdag;
      TextView zaterdag = ViewBindings.findChildViewById(rootView, id);
      if (zaterdag == null) {
        break missingId;
      }

      id = R.id.zondag;
      TextView zondag = ViewBindings.findChildViewById(rootView, id);
      if (zondag == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument here is non-null.
      return new StationsPlaceOpeningHoursBinding(rootView, alleDagen, chevron, dag, dagtijden,
          dinsdag, donderdag, maandag, openingHoursTitle, openingHoursView, openingstijdenDinsdag,
          openingstijdenDonderdag, openingstijdenMaandag, openingstijdenVandaag,
          openingstijdenVrijdag, openingstijdenWoensdag, openingstijdenZaterdag,
          openingstijdenZondag, vijdag, woensdag, zaterdag, zondag);
    }
    // Turns the failing int id into its resource name, in package:type/entry form, so the message
    // names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses the same exception type that inflate throws for a null parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The parent is required because the layout content is attached to it directly instead of being
   * returned as a separate root.
   */
  @NonNull
  public static StationsPlaceOpeningHoursBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull contract at run time, since the annotation alone does not stop a null
    // argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent, so
    // its views become children of parent.
    inflater.inflate(R.layout.stations_place_opening_hours, parent);
    // Binds the parent, not the returned view, because the required ids now sit beneath the
    // parent.
    return bind(parent);
  }
}
