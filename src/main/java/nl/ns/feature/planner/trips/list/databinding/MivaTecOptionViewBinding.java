/*
 * Binds the view for a single travel advice option: a drag handle, an image and its holder frame,
 * and a title. Unlike the other bindings, the layout is inflated straight into a caller-supplied
 * parent. That parent becomes the binding's root, and the four child views are looked up beneath
 * it.
 */
package nl.ns.feature.planner.trips.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.feature.planner.trips.list.R;

public final class MivaTecOptionViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView handle;

    @NonNull
    public final ImageView image;

    @NonNull
    public final FrameLayout imageHolder;

    @NonNull
    public final TextView title;

    private MivaTecOptionViewBinding(@NonNull View rootView, @NonNull ImageView handle,
                                          @NonNull ImageView image, @NonNull FrameLayout imageHolder,
                                          @NonNull TextView title) {
        this.rootView = rootView;
        this.handle = handle;
        this.image = image;
        this.imageHolder = imageHolder;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MivaTecOptionViewBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it names the first missing view. If
        // handle is found but image is not, the message reports the image id.
        int id;
        missingId:
        {
            id = R.id.handle;
            ImageView handle = ViewBindings.findChildViewById(rootView, id);
            if (handle == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.imageHolder;
            FrameLayout imageHolder = ViewBindings.findChildViewById(rootView, id);
            if (imageHolder == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all four lookups return a view.
            return new MivaTecOptionViewBinding(rootView, handle, image, imageHolder, title);
        }
        // getResourceName turns the numeric id into its resource name so the error is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MivaTecOptionViewBinding inflate(@NonNull LayoutInflater inflater,
                                                        @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This two-argument inflate attaches the inflated views to parent. Binding parent, rather
        // than the returned view, finds them, and getRoot then returns parent.
        inflater.inflate(R.layout.travel_advice_option_view, parent);
        return MivaTecOptionViewBinding.bind(parent);
    }
}
