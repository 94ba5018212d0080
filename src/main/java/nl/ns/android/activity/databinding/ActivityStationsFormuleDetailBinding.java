/*
 * Binds the activity_stations_formule_detail layout, whose root is a RelativeLayout, to eight
 * child views, including an image, a share view, two text views and a WebView. Both inflate
 * overloads finish in bind. bind resolves the eight ids one after another in a fixed order and
 * creates the binding only after all of them are found. The first id that fails stops the search
 * and is named in a NullPointerException.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.SocialShareView;
import nl.ns.commonandroid.customviews.ButtonExtended;
import nl.ns.commonandroid.customviews.TextViewExtended;

@SuppressWarnings("unused")
public final class ActivityStationsFormuleDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ButtonExtended button;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final SocialShareView shareView;

  @NonNull
  public final TextViewExtended tekst;

  @NonNull
  public final TextViewExtended titel;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webview;

  private ActivityStationsFormuleDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull View background, @NonNull ButtonExtended button, @NonNull ImageView headerImage,
      @NonNull SocialShareView shareView, @NonNull TextViewExtended tekst,
      @NonNull TextViewExtended titel, @NonNull Toolbar toolbar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.background = background;
    this.button = button;
    this.headerImage = headerImage;
    this.shareView = shareView;
    this.tekst = tekst;
    this.titel = titel;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStationsFormuleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStationsFormuleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is its root, not the parent.
    // Attaching, when requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_stations_formule_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStationsFormuleDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.background;
      // Typed as plain View, so any kind of view carrying the background id satisfies this check.
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.button;
      ButtonExtended button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.shareView;
      SocialShareView shareView = rootView.findViewById(id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.tekst;
      TextViewExtended tekst = rootView.findViewById(id);
      if (tekst == null) {
        break missingId;
      }

      id = R.id.titel;
      TextViewExtended titel = rootView.findViewById(id);
      if (titel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webview;
      // Checked last, so a missing webview is reported only when the seven earlier views were all
      // found; a layout missing both button and webview names button.
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // At this point every lookup succeeded; the root must be a RelativeLayout or the cast fails
      // here.
      return new ActivityStationsFormuleDetailBinding((RelativeLayout) rootView, background, button,
          headerImage, shareView, tekst, titel, toolbar, webview);
    }
    // The id variable is reassigned before each lookup, so it always refers to the view whose
    // check just failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
