/*
 * Binds the mijnns_edit_name layout, whose root is a FrameLayout holding one required text input,
 * nameInput. inflate inflates the layout and delegates to bind. bind looks up the input by id and
 * throws a NullPointerException carrying the resource name if the input is missing.
 */
package nl.ns.feature.mijnns.mijnns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import nl.ns.feature.mijnns.mijnns.R;

public final class MijnnsEditNameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextInputEditText nameInput;

    private MijnnsEditNameBinding(@NonNull FrameLayout rootView, @NonNull TextInputEditText nameInput) {
        this.rootView = rootView;
        this.nameInput = nameInput;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MijnnsEditNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MijnnsEditNameBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates unattached and adds the root by hand, so bind receives the layout root; parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.mijnns_edit_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MijnnsEditNameBinding bind(@NonNull View rootView) {
        // With a single required view, no labelled block is needed, and a missing name_input is
        // reported at once.
        int id = R.id.name_input;
        TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
        if (nameInput == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast assumes the layout root is a FrameLayout; any other root type throws
        // ClassCastException here.
        return new MijnnsEditNameBinding((FrameLayout) rootView, nameInput);
    }
}
