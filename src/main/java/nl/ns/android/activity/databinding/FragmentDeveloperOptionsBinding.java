/*
 * Exposes the views of the fragment_developer_options layout, rooted at a ScrollView, through ten
 * typed fields. The inflate overloads produce the tree and pass its root to bind. bind resolves
 * the ids one after another and either builds the holder or stops at the first missing id and
 * throws with that id's resource name. Nothing is cached between calls: each bind performs fresh
 * lookups and returns a new holder.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class FragmentDeveloperOptionsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as SwitchCompat, so the layout must place a SwitchCompat or subclass under this id for
   * bind to succeed.
   */
  @NonNull
  public final SwitchCompat accPushNotificationsSwitch;

  /**
   * backendIdTextView is a plain TextView while the other six text fields are TextViewExtended;
   * each field's type matches what bind casts the found view to.
   */
  @NonNull
  public final TextView backendIdTextView;

  @NonNull
  public final Spinner environmentSwitcher;

  @NonNull
  public final Button featureTogglesButton;

  @NonNull
  public final TextViewExtended featureTogglesEnv;

  @NonNull
  public final TextViewExtended featureTogglesGroup;

  @NonNull
  public final TextViewExtended pushId;

  @NonNull
  public final TextViewExtended pushToken;

  @NonNull
  public final TextViewExtended seintjes;

  @NonNull
  public final TextViewExtended targetId;

  /**
   * Only bind calls this constructor, after each lookup has returned a non-null view.
   */
  private FragmentDeveloperOptionsBinding(@NonNull ScrollView rootView,
      @NonNull SwitchCompat accPushNotificationsSwitch, @NonNull TextView backendIdTextView,
      @NonNull Spinner environmentSwitcher, @NonNull Button featureTogglesButton,
      @NonNull TextViewExtended featureTogglesEnv, @NonNull TextViewExtended featureTogglesGroup,
      @NonNull TextViewExtended pushId, @NonNull TextViewExtended pushToken,
      @NonNull TextViewExtended seintjes, @NonNull TextViewExtended targetId) {
    this.rootView = rootView;
    this.accPushNotificationsSwitch = accPushNotificationsSwitch;
    this.backendIdTextView = backendIdTextView;
    this.environmentSwitcher = environmentSwitcher;
    this.featureTogglesButton = featureTogglesButton;
    this.featureTogglesEnv = featureTogglesEnv;
    this.featureTogglesGroup = featureTogglesGroup;
    this.pushId = pushId;
    this.pushToken = pushToken;
    this.seintjes = seintjes;
    this.targetId = targetId;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeveloperOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller decides where to add getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeveloperOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The ScrollView root is inflated against parent but not attached by the inflater, which keeps
    // the return value the root itself.
    View root = inflater.inflate(R.layout.fragment_developer_options, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeveloperOptionsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // If the root itself carries this id, findViewById returns the root, since the search
      // includes the view it is called on.
      id = R.id.accPushNotificationsSwitch;
      SwitchCompat accPushNotificationsSwitch = rootView.findViewById(id);
      if (accPushNotificationsSwitch == null) {
        break missingId;
      }

      id = R.id.backendIdTextView;
      TextView backendIdTextView = rootView.findViewById(id);
      if (backendIdTextView == null) {
        break missingId;
      }

      id = R.id.environmentSwitcher;
      Spinner environmentSwitcher = rootView.findViewById(id);
      if (environmentSwitcher == null) {
        break missingId;
      }

      id = R.id.featureTogglesButton;
      Button featureTogglesButton = rootView.findViewById(id);
      if (featureTogglesButton == null) {
        break missingId;
      }

      id = R.id.featureTogglesEnv;
      TextViewExtended featureTogglesEnv = rootView.findViewById(id);
      if (featureTogglesEnv == null) {
        break missingId;
      }

      id = R.id.featureTogglesGroup;
      TextViewExtended featureTogglesGroup = rootView.findViewById(id);
      if (featureTogglesGroup == null) {
        break missingId;
      }

      id = R.id.pushId;
      TextViewExtended pushId = rootView.findViewById(id);
      if (pushId == null) {
        break missingId;
      }

      id = R.id.pushToken;
      TextViewExtended pushToken = rootView.findViewById(id);
      if (pushToken == null) {
        break missingId;
      }

      id = R.id.seintjes;
      TextViewExtended seintjes = rootView.findViewById(id);
      if (seintjes == null) {
        break missingId;
      }

      id = R.id.targetId;
      TextViewExtended targetId = rootView.findViewById(id);
      if (targetId == null) {
        break missingId;
      }

      // A ScrollView root is required by this cast; a different root class throws
      // ClassCastException after all ten lookups succeeded.
      return new FragmentDeveloperOptionsBinding((ScrollView) rootView,
          accPushNotificationsSwitch, backendIdTextView, environmentSwitcher,
          featureTogglesButton, featureTogglesEnv, featureTogglesGroup, pushId, pushToken,
          seintjes, targetId);
    }
    // With, say, pushToken and targetId both absent, pushToken is named because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
