/*
 * Shows one face of a ticket as a bitmap decoded from a local file path, with a turn button in the
 * image's corner and an error state with retry. `update` decodes the file, shows the bitmap and
 * repositions the turn button after layout. In attachment mode, a missing file or failed decode
 * shows the error state. Retry downloads the ticket's attachments through the injected extractor,
 * observes the result on the main thread, and on success decodes the same stored path again.
 */
package nl.ns.android.mobiletickets.viewtickets.details.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.Lazy;

import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.status.RxTicketPdfExtractor;
import nl.ns.android.mobiletickets.domain.Ticket;
import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;
import nl.ns.framework.analytics.AnalyticsTracker;
import nl.ns.spaghetti.databinding.TicketWithCountdownViewBinding;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public final class TicketWithCountDownView extends FrameLayout {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final TicketWithCountdownViewBinding binding;
    /**
     * Attachment mode hides the turn button, and only in this mode does a decode failure show the
     * error state.
     */
    private boolean isAttachment = false;
    /**
     * Both collaborators are resolved from Koin lazily, on the first `getValue()` call.
     */
    private final Lazy<AnalyticsTracker> analyticsTracker = KoinJavaComponent.inject(AnalyticsTracker.class);
    private final Lazy<RxTicketPdfExtractor> ticketPdfExtractor = KoinJavaComponent.inject(RxTicketPdfExtractor.class);

    private Ticket ticket;
    /**
     * Stored so that retry can decode the same path again after downloading.
     */
    private String imageFile;
    private OnTurnClickListener onTurnClickListener;

    public interface OnTurnClickListener {
        void onTurnClicked();
    }

    public TicketWithCountDownView(Context context) {
        this(context, null);
    }

    public TicketWithCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = TicketWithCountdownViewBinding.inflate(LayoutInflater.from(context), this);

        binding.turn.setOnClickListener(view -> {
            if (onTurnClickListener != null) onTurnClickListener.onTurnClicked();
        });
    }

    public void positionTurnButton() {
        // Posted so that the image matrix and layout params reflect the laid-out image rather than
        // their pre-layout values.
        post(() -> {
            int[] bitmapOffset = getBitmapOffset(binding.image);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)binding.turn.getLayoutParams();
            // The image's top and left gaps are reused as bottom and right margins, plus 6 dp. An
            // image drawn 40 px from the top and flush left gives bottomMargin 40 px + 6 dp and
            // rightMargin 0 + 6 dp.
            layoutParams.bottomMargin = bitmapOffset[0] + DensityExtensionsKt.getDp(6);
            layoutParams.rightMargin = bitmapOffset[1] + DensityExtensionsKt.getDp(6);
            binding.turn.setLayoutParams(layoutParams);
        });
    }

    private int[] getBitmapOffset(ImageView imgView) {
        // Index 0 holds the vertical offset and index 1 the horizontal one, in pixels.
        int[] offset = new int[2];
        // Get image matrix values and place them in an array
        float[] f = new float[9];
        imgView.getImageMatrix().getValues(f);

        // Extract the translation values of the drawn image
        offset[0] = (int) f[Matrix.MTRANS_Y];
        offset[1] = (int) f[Matrix.MTRANS_X];

        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) imgView.getLayoutParams();
        // Adds the view's own padding and margin, since the matrix translation is relative to the
        // padded content area.
        offset[0] += imgView.getPaddingTop() + marginLayoutParams.topMargin;
        offset[1] += imgView.getPaddingLeft() + marginLayoutParams.leftMargin;
        return offset;
    }

    public void setOnTurnClickListener(OnTurnClickListener onTurnClickListener) {
        this.onTurnClickListener = onTurnClickListener;
    }

    /**
     * The ticket and path are stored first so that a retry from the error state can use them.
     */
    public void update(final String pdfAbsolutePath, final boolean isAttachment, final Ticket ticket) {
        this.ticket = ticket;
        this.imageFile = pdfAbsolutePath;
        this.isAttachment = isAttachment;
        if (isAttachment) binding.turn.setVisibility(GONE);
        update(pdfAbsolutePath);
    }


    public void update(final String imageFile) {
        // A null path shows the error state even outside attachment mode.
        if (imageFile == null) {
            showError();
            return;
        }

        // The extension is taken from the last dot onward, so a path without a dot makes
        // `substring(-1)` throw.
        String extension = imageFile.substring(imageFile.lastIndexOf("."));
        if (extension.equalsIgnoreCase(".svg")) {
            throw new IllegalArgumentException("Cannot render SVG tickets");
        }

        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // `decodeFile` returns null rather than throwing when the file is missing or not a
        // decodable image.
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile, bmOptions);

        if (bitmap == null) {
            // Outside attachment mode a failed decode leaves the view as it was, with no error
            // state.
            if (isAttachment) showError();
        } else {
            binding.image.setImageBitmap(bitmap);
        }

        // Runs even when decoding failed, so the button still follows the image view's current
        // matrix.
        positionTurnButton();
    }

    private void showError() {
        binding.errorState.setVisibility(VISIBLE);
        binding.loader.setVisibility(GONE);
        // The retry listener is wired each time the error state appears and uses the ticket stored
        // by the attachment `update`.
        binding.buttonRetry.setOnClickListener(v -> tryReload(ticket));
    }

    private void tryReload(final Ticket ticket) {
        // Only the attachment `update` stores a ticket, so after the ticket-only path retry does
        // nothing and the loader is not shown.
        if (ticket == null) return;
        binding.loader.setVisibility(VISIBLE);
        binding.buttonRetry.setEnabled(false);
        // The downloaded paths are ignored. On success the view re-decodes the previously stored
        // `imageFile`.
        compositeDisposable.add(ticketPdfExtractor.getValue().downloadAttachments(getContext(), this.ticket)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(filePaths -> onReloadSuccess(), error -> onReloadError(error)));
    }

    private void onReloadSuccess() {
        binding.errorState.setVisibility(GONE);
        binding.loader.setVisibility(GONE);
        binding.buttonRetry.setEnabled(true);
        // Decoded again with the same attachment flag, so a second decode failure shows the error
        // state again.
        update(imageFile, isAttachment, ticket);
    }

    private void onReloadError(final Throwable error) {
        // The error state stays visible and retry is re-enabled, so the user can try again.
        Timber.e(error, "Error loading");
        binding.loader.setVisibility(GONE);
        binding.buttonRetry.setEnabled(true);
    }

}
