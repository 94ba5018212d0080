/*
 * Binds the fragment_settings layout, whose root is a ScrollView, to typed fields for its language
 * setting view and its app version view. Each inflate overload inflates without attaching and
 * passes the root to bind. bind returns a binding only when both children are found and otherwise
 * throws, naming the missing id.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.settings.AppVersionView;
import nl.ns.android.activity.settings.LanguageSettingView;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LanguageSettingView appLanguage;

  @NonNull
  public final AppVersionView appVersion;

  private FragmentSettingsBinding(@NonNull ScrollView rootView,
      @NonNull LanguageSettingView appLanguage, @NonNull AppVersionView appVersion) {
    this.rootView = rootView;
    this.appLanguage = appLanguage;
    this.appVersion = appVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView that bind received, typed as ScrollView rather than the
    // RelativeLayout used by the other bindings in this package.
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here, so it returns the ScrollView root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null, this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appLanguage;
      // Checked before appVersion, so a layout lacking both views reports appLanguage.
      LanguageSettingView appLanguage = rootView.findViewById(id);
      if (appLanguage == null) {
        break missingId;
      }

      id = R.id.appVersion;
      AppVersionView appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      // A root that is not a ScrollView makes this cast throw ClassCastException.
      return new FragmentSettingsBinding((ScrollView) rootView, appLanguage, appVersion);
    }
    // The resource name of the last id tried becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
