/*
 * Binds the five child views of the section_view layout (bullets, holder, text, textAndBullets,
 * title) into final fields. inflate adds the layout's views into the caller's parent and binds
 * that parent. bind can also wrap an existing view that already contains these children. Lookup
 * stops at the first missing ID and throws with its resource name.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class SectionViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout bullets;

  @NonNull
  public final RelativeLayout holder;

  @NonNull
  public final TextView text;

  @NonNull
  public final LinearLayout textAndBullets;

  @NonNull
  public final TextView title;

  private SectionViewBinding(@NonNull View rootView, @NonNull LinearLayout bullets,
      @NonNull RelativeLayout holder, @NonNull TextView text,
      @NonNull LinearLayout textAndBullets, @NonNull TextView title) {
    this.rootView = rootView;
    this.bullets = bullets;
    this.holder = holder;
    this.text = text;
    this.textAndBullets = textAndBullets;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a named exception, since @NonNull alone does not stop a null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater attaches the new views to parent, so bind is given parent rather than the
    // inflate result.
    inflater.inflate(R.layout.section_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SectionViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id is updated before every search, so a null result exits the block with id pointing at that
    // view. Example: if bullets is found but holder is not, the message names holder and text,
    // textAndBullets and title are skipped.
    missingId: {
      id = R.id.bullets;
      LinearLayout bullets = ViewBindings.findChildViewById(rootView, id);
      if (bullets == null) {
        break missingId;
      }

      id = R.id.holder;
      RelativeLayout holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textAndBullets;
      LinearLayout textAndBullets = ViewBindings.findChildViewById(rootView, id);
      if (textAndBullets == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SectionViewBinding(rootView, bullets, holder, text, textAndBullets, title);
    }
    // Looks up the full resource name of the ID where lookup stopped, so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
