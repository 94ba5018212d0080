/*
 * Binds the mijnns_onboarding_consumer_phonemediator_view layout: two buttons, three text labels
 * and an EditTextBackEvent field, all under a RelativeLayout root. inflate creates the view tree
 * and passes it to bind. bind looks up the six children in a fixed order and builds the binding
 * only if all are found. Callers read the public fields directly, and getRoot gives the view to
 * attach or set as content.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.ui.components.EditTextBackEvent;
import nl.ns.commonandroid.customviews.ButtonExtended;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class MijnnsOnboardingConsumerPhonemediatorViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonExtended btnOpslaan;

  @NonNull
  public final ButtonExtended btnOverslaan;

  @NonNull
  public final TextViewExtended headerHallo;

  @NonNull
  public final TextViewExtended labelAddName;

  @NonNull
  public final TextViewExtended labelWelkom;

  @NonNull
  public final EditTextBackEvent name;

  private MijnnsOnboardingConsumerPhonemediatorViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonExtended btnOpslaan, @NonNull ButtonExtended btnOverslaan,
      @NonNull TextViewExtended headerHallo, @NonNull TextViewExtended labelAddName,
      @NonNull TextViewExtended labelWelkom, @NonNull EditTextBackEvent name) {
    this.rootView = rootView;
    this.btnOpslaan = btnOpslaan;
    this.btnOverslaan = btnOverslaan;
    this.headerHallo = headerHallo;
    this.labelAddName = labelAddName;
    this.labelWelkom = labelWelkom;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MijnnsOnboardingConsumerPhonemediatorViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and its layout_ attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MijnnsOnboardingConsumerPhonemediatorViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand rather than by the inflater. That way the returned root
    // is the layout's own view, not parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mijnns_onboarding_consumer_phonemediator_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MijnnsOnboardingConsumerPhonemediatorViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path, carrying the
    // current id with it.
    missingId: {
      id = R.id.btnOpslaan;
      ButtonExtended btnOpslaan = rootView.findViewById(id);
      if (btnOpslaan == null) {
        break missingId;
      }

      id = R.id.btnOverslaan;
      ButtonExtended btnOverslaan = rootView.findViewById(id);
      if (btnOverslaan == null) {
        break missingId;
      }

      id = R.id.headerHallo;
      TextViewExtended headerHallo = rootView.findViewById(id);
      if (headerHallo == null) {
        break missingId;
      }

      id = R.id.labelAddName;
      TextViewExtended labelAddName = rootView.findViewById(id);
      if (labelAddName == null) {
        break missingId;
      }

      id = R.id.labelWelkom;
      TextViewExtended labelWelkom = rootView.findViewById(id);
      if (labelWelkom == null) {
        break missingId;
      }

      id = R.id.name;
      EditTextBackEvent name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level view is a RelativeLayout; otherwise
      // ClassCastException is thrown.
      return new MijnnsOnboardingConsumerPhonemediatorViewBinding((RelativeLayout) rootView,
          btnOpslaan, btnOverslaan, headerHallo, labelAddName, labelWelkom, name);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the error names
    // the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
