/*
 * Custom View drawing a horizontal strip of platform facilities. Each drawable item gets a
 * background rectangle at its scaled left offset and width, plus a bitmap: a tinted elevator,
 * stairs or escalator icon, or an untinted letter made by PlatformLetterView.
 * setPerronVoorzieningen supplies the list and scale factor and triggers both measure and draw.
 * Bitmaps are fetched again on every onDraw, and an icon is pushed right when it would overlap the
 * one before it.
 */
package nl.ns.android.activity.trainradar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;
import nl.ns.lib.traindetails.model.PlatformFacility;
import nl.ns.lib.traindetails.model.PlatformFacilityType;
import nl.ns.nessie.components.R;

public final class PerronVoorzieningenView extends View {


    /**
     * iconPaint tints icons; backgroundPaint fills each item's background rectangle.
     */
    private final Paint iconPaint = new Paint();
    private final Paint backgroundPaint = new Paint();
    /**
     * Pixel sizes from dp. backgroundMargin is cut from the right of each background to leave a
     * gap, bitmapPadding insets the bitmap, and separatorWidth is the minimum gap after an
     * overlapping icon.
     */
    private int backgroundMargin;
    private int separatorWidth;
    private int bitmapPadding;
    /**
     * Multiplier handed to each item's getScaledPaddingLeft and getScaledWidth.
     */
    private float scaleFactor;

    private List<PlatformFacility> perronVoorzieningen = new ArrayList<>();

    public PerronVoorzieningenView(Context context) {
        super(context);
        init(context, null);
    }

    public PerronVoorzieningenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Icons are tinted with the default text colour
        iconPaint.setAntiAlias(true);
        iconPaint.setFilterBitmap(true);
        iconPaint.setDither(true);

        // SRC_IN keeps the icon's alpha shape but replaces its colours with the tint.
        iconPaint.setColorFilter(new PorterDuffColorFilter(
                ContextCompat.getColor(context, R.color.TextDefault), PorterDuff.Mode.SRC_IN)
        );

        backgroundPaint.setStyle(Paint.Style.FILL);

        separatorWidth = DensityExtensionsKt.getDp(10);

        bitmapPadding = DensityExtensionsKt.getDp(10);

        backgroundMargin = DensityExtensionsKt.getDp(1);

        final TypedArray typedArray = context.obtainStyledAttributes(
                attrs, nl.ns.spaghetti.R.styleable.PerronVoorzieningenView);

        // Background colour comes from the XML attribute, falling back to BgTintPrimaryMedium; the
        // TypedArray is recycled once read.
        backgroundPaint.setColor(typedArray.getColor(
                nl.ns.spaghetti.R.styleable.PerronVoorzieningenView_perronVoorzieningen_background,
                ContextCompat.getColor(getContext(), R.color.BgTintPrimaryMedium)));

        typedArray.recycle();
    }

    /**
     * PERRONLETTER items become letter bitmaps, upper-cased in the default locale. Any type other
     * than the four listed gives empty, and onDraw skips it.
     */
    public Optional<Bitmap> getBitmap(final Context context, final PlatformFacility value) {
        if (PlatformFacilityType.PERRONLETTER == value.getType()) {
            final PlatformLetterView letterView = new PlatformLetterView(context);
            return letterView.toBitmapWithLetter(
                value.getDescription().toUpperCase(Locale.getDefault()));
        }
        if (PlatformFacilityType.LIFT == value.getType()) {
            return Optional.of(((BitmapDrawable) ContextCompat.getDrawable(context,
                nl.ns.component.common.legacy.ui.R.drawable.ic_elevator)).getBitmap());
        }
        if (PlatformFacilityType.TRAP == value.getType()) {
            return Optional.of(((BitmapDrawable) ContextCompat.getDrawable(context,
                nl.ns.component.common.legacy.ui.R.drawable.ic_stairs)).getBitmap());
        }
        if (PlatformFacilityType.ROLTRAP == value.getType()) {
            return Optional.of(((BitmapDrawable) ContextCompat.getDrawable(context,
                nl.ns.component.common.legacy.ui.R.drawable.ic_escalator)).getBitmap());
        }
        return Optional.empty();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // The previous drawn bitmap and its offset are kept to detect icons that would overlap.
        Bitmap prevBitmap = null;
        float prevPadding = 0;
        for (PlatformFacility perronvoorziening : perronVoorzieningen) {
            Optional<Bitmap> optionalBitmap = getBitmap(getContext(), perronvoorziening);
            if (optionalBitmap.isPresent()) {
                Bitmap bitmap = optionalBitmap.get();
                canvas.save();
                canvas.translate(perronvoorziening.getScaledPaddingLeft(scaleFactor), 0);
                //draw background
                canvas.drawRect(0, 0, perronvoorziening.getScaledWidth(scaleFactor) - backgroundMargin, getHeight(), backgroundPaint);
                if (prevBitmap != null) {
                    float currentPadding = perronvoorziening.getScaledPaddingLeft(scaleFactor);
                    float spaceLeft = currentPadding - prevPadding;
                    // Example: previous offset 100, current 130, so spaceLeft is 30; with a 48 px
                    // previous bitmap and a 30 px separator, diff is 48 − 30 + 30 = 48. Only the
                    // icon shifts, because the background was already drawn.
                    if (spaceLeft < prevBitmap.getWidth()) {
                        float diff = prevBitmap.getWidth() - spaceLeft + separatorWidth;
                        canvas.translate(diff, 0);
                    }
                }
                // Centres the bitmap vertically, using integer division.
                canvas.translate(0, (getHeight() - bitmap.getHeight()) / 2);
                // Letters keep their own colours, so they are drawn without the tint paint.
                canvas.drawBitmap(bitmap, bitmapPadding, 0, perronvoorziening.getType() == PlatformFacilityType.PERRONLETTER ? null : iconPaint);
                canvas.restore();
                prevPadding = perronvoorziening.getScaledPaddingLeft(scaleFactor);
                prevBitmap = bitmap;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is forced to the sum of the scaled widths of items with a non-negative offset, so
        // an empty list measures 0 wide. The height spec is passed through unchanged.
        int width = 0;
        for (int index = 0; index < perronVoorzieningen.size(); index++) {
            if (perronVoorzieningen.get(index).getScaledPaddingLeft(scaleFactor) >= 0) {
                width += perronVoorzieningen.get(index).getScaledWidth(scaleFactor);
            }
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    /**
     * The list is kept by reference. requestLayout is needed because width depends on the items
     * and scale; invalidate redraws them.
     */
    public void setPerronVoorzieningen(final List<PlatformFacility> perronVoorzieningen,
                                       final float weekDayFontScale) {
        this.perronVoorzieningen = perronVoorzieningen;
        this.scaleFactor = weekDayFontScale;
        requestLayout();
        invalidate();
    }
}
