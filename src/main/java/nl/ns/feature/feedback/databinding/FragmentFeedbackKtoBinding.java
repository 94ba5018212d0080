/*
 * Gives typed access to the fragment_feedback_kto layout: a ConstraintLayout root containing a
 * ProgressBar loadingIndicator and a WebView webview. Both inflate overloads inflate the layout,
 * attach it to the parent only when asked, and hand the result to bind. bind looks up
 * loadingIndicator and then webview, constructing the binding only when both exist; otherwise it
 * throws, naming the first absent ID.
 */
package nl.ns.feature.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.feature.feedback.R;

public final class FragmentFeedbackKtoBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final WebView webview;

  private FragmentFeedbackKtoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadingIndicator, @NonNull WebView webview) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackKtoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the result is a detached view whose root layout params are
    // not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackKtoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is always the layout root; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_feedback_kto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackKtoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported.
    int id;
    // Both lookups must succeed to reach the return; the first null breaks out with id still set
    // to that view's ID.
    missingId: {
      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise
      // ClassCastException.
      return new FragmentFeedbackKtoBinding((ConstraintLayout) rootView, loadingIndicator, webview);
    }
    // getResourceName converts the failing numeric ID into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
