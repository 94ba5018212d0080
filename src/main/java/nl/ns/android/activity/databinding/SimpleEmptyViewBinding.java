/*
 * Binds the simple_empty_view layout's single label into a final field. inflate adds the content
 * to a parent and binds that parent. bind throws if the label id is not found beneath the given
 * view.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class SimpleEmptyViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewExtended label;

  private SimpleEmptyViewBinding(@NonNull View rootView, @NonNull TextViewExtended label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleEmptyViewBinding bind(@NonNull View rootView) {
    // With only one required view, the lookup and error message use R.id.label directly, with no
    // labelled block.
    TextViewExtended label = rootView.findViewById(R.id.label);
    if (label == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.label)));
    }

    return new SimpleEmptyViewBinding(rootView, label);
  }

  @NonNull
  public static SimpleEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The label ends up inside parent, and parent becomes the root returned by getRoot.
    inflater.inflate(R.layout.simple_empty_view, parent);
    return bind(parent);
  }
}
