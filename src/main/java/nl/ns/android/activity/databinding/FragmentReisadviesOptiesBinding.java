/*
 * Binds the views of the fragment_reisadvies_opties layout to typed, non-null fields, and binds
 * one included layout, overstapSlider, to a nested binding of its own. The inflate overloads
 * inflate the layout and pass the root to bind, which callers may also use directly on a root they
 * already hold. bind looks up twenty ids in sorted name order, turns the view at overstapSlider
 * into an OverstaptijdPickerBinding on the way, and builds this binding only when every lookup
 * succeeded. If one view is missing it throws, naming that id, and the lookups after it are not
 * made.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.util.layout.DistributeLayout;
import nl.ns.commonandroid.customviews.ButtonExtended;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class FragmentReisadviesOptiesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ButtonExtended buttonOpslaan;

  @NonNull
  public final LinearLayout containerToegankelijkeReizen;

  @NonNull
  public final LinearLayout extraOverstapLayout;

  @NonNull
  public final CheckBox internationalTrains;

  @NonNull
  public final CheckBox jaarKaart;

  @NonNull
  public final TextViewExtended label;

  @NonNull
  public final RadioButton overstapRadio10;

  @NonNull
  public final RadioButton overstapRadio15;

  @NonNull
  public final RadioButton overstapRadio20;

  @NonNull
  public final RadioButton overstapRadio5;

  @NonNull
  public final DistributeLayout overstapRadioButtons;

  @NonNull
  public final RadioButton overstapRadioDirect;

  @NonNull
  public final RadioGroup overstapRadioGroup;

  /**
   * Holds a binding for an included layout rather than a view, so the views inside it are reached
   * through this nested binding's own members.
   */
  @NonNull
  public final OverstaptijdPickerBinding overstapSlider;

  @NonNull
  public final CheckBox regionalTrains;

  @NonNull
  public final ImageView removeVia;

  @NonNull
  public final CheckBox toegankelijkheid;

  @NonNull
  public final RelativeLayout viaHolder;

  @NonNull
  public final TextViewExtended viaStation;

  @NonNull
  public final LinearLayout voorkeuren;

  /**
   * Private; bind is the only caller, and it passes the nested binding already built, so callers
   * never bind the included layout themselves.
   */
  private FragmentReisadviesOptiesBinding(@NonNull ScrollView rootView,
      @NonNull ButtonExtended buttonOpslaan, @NonNull LinearLayout containerToegankelijkeReizen,
      @NonNull LinearLayout extraOverstapLayout, @NonNull CheckBox internationalTrains,
      @NonNull CheckBox jaarKaart, @NonNull TextViewExtended label,
      @NonNull RadioButton overstapRadio10, @NonNull RadioButton overstapRadio15,
      @NonNull RadioButton overstapRadio20, @NonNull RadioButton overstapRadio5,
      @NonNull DistributeLayout overstapRadioButtons, @NonNull RadioButton overstapRadioDirect,
      @NonNull RadioGroup overstapRadioGroup, @NonNull OverstaptijdPickerBinding overstapSlider,
      @NonNull CheckBox regionalTrains, @NonNull ImageView removeVia,
      @NonNull CheckBox toegankelijkheid, @NonNull RelativeLayout viaHolder,
      @NonNull TextViewExtended viaStation, @NonNull LinearLayout voorkeuren) {
    this.rootView = rootView;
    this.buttonOpslaan = buttonOpslaan;
    this.containerToegankelijkeReizen = containerToegankelijkeReizen;
    this.extraOverstapLayout = extraOverstapLayout;
    this.internationalTrains = internationalTrains;
    this.jaarKaart = jaarKaart;
    this.label = label;
    this.overstapRadio10 = overstapRadio10;
    this.overstapRadio15 = overstapRadio15;
    this.overstapRadio20 = overstapRadio20;
    this.overstapRadio5 = overstapRadio5;
    this.overstapRadioButtons = overstapRadioButtons;
    this.overstapRadioDirect = overstapRadioDirect;
    this.overstapRadioGroup = overstapRadioGroup;
    this.overstapSlider = overstapSlider;
    this.regionalTrains = regionalTrains;
    this.removeVia = removeVia;
    this.toegankelijkheid = toegankelijkheid;
    this.viaHolder = viaHolder;
    this.viaStation = viaStation;
    this.voorkeuren = voorkeuren;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReisadviesOptiesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReisadviesOptiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left false here so the call returns the layout's own root; a non-null
    // parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_reisadvies_opties, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to the parent before binding, so a missing child throws after the root is
    // already attached.
    return bind(root);
  }

  @NonNull
  public static FragmentReisadviesOptiesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out and is reported by id.
    int id;
    missingId: {
      id = R.id.buttonOpslaan;
      ButtonExtended buttonOpslaan = rootView.findViewById(id);
      if (buttonOpslaan == null) {
        break missingId;
      }

      // The resource id is written with an underscore while the field is camel case, so an error
      // for this view names container_toegankelijkeReizen, not the field name.
      id = R.id.container_toegankelijkeReizen;
      LinearLayout containerToegankelijkeReizen = rootView.findViewById(id);
      if (containerToegankelijkeReizen == null) {
        break missingId;
      }

      id = R.id.extraOverstapLayout;
      LinearLayout extraOverstapLayout = rootView.findViewById(id);
      if (extraOverstapLayout == null) {
        break missingId;
      }

      id = R.id.internationalTrains;
      CheckBox internationalTrains = rootView.findViewById(id);
      if (internationalTrains == null) {
        break missingId;
      }

      id = R.id.jaarKaart;
      CheckBox jaarKaart = rootView.findViewById(id);
      if (jaarKaart == null) {
        break missingId;
      }

      id = R.id.label;
      TextViewExtended label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.overstapRadio10;
      RadioButton overstapRadio10 = rootView.findViewById(id);
      // Lookups follow the names sorted as strings, so overstapRadio10, 15 and 20 come before
      // overstapRadio5, since the character 1 or 2 sorts before 5; with overstapRadio5 and
      // overstapRadio10 both absent, the message names overstapRadio10.
      if (overstapRadio10 == null) {
        break missingId;
      }

      id = R.id.overstapRadio15;
      RadioButton overstapRadio15 = rootView.findViewById(id);
      if (overstapRadio15 == null) {
        break missingId;
      }

      id = R.id.overstapRadio20;
      RadioButton overstapRadio20 = rootView.findViewById(id);
      if (overstapRadio20 == null) {
        break missingId;
      }

      id = R.id.overstapRadio5;
      RadioButton overstapRadio5 = rootView.findViewById(id);
      if (overstapRadio5 == null) {
        break missingId;
      }

      id = R.id.overstapRadioButtons;
      DistributeLayout overstapRadioButtons = rootView.findViewById(id);
      if (overstapRadioButtons == null) {
        break missingId;
      }

      id = R.id.overstapRadioDirect;
      RadioButton overstapRadioDirect = rootView.findViewById(id);
      if (overstapRadioDirect == null) {
        break missingId;
      }

      id = R.id.overstapRadioGroup;
      RadioGroup overstapRadioGroup = rootView.findViewById(id);
      if (overstapRadioGroup == null) {
        break missingId;
      }

      id = R.id.overstapSlider;
      // Typed as plain View because it is only passed on to the nested binding, not stored itself.
      View overstapSlider = rootView.findViewById(id);
      if (overstapSlider == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the sequence; if it throws, that exception leaves
      // this method directly instead of going through the error path below, and the lookups after
      // it do not run.
      OverstaptijdPickerBinding binding_overstapSlider = OverstaptijdPickerBinding.bind(overstapSlider);

      id = R.id.regionalTrains;
      CheckBox regionalTrains = rootView.findViewById(id);
      if (regionalTrains == null) {
        break missingId;
      }

      id = R.id.removeVia;
      ImageView removeVia = rootView.findViewById(id);
      if (removeVia == null) {
        break missingId;
      }

      id = R.id.toegankelijkheid;
      CheckBox toegankelijkheid = rootView.findViewById(id);
      if (toegankelijkheid == null) {
        break missingId;
      }

      id = R.id.viaHolder;
      RelativeLayout viaHolder = rootView.findViewById(id);
      if (viaHolder == null) {
        break missingId;
      }

      id = R.id.viaStation;
      TextViewExtended viaStation = rootView.findViewById(id);
      if (viaStation == null) {
        break missingId;
      }

      id = R.id.voorkeuren;
      LinearLayout voorkeuren = rootView.findViewById(id);
      if (voorkeuren == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast requires the root to be a
      // ScrollView, and any other type throws ClassCastException here.
      return new FragmentReisadviesOptiesBinding((ScrollView) rootView, buttonOpslaan,
          containerToegankelijkeReizen, extraOverstapLayout, internationalTrains, jaarKaart, label,
          overstapRadio10, overstapRadio15, overstapRadio20, overstapRadio5, overstapRadioButtons,
          overstapRadioDirect, overstapRadioGroup, binding_overstapSlider, regionalTrains,
          removeVia, toegankelijkheid, viaHolder, viaStation, voorkeuren);
    }
    // Only a break gets here, with id holding the id whose lookup returned null; getResourceName
    // turns it into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
