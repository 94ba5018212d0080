/*
 * Wraps the fragment_crowdreporting layout, a RelativeLayout tree, in an object exposing thirteen
 * of its child views as public final fields. inflate creates the tree without attaching it during
 * inflation, optionally adds it to a parent, and then calls bind. bind fetches the checkboxes,
 * radio buttons, text views, the LinearLayout group and the NsButton one id at a time. Once all
 * are found, it hands them to the private constructor; the first absent id ends the lookup and is
 * reported in a NullPointerException.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.overview.views.NsButton;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class FragmentCrowdreportingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox arrivalPlatformCheckbox;

  @NonNull
  public final CheckBox couldnotboardCheckbox;

  @NonNull
  public final CheckBox departurePlatformCheckbox;

  /**
   * The two RadioButton fields are bound separately; the binding itself does not group them or set
   * any checked state.
   */
  @NonNull
  public final RadioButton enoughDistanceNoRadioButton;

  @NonNull
  public final TextViewExtended enoughDistanceTextView;

  @NonNull
  public final RadioButton enoughDistanceYesRadioButton;

  @NonNull
  public final CheckBox entryExitCheckbox;

  @NonNull
  public final CheckBox inTheTrainCheckbox;

  @NonNull
  public final TextViewExtended naar;

  @NonNull
  public final TextViewExtended notEnoughDistanceTextView;

  @NonNull
  public final LinearLayout notEnoughDistanceViewGroup;

  @NonNull
  public final NsButton submitButton;

  @NonNull
  public final TextViewExtended van;

  /**
   * Parameters arrive in the same order as the lookups in bind; with several fields of identical
   * type, swapping two arguments would compile but bind the wrong views.
   */
  private FragmentCrowdreportingBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox arrivalPlatformCheckbox, @NonNull CheckBox couldnotboardCheckbox,
      @NonNull CheckBox departurePlatformCheckbox,
      @NonNull RadioButton enoughDistanceNoRadioButton,
      @NonNull TextViewExtended enoughDistanceTextView,
      @NonNull RadioButton enoughDistanceYesRadioButton, @NonNull CheckBox entryExitCheckbox,
      @NonNull CheckBox inTheTrainCheckbox, @NonNull TextViewExtended naar,
      @NonNull TextViewExtended notEnoughDistanceTextView,
      @NonNull LinearLayout notEnoughDistanceViewGroup, @NonNull NsButton submitButton,
      @NonNull TextViewExtended van) {
    this.rootView = rootView;
    this.arrivalPlatformCheckbox = arrivalPlatformCheckbox;
    this.couldnotboardCheckbox = couldnotboardCheckbox;
    this.departurePlatformCheckbox = departurePlatformCheckbox;
    this.enoughDistanceNoRadioButton = enoughDistanceNoRadioButton;
    this.enoughDistanceTextView = enoughDistanceTextView;
    this.enoughDistanceYesRadioButton = enoughDistanceYesRadioButton;
    this.entryExitCheckbox = entryExitCheckbox;
    this.inTheTrainCheckbox = inTheTrainCheckbox;
    this.naar = naar;
    this.notEnoughDistanceTextView = notEnoughDistanceTextView;
    this.notEnoughDistanceViewGroup = notEnoughDistanceViewGroup;
    this.submitButton = submitButton;
    this.van = van;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCrowdreportingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the returned root is not placed in any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCrowdreportingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; attachment, if asked for, happens through
    // addView so that the inflated root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.fragment_crowdreporting, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCrowdreportingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Each step assigns id before the lookup so the failure path below can report exactly which
      // view was missing.
      id = R.id.arrivalPlatformCheckbox;
      CheckBox arrivalPlatformCheckbox = rootView.findViewById(id);
      if (arrivalPlatformCheckbox == null) {
        break missingId;
      }

      id = R.id.couldnotboardCheckbox;
      CheckBox couldnotboardCheckbox = rootView.findViewById(id);
      if (couldnotboardCheckbox == null) {
        break missingId;
      }

      id = R.id.departurePlatformCheckbox;
      CheckBox departurePlatformCheckbox = rootView.findViewById(id);
      if (departurePlatformCheckbox == null) {
        break missingId;
      }

      // A view found under this id but of another class makes the assignment to the declared type
      // fail with a ClassCastException rather than a missing-view error.
      id = R.id.enoughDistanceNoRadioButton;
      RadioButton enoughDistanceNoRadioButton = rootView.findViewById(id);
      if (enoughDistanceNoRadioButton == null) {
        break missingId;
      }

      id = R.id.enoughDistanceTextView;
      TextViewExtended enoughDistanceTextView = rootView.findViewById(id);
      if (enoughDistanceTextView == null) {
        break missingId;
      }

      id = R.id.enoughDistanceYesRadioButton;
      RadioButton enoughDistanceYesRadioButton = rootView.findViewById(id);
      if (enoughDistanceYesRadioButton == null) {
        break missingId;
      }

      id = R.id.entryExitCheckbox;
      CheckBox entryExitCheckbox = rootView.findViewById(id);
      if (entryExitCheckbox == null) {
        break missingId;
      }

      id = R.id.inTheTrainCheckbox;
      CheckBox inTheTrainCheckbox = rootView.findViewById(id);
      if (inTheTrainCheckbox == null) {
        break missingId;
      }

      id = R.id.naar;
      TextViewExtended naar = rootView.findViewById(id);
      if (naar == null) {
        break missingId;
      }

      id = R.id.notEnoughDistanceTextView;
      TextViewExtended notEnoughDistanceTextView = rootView.findViewById(id);
      if (notEnoughDistanceTextView == null) {
        break missingId;
      }

      id = R.id.notEnoughDistanceViewGroup;
      LinearLayout notEnoughDistanceViewGroup = rootView.findViewById(id);
      if (notEnoughDistanceViewGroup == null) {
        break missingId;
      }

      id = R.id.submitButton;
      NsButton submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.van;
      TextViewExtended van = rootView.findViewById(id);
      if (van == null) {
        break missingId;
      }

      // All thirteen views were found; the cast to RelativeLayout throws if bind was called on a
      // root of another type.
      return new FragmentCrowdreportingBinding((RelativeLayout) rootView,
          arrivalPlatformCheckbox, couldnotboardCheckbox, departurePlatformCheckbox,
          enoughDistanceNoRadioButton, enoughDistanceTextView, enoughDistanceYesRadioButton,
          entryExitCheckbox, inTheTrainCheckbox, naar, notEnoughDistanceTextView,
          notEnoughDistanceViewGroup, submitButton, van);
    }
    // For example, a layout lacking only submitButton yields a message ending in id/submitButton.
    // One lacking both naar and van names naar, since naar is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
