/*
 * Binds the fragment_service layout, a RelativeLayout root holding an EmptyView and a WebView, to
 * typed fields. The inflate overloads inflate without attaching and then hand the root to bind,
 * which checks both children and throws on the first one that is absent.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.commonandroid.EmptyView;
import nl.ns.android.activity.R;

public final class FragmentServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyView errorLayout;

  @NonNull
  public final WebView webview;

  private FragmentServiceBinding(@NonNull RelativeLayout rootView, @NonNull EmptyView errorLayout,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root, not the parent, so bind gets the
    // view it casts.
    View root = inflater.inflate(R.layout.fragment_service, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.errorLayout;
      // errorLayout is checked first, so if both views are absent the message names errorLayout.
      EmptyView errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // Casting requires the layout root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new FragmentServiceBinding((RelativeLayout) rootView, errorLayout, webview);
    }
    // id holds the value of the lookup that failed; getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
