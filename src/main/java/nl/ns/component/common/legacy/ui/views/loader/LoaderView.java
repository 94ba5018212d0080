/*
 * Shows an image above a line view, fading the whole layout in while a separate animation runs on
 * the line. XML attributes can override the fade's duration and start offset and the image, which
 * defaults to ns_logo. Animations start in the constructor except in the layout editor, and show
 * and hide restart or reset them around a visibility change.
 */
package nl.ns.component.common.legacy.ui.views.loader;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;

import nl.ns.component.common.legacy.ui.R;
import nl.ns.spaghetti.databinding.LoaderViewBinding;

public final class LoaderView extends RelativeLayout {

    private final Animation fadeInAnimation;
    private final Animation loaderAnimation;
    private final LoaderViewBinding binding;

    public LoaderView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        binding = LoaderViewBinding.inflate(LayoutInflater.from(context), this, true);

        fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        loaderAnimation = AnimationUtils.loadAnimation(context, R.anim.loader_anim);

        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LoaderView);
        try {
            // The defaults come from the loaded fade animation, so a missing attribute keeps the
            // timing defined in its resource.
            final int inAnimationDuration = typedArray.getInteger(R.styleable.LoaderView_inanimation_duration, (int) fadeInAnimation.getDuration());
            final int inAnimationStartOffset = typedArray.getInteger(R.styleable.LoaderView_inanimation_startOffset, (int) fadeInAnimation.getStartOffset());
            final @DrawableRes int imageResId = typedArray.getResourceId(R.styleable.LoaderView_src, R.drawable.ns_logo);
            binding.image.setImageResource(imageResId);

            fadeInAnimation.setDuration(inAnimationDuration);
            fadeInAnimation.setStartOffset(inAnimationStartOffset);
        } finally {
            typedArray.recycle();
        }

        // In the layout editor preview the view is drawn without running any animation.
        if(!isInEditMode()) {
            startAnimations();
        }
    }

    private void startAnimations() {
        // Resetting first rewinds both animations, so each show plays them from the beginning.
        resetAnimations();
        binding.getRoot().startAnimation(fadeInAnimation);
        binding.line.startAnimation(loaderAnimation);
    }

    private void resetAnimations() {
        binding.getRoot().clearAnimation();
        fadeInAnimation.reset();
        loaderAnimation.reset();
    }

    public void hide() {
        resetAnimations();
        setVisibility(GONE);
    }

    public void show() {
        startAnimations();
        setVisibility(VISIBLE);
    }

}
