/*
 * Shows a loader layout whose root fades in while its line child plays a second animation. The
 * constructor inflates the layout, loads both animations, lets XML attributes override the fade-in
 * timing and the image, then starts the animations unless it is in the layout editor. show()
 * restarts both animations before making the view visible; hide() resets them and sets the view
 * GONE.
 */
package nl.ns.android.commonandroid.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import nl.ns.component.common.legacy.ui.R;
import nl.ns.spaghetti.databinding.LoaderViewBinding;

public final class LoaderView extends RelativeLayout {
    private final LoaderViewBinding binding;
    private final Animation fadeInAnimation;
    private final Animation loaderAnimation;

    public LoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // attachToRoot is true, so the inflated views become children of this view.
        binding = LoaderViewBinding.inflate(LayoutInflater.from(context), this, true);

        fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        loaderAnimation = AnimationUtils.loadAnimation(context, R.anim.loader_anim);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, nl.ns.spaghetti.R.styleable.LoaderView);
        try {
            // The duration and offset fall back to the values in the animation resource, so unset
            // attributes leave the fade-in unchanged; the image falls back to the logo drawable.
            int inAnimationDuration = typedArray.getInteger(nl.ns.spaghetti.R.styleable.LoaderView_inanimation_duration, (int) fadeInAnimation.getDuration());
            int inAnimationStartOffset = typedArray.getInteger(nl.ns.spaghetti.R.styleable.LoaderView_inanimation_startOffset, (int) fadeInAnimation.getStartOffset());
            int source = typedArray.getResourceId(nl.ns.spaghetti.R.styleable.LoaderView_src, nl.ns.spaghetti.R.drawable.ns_logo);

            binding.image.setImageResource(source);
            fadeInAnimation.setDuration(inAnimationDuration);
            fadeInAnimation.setStartOffset(inAnimationStartOffset);
        } finally {
            // Recycled in finally so the styled attributes are returned even if a lookup throws.
            typedArray.recycle();
        }
        // Skipped in the layout editor so previews show the static layout.
        if (!isInEditMode()) startAnimations();
    }

    private void startAnimations() {
        resetAnimations();
        binding.getRoot().startAnimation(fadeInAnimation);
        binding.line.startAnimation(loaderAnimation);
    }

    /**
     * Resetting rewinds both animations to their start, so a later show() plays them from the
     * beginning.
     */
    private void resetAnimations() {
        binding.getRoot().clearAnimation();
        this.fadeInAnimation.reset();
        this.loaderAnimation.reset();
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
