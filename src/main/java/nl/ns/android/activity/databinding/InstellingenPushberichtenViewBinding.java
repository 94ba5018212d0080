/*
 * Binds a layout whose LinearLayout root holds six required views: two TextViewExtended, a
 * SwitchCompat, a RelativeLayout, a nested LinearLayout and a Spinner. inflate never lets the
 * inflater attach the view itself and adds it to the parent only when asked; every path ends in
 * bind. bind looks the six ids up in the order the fields are declared and throws naming the first
 * missing one, so a binding is made only when all six are present.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class InstellingenPushberichtenViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewExtended appVersionHeaderTextView;

  @NonNull
  public final TextViewExtended notificationSettingsButton;

  @NonNull
  public final SwitchCompat pushBerichten;

  @NonNull
  public final RelativeLayout pushLayout;

  /**
   * Found by id under the root, whereas rootView is the view passed to bind, even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout soundLayout;

  @NonNull
  public final Spinner soundSpinner;

  private InstellingenPushberichtenViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewExtended appVersionHeaderTextView,
      @NonNull TextViewExtended notificationSettingsButton, @NonNull SwitchCompat pushBerichten,
      @NonNull RelativeLayout pushLayout, @NonNull LinearLayout soundLayout,
      @NonNull Spinner soundSpinner) {
    this.rootView = rootView;
    this.appVersionHeaderTextView = appVersionHeaderTextView;
    this.notificationSettingsButton = notificationSettingsButton;
    this.pushBerichten = pushBerichten;
    this.pushLayout = pushLayout;
    this.soundLayout = soundLayout;
    this.soundSpinner = soundSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstellingenPushberichtenViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the only parent and attach combination that works without a container: null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstellingenPushberichtenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.instellingen_pushberichten_view, parent, false);
    // When true, parent must be non-null; adding here rather than through the inflater keeps the
    // returned view the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstellingenPushberichtenViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appVersionHeaderTextView;
      TextViewExtended appVersionHeaderTextView = (TextViewExtended) rootView.findViewById(id);
      if (appVersionHeaderTextView == null) {
        break missingId;
      }

      id = R.id.notificationSettingsButton;
      TextViewExtended notificationSettingsButton = (TextViewExtended) rootView.findViewById(id);
      if (notificationSettingsButton == null) {
        break missingId;
      }

      id = R.id.pushBerichten;
      SwitchCompat pushBerichten = (SwitchCompat) rootView.findViewById(id);
      if (pushBerichten == null) {
        break missingId;
      }

      id = R.id.pushLayout;
      RelativeLayout pushLayout = (RelativeLayout) rootView.findViewById(id);
      if (pushLayout == null) {
        break missingId;
      }

      id = R.id.soundLayout;
      LinearLayout soundLayout = (LinearLayout) rootView.findViewById(id);
      if (soundLayout == null) {
        break missingId;
      }

      // Example: with the first five views present and soundSpinner absent, every earlier lookup
      // runs, id ends as R.id.soundSpinner, and the exception names that id.
      id = R.id.soundSpinner;
      Spinner soundSpinner = (Spinner) rootView.findViewById(id);
      if (soundSpinner == null) {
        break missingId;
      }

      // Requires the layout's top element to be a LinearLayout; the six children are passed in
      // lookup order.
      return new InstellingenPushberichtenViewBinding((LinearLayout) rootView,
          appVersionHeaderTextView, notificationSettingsButton, pushBerichten, pushLayout,
          soundLayout, soundSpinner);
    }
    // An id unknown to rootView's resources would make getResourceName throw before the message is
    // built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
