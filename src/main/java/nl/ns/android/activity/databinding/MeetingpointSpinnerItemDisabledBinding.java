/*
 * Wraps the layout meetingpoint_spinner_item_disabled, whose root view is its only bound text
 * view, so getRoot and text1 return one shared TextViewExtended. Both inflate overloads end in
 * bind.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class MeetingpointSpinnerItemDisabledBinding implements ViewBinding {
  @NonNull
  private final TextViewExtended rootView;

  @NonNull
  public final TextViewExtended text1;

  private MeetingpointSpinnerItemDisabledBinding(@NonNull TextViewExtended rootView,
      @NonNull TextViewExtended text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextViewExtended getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingpointSpinnerItemDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingpointSpinnerItemDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent is used only for layout
    // parameters. The optional attach is done by hand right after.
    View root = inflater.inflate(R.layout.meetingpoint_spinner_item_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingpointSpinnerItemDisabledBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than searched, so text1 can never be missing. A root of another
    // class throws a ClassCastException instead.
    TextViewExtended text1 = (TextViewExtended) rootView;

    return new MeetingpointSpinnerItemDisabledBinding((TextViewExtended) rootView, text1);
  }
}
