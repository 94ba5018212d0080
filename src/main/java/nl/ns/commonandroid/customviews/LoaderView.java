/*
 * Shows an image from the src attribute inside the inflated loader_view layout, fading the whole
 * layout in while a second animation runs on its lijn child. The constructor loads both animations
 * and applies the fade-in attributes, then builds the layout and starts the animations. show and
 * hide restart or stop the animations around a visibility change. In the layout editor no
 * animations are loaded or started.
 */
package nl.ns.commonandroid.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import nl.ns.commonandroid.R;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class LoaderView extends RelativeLayout {

    private Animation fadeinAnimation;
    private Animation loaderAnimation;
    private int imageResource;

    private View view;

    private SuperAndroidQuery aq;

    public LoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the editor both animations stay null and imageResource stays 0.
        if (!isInEditMode()) {
            fadeinAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
            loaderAnimation = AnimationUtils.loadAnimation(context, R.anim.loader_anim);

            TypedArray a = getContext()
                    .obtainStyledAttributes(attrs, R.styleable.LoaderView);

            // The defaults are the duration and start offset already in the fade_in resource, so
            // without attributes it runs as defined there.
            int addribute_inanimation_duration = a.getInteger(
                    R.styleable.LoaderView_inanimation_duration,
                    (int) fadeinAnimation.getDuration());

            int addribute_inanimation_startOffset = a.getInteger(
                    R.styleable.LoaderView_inanimation_startOffset,
                    (int) fadeinAnimation.getStartOffset());

            imageResource = a.getResourceId(R.styleable.LoaderView_src, R.drawable.loader_nslogo);

            fadeinAnimation.setDuration(addribute_inanimation_duration);
            fadeinAnimation.setStartOffset(addribute_inanimation_startOffset);
        }
        creeerLayout();
    }

    private void creeerLayout() {
        // With this as root, the layout is attached here and inflate returns this view itself, so
        // view animations apply to the whole loader.
        view = View.inflate(getContext(), R.layout.loader_view, this);
        aq = new SuperAndroidQuery(view);

        aq.id(R.id.image).image(imageResource);

        if (!isInEditMode()) {
            view.startAnimation(fadeinAnimation);
            aq.id(R.id.lijn).getView().startAnimation(loaderAnimation);
        }
    }

    private void startAnimation() {
        // Clearing and resetting first makes a repeated show start both animations from the
        // beginning.
        this.stopAnimation();

        view.startAnimation(fadeinAnimation);
        aq.id(R.id.lijn).getView().startAnimation(loaderAnimation);

    }

    private void stopAnimation() {
        view.clearAnimation();
        fadeinAnimation.reset();
        loaderAnimation.reset();
    }

    public void hide() {
        stopAnimation();

        setVisibility(GONE);
    }

    public void show() {
        startAnimation();

        setVisibility(VISIBLE);
    }
}
