/*
 * Binds the fragment_settings layout, whose root is a ScrollView, to seven typed child views: two
 * ComposeViews, an AppVersionView, two LinearLayouts and two MaterialButtons. Both inflate
 * overloads inflate the layout and pass the root to bind. bind resolves each id in a fixed order
 * and constructs the binding only when every one is found. The resulting fields are final and
 * non-null, and an incomplete layout makes bind throw with the name of the first missing id.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.android.activity.settings.AppVersionView;
import nl.ns.spaghetti.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Private and handed out only by getRoot; bind casts the received view to ScrollView, so another
   * root type fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ComposeView appLanguageComposeView;

  @NonNull
  public final ComposeView appThemeComposeView;

  @NonNull
  public final AppVersionView appVersion;

  @NonNull
  public final LinearLayout cookieConsentLinearLayout;

  @NonNull
  public final LinearLayout developerOptionsLinearLayout;

  @NonNull
  public final MaterialButton notificationSettingsButton;

  @NonNull
  public final MaterialButton sendTestMessageButton;

  /**
   * Reachable only from bind, after all seven lookups have succeeded; the views are stored exactly
   * as passed.
   */
  private FragmentSettingsBinding(@NonNull ScrollView rootView,
      @NonNull ComposeView appLanguageComposeView, @NonNull ComposeView appThemeComposeView,
      @NonNull AppVersionView appVersion, @NonNull LinearLayout cookieConsentLinearLayout,
      @NonNull LinearLayout developerOptionsLinearLayout,
      @NonNull MaterialButton notificationSettingsButton,
      @NonNull MaterialButton sendTestMessageButton) {
    this.rootView = rootView;
    this.appLanguageComposeView = appLanguageComposeView;
    this.appThemeComposeView = appThemeComposeView;
    this.appVersion = appVersion;
    this.cookieConsentLinearLayout = cookieConsentLinearLayout;
    this.developerOptionsLinearLayout = developerOptionsLinearLayout;
    this.notificationSettingsButton = notificationSettingsButton;
    this.sendTestMessageButton = sendTestMessageButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does so on request and throws a
    // NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out past the return to the throw, with id still set to that lookup's
    // id. For instance, if appLanguageComposeView, appThemeComposeView and appVersion resolve but
    // cookieConsentLinearLayout does not, the exception names cookieConsentLinearLayout and the
    // last three ids are never searched.
    missingId: {
      id = R.id.appLanguageComposeView;
      ComposeView appLanguageComposeView = ViewBindings.findChildViewById(rootView, id);
      if (appLanguageComposeView == null) {
        break missingId;
      }

      id = R.id.appThemeComposeView;
      ComposeView appThemeComposeView = ViewBindings.findChildViewById(rootView, id);
      if (appThemeComposeView == null) {
        break missingId;
      }

      id = R.id.appVersion;
      AppVersionView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.cookieConsentLinearLayout;
      LinearLayout cookieConsentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (cookieConsentLinearLayout == null) {
        break missingId;
      }

      id = R.id.developerOptionsLinearLayout;
      LinearLayout developerOptionsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (developerOptionsLinearLayout == null) {
        break missingId;
      }

      id = R.id.notificationSettingsButton;
      MaterialButton notificationSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsButton == null) {
        break missingId;
      }

      id = R.id.sendTestMessageButton;
      MaterialButton sendTestMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (sendTestMessageButton == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((ScrollView) rootView, appLanguageComposeView,
          appThemeComposeView, appVersion, cookieConsentLinearLayout, developerOptionsLinearLayout,
          notificationSettingsButton, sendTestMessageButton);
    }
    // getResourceName maps the numeric id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
