/*
 * Turns the view_traject_toevoegen layout, rooted at a RelativeLayout, into a binding with twelve
 * typed child views. The inflate overloads produce a root and give it to bind. bind resolves each
 * child by ID and returns a fully populated instance, or throws a NullPointerException naming the
 * first absent ID. Callers reach the widgets directly through the public final fields.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.travelplanner.ui.planner.FromToLocationsView;
import nl.ns.commonandroid.customviews.ButtonExtended;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ViewTrajectToevoegenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final CheckBox internationalTrains;

  @NonNull
  public final CheckBox jaarKaart;

  @NonNull
  public final ButtonExtended opslaanTraject;

  @NonNull
  public final LinearLayout optiesHolder;

  @NonNull
  public final TextViewExtended outboundRetourLabel;

  @NonNull
  public final RadioGroup outboundRetourRadioGroup;

  /**
   * radioAutomatic and radioManual are looked up on their own, from the root; bind finds them
   * anywhere under it, not only inside outboundRetourRadioGroup.
   */
  @NonNull
  public final RadioButton radioAutomatic;

  @NonNull
  public final RadioButton radioManual;

  @NonNull
  public final LinearLayout retourOutboundHolder;

  @NonNull
  public final TextViewExtended textView;

  @NonNull
  public final FromToLocationsView vanNaarView;

  /**
   * Parameter order mirrors the lookup order in bind; swapping the two CheckBox or two RadioButton
   * arguments would still compile but mix up the fields.
   */
  private ViewTrajectToevoegenBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull CheckBox internationalTrains, @NonNull CheckBox jaarKaart,
      @NonNull ButtonExtended opslaanTraject, @NonNull LinearLayout optiesHolder,
      @NonNull TextViewExtended outboundRetourLabel,
      @NonNull RadioGroup outboundRetourRadioGroup, @NonNull RadioButton radioAutomatic,
      @NonNull RadioButton radioManual, @NonNull LinearLayout retourOutboundHolder,
      @NonNull TextViewExtended textView, @NonNull FromToLocationsView vanNaarView) {
    this.rootView = rootView;
    this.divider = divider;
    this.internationalTrains = internationalTrains;
    this.jaarKaart = jaarKaart;
    this.opslaanTraject = opslaanTraject;
    this.optiesHolder = optiesHolder;
    this.outboundRetourLabel = outboundRetourLabel;
    this.outboundRetourRadioGroup = outboundRetourRadioGroup;
    this.radioAutomatic = radioAutomatic;
    this.radioManual = radioManual;
    this.retourOutboundHolder = retourOutboundHolder;
    this.textView = textView;
    this.vanNaarView = vanNaarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's XML layout parameters are not applied until the caller adds it
   * to a container.
   */
  @NonNull
  public static ViewTrajectToevoegenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrajectToevoegenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attachToParent is true; parent must be non-null in that case,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.view_traject_toevoegen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrajectToevoegenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before calling findViewById, so whichever check breaks leaves id on the
    // absent view; e.g. a layout lacking radioManual yields an exception naming radioManual after
    // eight earlier lookups passed.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.internationalTrains;
      // A view with this ID that is not a CheckBox throws ClassCastException at this assignment,
      // so the missing-ID path covers absence, not wrong types.
      CheckBox internationalTrains = rootView.findViewById(id);
      if (internationalTrains == null) {
        break missingId;
      }

      id = R.id.jaarKaart;
      CheckBox jaarKaart = rootView.findViewById(id);
      if (jaarKaart == null) {
        break missingId;
      }

      id = R.id.opslaanTraject;
      ButtonExtended opslaanTraject = rootView.findViewById(id);
      if (opslaanTraject == null) {
        break missingId;
      }

      id = R.id.optiesHolder;
      LinearLayout optiesHolder = rootView.findViewById(id);
      if (optiesHolder == null) {
        break missingId;
      }

      id = R.id.outboundRetourLabel;
      TextViewExtended outboundRetourLabel = rootView.findViewById(id);
      if (outboundRetourLabel == null) {
        break missingId;
      }

      id = R.id.outboundRetourRadioGroup;
      RadioGroup outboundRetourRadioGroup = rootView.findViewById(id);
      if (outboundRetourRadioGroup == null) {
        break missingId;
      }

      id = R.id.radioAutomatic;
      RadioButton radioAutomatic = rootView.findViewById(id);
      if (radioAutomatic == null) {
        break missingId;
      }

      id = R.id.radioManual;
      RadioButton radioManual = rootView.findViewById(id);
      if (radioManual == null) {
        break missingId;
      }

      id = R.id.retourOutboundHolder;
      LinearLayout retourOutboundHolder = rootView.findViewById(id);
      if (retourOutboundHolder == null) {
        break missingId;
      }

      // findViewById returns the first match found in the tree, so this ID must be unique under
      // the root for the intended TextViewExtended to be bound.
      id = R.id.textView;
      TextViewExtended textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.vanNaarView;
      FromToLocationsView vanNaarView = rootView.findViewById(id);
      if (vanNaarView == null) {
        break missingId;
      }

      // The constructor receives the root cast to RelativeLayout, which fails with
      // ClassCastException if the layout's top element is another type.
      return new ViewTrajectToevoegenBinding((RelativeLayout) rootView, divider,
          internationalTrains, jaarKaart, opslaanTraject, optiesHolder, outboundRetourLabel,
          outboundRetourRadioGroup, radioAutomatic, radioManual, retourOutboundHolder, textView,
          vanNaarView);
    }
    // Only reached by a break; getResourceName converts the numeric id to its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
