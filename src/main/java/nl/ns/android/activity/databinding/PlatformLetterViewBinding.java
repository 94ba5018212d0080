/*
 * Binds the platform_letter_view layout, whose root is a FrameLayout, to a single TextViewExtended
 * called letterView. inflate creates the view without attaching it, adds it to the parent when
 * asked, and returns the result of bind. bind finds letterView by ID and throws a
 * NullPointerException with its resource name if it is absent.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class PlatformLetterViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextViewExtended letterView;

  private PlatformLetterViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextViewExtended letterView) {
    this.rootView = rootView;
    this.letterView = letterView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformLetterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformLetterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.platform_letter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformLetterViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ID is written letter_view while the field is letterView, so renaming either
      // one requires updating this lookup as well.
      id = R.id.letter_view;
      TextViewExtended letterView = rootView.findViewById(id);
      if (letterView == null) {
        break missingId;
      }

      return new PlatformLetterViewBinding((FrameLayout) rootView, letterView);
    }
    // With only one child to look up, id can only be R.id.letter_view when this line is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
