/*
 * Shows one side of a ticket as an image decoded from a local file path, with a turn button and
 * loading and error states. update decodes the file into the image view, or shows the error state
 * when the path is null or an SVG, or when a front side cannot be decoded; after layout the turn
 * button is re-aligned to the image's drawn position. From the error state, retry downloads the
 * ticket's attachments through an injected RxTicketPdfExtractor and, on success, runs update again
 * with the stored path and settings.
 */
package nl.ns.feature.usetickets.legacy.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import kotlin.Lazy;

import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;
import nl.ns.feature.usetickets.legacy.data.RxTicketPdfExtractor;
import nl.ns.feature.usetickets.legacy.databinding.TicketWithCountdownViewBinding;
import nl.ns.framework.logging.LogNes;
import nl.ns.lib.usetickets.legacy.domain.model.Ticket;

import org.koin.java.KoinJavaComponent;

public final class TicketWithCountDownView extends FrameLayout {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final TicketWithCountdownViewBinding binding;
    private final Lazy<RxTicketPdfExtractor> extractor = KoinJavaComponent.inject(RxTicketPdfExtractor.class);

    private OnTurnClickListener turnListener;
    private String pdfPath;
    /**
     * Set from isFront; only a front side shows the error state when decoding fails, while a back
     * side that cannot be decoded keeps its earlier image.
     */
    private boolean showErrorOnFailure = false;
    private Ticket ticket;

    public TicketWithCountDownView(Context context) {
        this(context, null);
    }

    public TicketWithCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = TicketWithCountdownViewBinding.inflate(LayoutInflater.from(context), this);
        binding.turn.setOnClickListener(this::onTurnButtonClicked);
    }

    /**
     * Returns the {vertical, horizontal} offset of the drawn image inside the image view: the
     * image matrix translation plus the view's top or left padding and margin.
     */
    private int[] turnButtonOffset(ImageView imageView) {
        int[] position = new int[2];

        float[] matrixValues = new float[9];
        imageView.getImageMatrix().getValues(matrixValues);

        position[0] = (int) matrixValues[Matrix.MTRANS_Y];
        position[1] = (int) matrixValues[Matrix.MTRANS_X];

        MarginLayoutParams params = (MarginLayoutParams) imageView.getLayoutParams();
        int paddingTop = imageView.getPaddingTop();
        int paddingStart = imageView.getPaddingLeft();

        position[0] += paddingTop + params.topMargin;
        position[1] += paddingStart + params.leftMargin;
        return position;
    }

    private void onTurnButtonClicked(View view) {
        if (turnListener != null)
            turnListener.onTurnClicked();
    }

    private void onRetryClicked(View view) {
        loadAttachments(ticket);
    }

    private void onAttachmentsLoaded(List<?> files) {
        showTicket();
    }

    /**
     * The loader hides and retry is enabled again; the error state stays visible so another
     * attempt can be made.
     */
    private void onLoadError(Throwable error) {
        LogNes.INSTANCE.e(error, "Error loading");
        binding.loader.setVisibility(GONE);
        binding.buttonRetry.setEnabled(true);
    }

    private void showTicket() {
        binding.errorState.setVisibility(GONE);
        binding.loader.setVisibility(GONE);
        binding.buttonRetry.setEnabled(true);
        // Runs update again with the stored path, side and ticket, so the image is decoded afresh
        // after the download.
        update(pdfPath, showErrorOnFailure, ticket);
    }

    private void showErrorState() {
        binding.errorState.setVisibility(VISIBLE);
        binding.loader.setVisibility(GONE);
        // Retry is wired here, so it acts only once the error state has been shown.
        binding.buttonRetry.setOnClickListener(this::onRetryClicked);
    }

    private void loadAttachments(Ticket ticket) {
        if (ticket != null) {
            binding.loader.setVisibility(VISIBLE);
            binding.buttonRetry.setEnabled(false);

            // The request uses the stored ticket, which equals the argument on retry; results
            // arrive on the main thread, and the subscription is kept in disposables.
            disposables.add(extractor.getValue()
                    .downloadAttachments(getContext(), this.ticket)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onAttachmentsLoaded, this::onLoadError)
            );
        }
    }

    private void alignTurnButton() {
        int[] position = turnButtonOffset(binding.image);
        LayoutParams params = (LayoutParams) binding.turn.getLayoutParams();
        // The vertical offset becomes the bottom margin and the horizontal offset the right
        // margin, each plus 6dp; e.g. offsets {20, 10} px on a 3x screen, where 6dp is 18px, give
        // margins 38 and 28.
        params.bottomMargin = position[0] + DensityExtensionsKt.getDp(6);
        params.rightMargin = position[1] + DensityExtensionsKt.getDp(6);
        binding.turn.setLayoutParams(params);
    }

    public void positionTurnButton() {
        // Posted so that the image matrix and layout params reflect the finished layout before the
        // offset is read.
        post(this::alignTurnButton);
    }

    public void setOnTurnClickListener(OnTurnClickListener onTurnClickListener) {
        turnListener = onTurnClickListener;
    }

    public void update(String path, boolean isFront, Ticket ticket) {
        this.ticket = ticket;
        pdfPath = path;
        showErrorOnFailure = isFront;
        if (isFront) {
            binding.turn.setVisibility(GONE);
        }
        update(pdfPath);
    }

    public void update(String path) {
        if (path == null) {
            showErrorState();
            return;
        }
        // The extension starts at the last dot; a path without a dot is compared whole.
        String extension = path.substring(Math.max(path.lastIndexOf("."), 0));
        if (extension.equalsIgnoreCase(".svg")) {
            LogNes.INSTANCE.e("Cannot render SVG: " + path);
            showErrorState();
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            if (showErrorOnFailure)
                showErrorState();
        } else {
            binding.image.setImageBitmap(bitmap);
        }
        positionTurnButton();
    }

    public interface OnTurnClickListener {
        void onTurnClicked();
    }
}
