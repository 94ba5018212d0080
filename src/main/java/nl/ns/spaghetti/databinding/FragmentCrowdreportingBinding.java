/*
 * Binds the crowd-reporting layout's views to typed fields, so callers can read and change them
 * without repeated id lookups. A caller gets an instance from one of the inflate overloads, which
 * build the tree from R.layout.fragment_crowdreporting and hand its root to bind. A caller can
 * also call bind directly on a tree that already exists. bind resolves each of the thirteen
 * required children by id and fails on the first id it cannot find, so a returned binding holds a
 * non-null reference in every field. getRoot exposes the RelativeLayout at the top of the tree.
 */
package nl.ns.spaghetti.databinding;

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
import androidx.viewbinding.ViewBindings;

import nl.ns.component.common.legacy.ui.views.NsButton;
import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.spaghetti.R;

public final class FragmentCrowdreportingBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is held privately and handed out only through getRoot, which
   * keeps its RelativeLayout type rather than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields are final and set once in the constructor. They keep pointing at the same
   * view objects for the life of this binding.
   */
  @NonNull
  public final CheckBox arrivalPlatformCheckbox;

  @NonNull
  public final CheckBox couldnotboardCheckbox;

  @NonNull
  public final CheckBox departurePlatformCheckbox;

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
   * Private, so instances come only from bind, which passes each argument only after checking it
   * is non-null.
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
    // With no parent, the layout attributes on the XML root are not turned into layout parameters.
    // Use the three-argument overload when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCrowdreportingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root gets layout parameters suited to that container, but
    // never attaches here. With attachToRoot false, inflate returns the layout root itself rather
    // than parent, and that root is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_crowdreporting, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. The child is added only after inflation, so the value above stays the
    // layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCrowdreportingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is reassigned before every lookup, so after a break it still names the view that was not
    // found. Example: if arrivalPlatformCheckbox is found but couldnotboardCheckbox is not, the
    // block exits with id equal to R.id.couldnotboardCheckbox, and the remaining lookups never
    // run.
    missingId: {
      id = R.id.arrivalPlatformCheckbox;
      // A null result means no view with this id was found under rootView. The order of these
      // checks decides which id is reported when several are missing.
      CheckBox arrivalPlatformCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (arrivalPlatformCheckbox == null) {
        break missingId;
      }

      id = R.id.couldnotboardCheckbox;
      CheckBox couldnotboardCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (couldnotboardCheckbox == null) {
        break missingId;
      }

      id = R.id.departurePlatformCheckbox;
      CheckBox departurePlatformCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (departurePlatformCheckbox == null) {
        break missingId;
      }

      id = R.id.enoughDistanceNoRadioButton;
      RadioButton enoughDistanceNoRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (enoughDistanceNoRadioButton == null) {
        break missingId;
      }

      id = R.id.enoughDistanceTextView;
      TextViewExtended enoughDistanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (enoughDistanceTextView == null) {
        break missingId;
      }

      id = R.id.enoughDistanceYesRadioButton;
      RadioButton enoughDistanceYesRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (enoughDistanceYesRadioButton == null) {
        break missingId;
      }

      id = R.id.entryExitCheckbox;
      CheckBox entryExitCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (entryExitCheckbox == null) {
        break missingId;
      }

      id = R.id.inTheTrainCheckbox;
      CheckBox inTheTrainCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (inTheTrainCheckbox == null) {
        break missingId;
      }

      id = R.id.naar;
      TextViewExtended naar = ViewBindings.findChildViewById(rootView, id);
      if (naar == null) {
        break missingId;
      }

      id = R.id.notEnoughDistanceTextView;
      TextViewExtended notEnoughDistanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (notEnoughDistanceTextView == null) {
        break missingId;
      }

      id = R.id.notEnoughDistanceViewGroup;
      LinearLayout notEnoughDistanceViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (notEnoughDistanceViewGroup == null) {
        break missingId;
      }

      id = R.id.submitButton;
      NsButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.van;
      TextViewExtended van = ViewBindings.findChildViewById(rootView, id);
      if (van == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The cast assumes the layout root is a
      // RelativeLayout; any other root type throws ClassCastException here.
      return new FragmentCrowdreportingBinding((RelativeLayout) rootView, arrivalPlatformCheckbox,
          couldnotboardCheckbox, departurePlatformCheckbox, enoughDistanceNoRadioButton,
          enoughDistanceTextView, enoughDistanceYesRadioButton, entryExitCheckbox,
          inTheTrainCheckbox, naar, notEnoughDistanceTextView, notEnoughDistanceViewGroup,
          submitButton, van);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of showing a bare integer. It uses the root's Resources to do this.
    String missingId = rootView.getResources().getResourceName(id);
    // Ends bind without returning a partial binding, so no caller ever sees a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
