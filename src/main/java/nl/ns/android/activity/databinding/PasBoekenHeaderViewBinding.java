/*
 * Binds the booking header layout, with a RelativeLayout root, to seven TextViewExtended children
 * and pasLayout. bind resolves the children by id in declaration order and assigns the root itself
 * to pasLayout, so pasLayout and getRoot refer to one object. inflate creates the layout detached,
 * optionally adds it to a parent and then binds it.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class PasBoekenHeaderViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Filled from R.id.bookingId, a different id constant from the booingId that
     * PasBoekenConfirmationheaderViewBinding reads.
     */
    @NonNull
    public final TextViewExtended bookingId;

    @NonNull
    public final TextViewExtended date;

    @NonNull
    public final TextViewExtended headerBookingid;

    @NonNull
    public final TextViewExtended headerMeetingpoint;

    @NonNull
    public final TextViewExtended hulpmiddelen;

    @NonNull
    public final TextViewExtended meetingpoint;

    /**
     * Holds the root cast to RelativeLayout; it has no id lookup of its own.
     */
    @NonNull
    public final RelativeLayout pasLayout;

    @NonNull
    public final TextViewExtended status;

    private PasBoekenHeaderViewBinding(@NonNull RelativeLayout rootView,
            @NonNull TextViewExtended bookingId, @NonNull TextViewExtended date,
            @NonNull TextViewExtended headerBookingid, @NonNull TextViewExtended headerMeetingpoint,
            @NonNull TextViewExtended hulpmiddelen, @NonNull TextViewExtended meetingpoint,
            @NonNull RelativeLayout pasLayout, @NonNull TextViewExtended status) {
        this.rootView = rootView;
        this.bookingId = bookingId;
        this.date = date;
        this.headerBookingid = headerBookingid;
        this.headerMeetingpoint = headerMeetingpoint;
        this.hulpmiddelen = hulpmiddelen;
        this.meetingpoint = meetingpoint;
        this.pasLayout = pasLayout;
        this.status = status;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The order is bookingId, date, headerBookingid, headerMeetingpoint, hulpmiddelen,
     * meetingpoint, then the root cast, then status; the first null lookup is the id reported.
     */
    @NonNull
    public static PasBoekenHeaderViewBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.bookingId;
            TextViewExtended bookingId = rootView.findViewById(id);
            if (bookingId == null) {
                break missingId;
            }

            id = R.id.date;
            TextViewExtended date = rootView.findViewById(id);
            if (date == null) {
                break missingId;
            }

            id = R.id.headerBookingid;
            TextViewExtended headerBookingid = rootView.findViewById(id);
            if (headerBookingid == null) {
                break missingId;
            }

            id = R.id.headerMeetingpoint;
            TextViewExtended headerMeetingpoint = rootView.findViewById(id);
            if (headerMeetingpoint == null) {
                break missingId;
            }

            id = R.id.hulpmiddelen;
            TextViewExtended hulpmiddelen = rootView.findViewById(id);
            if (hulpmiddelen == null) {
                break missingId;
            }

            id = R.id.meetingpoint;
            TextViewExtended meetingpoint = rootView.findViewById(id);
            if (meetingpoint == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails here with a ClassCastException after six
            // successful lookups and before status is checked.
            RelativeLayout pasLayout = (RelativeLayout) rootView;

            id = R.id.status;
            TextViewExtended status = rootView.findViewById(id);
            if (status == null) {
                break missingId;
            }

            return new PasBoekenHeaderViewBinding((RelativeLayout) rootView, bookingId, date,
                    headerBookingid, headerMeetingpoint, hulpmiddelen, meetingpoint, pasLayout,
                    status);
        }
        // The message shows the resource name, such as the package-qualified form of R.id.status,
        // not the numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PasBoekenHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PasBoekenHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned View is this layout's RelativeLayout root, which
        // bind needs for its casts.
        View root = inflater.inflate(R.layout.pas_boeken_header_view, parent, false);
        if (attachToParent) {
            // A non-null parent is needed when attachToParent is true; the root is added before
            // bind runs.
            parent.addView(root);
        }
        return bind(root);
    }
}
