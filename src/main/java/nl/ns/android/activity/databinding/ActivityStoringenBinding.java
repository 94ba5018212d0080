/*
 * Binds the activity_storingen layout, whose root view is itself a StoringenPhoneMediator. Unlike
 * the other bindings, bind looks up no children. It only casts the root, so the mediator field and
 * the root refer to the same object. inflate creates that root, attaches it if asked, and passes
 * it to bind.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.storingen.StoringenPhoneMediator;

@SuppressWarnings("unused")
public final class ActivityStoringenBinding implements ViewBinding {
  @NonNull
  private final StoringenPhoneMediator rootView;

  @NonNull
  public final StoringenPhoneMediator mediator;

  private ActivityStoringenBinding(@NonNull StoringenPhoneMediator rootView,
      @NonNull StoringenPhoneMediator mediator) {
    this.rootView = rootView;
    this.mediator = mediator;
  }

  @Override
  @NonNull
  public StoringenPhoneMediator getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoringenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoringenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so it returns the mediator root rather than the parent;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_storingen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoringenBinding bind(@NonNull View rootView) {
    // The null check turns a null root into a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casts the root itself; a root of another type throws a ClassCastException. mediator and
    // rootView end up as the same instance.
    StoringenPhoneMediator mediator = (StoringenPhoneMediator) rootView;

    return new ActivityStoringenBinding((StoringenPhoneMediator) rootView, mediator);
  }
}
