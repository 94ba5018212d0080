/*
 * Hosts a StreetViewPanoramaView and hands its panorama to callers. doWithPanorama passes the
 * cached panorama at once; otherwise it requests the panorama asynchronously, and the ready
 * callback caches it through PanoramaSetter before passing it on.
 */
package nl.ns.android.commonandroid.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaView;

import nl.ns.commonandroid.util.Consumer;

public class StreetViewPanoramaWrapperView extends FrameLayout implements PanoramaSetter {
	
	/**
	 * Null until the first ready callback delivers a non-null panorama.
	 */
	private StreetViewPanorama panorama;
	private final StreetViewPanoramaView panoramaView;

	public StreetViewPanoramaWrapperView(@NonNull Context context) {
		this(context, null);
	}

	public StreetViewPanoramaWrapperView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		panoramaView = new StreetViewPanoramaView(context);
		addView(panoramaView);
	}

	public void doWithPanorama(Consumer<StreetViewPanorama> consumer) {
		// if the panorama is already loaded, we can call the consumer immediately and don't need
		// to use getStreetViewPanoramaAsync
		if (panorama != null) {
			consumer.accept(panorama);
		} else {
			// Each call made before the panorama is ready issues its own request. Every non-null
			// result is cached and given to that call's consumer.
			panoramaView.getStreetViewPanoramaAsync(new StreetViewPanoramaReadyCallback(this, consumer));
		}
	}

	public StreetViewPanoramaView getStreetViewPanoramaView() {
		return panoramaView;
	}

	public static class StreetViewPanoramaReadyCallback implements OnStreetViewPanoramaReadyCallback {
		private final Consumer<StreetViewPanorama> consumer;
		private final PanoramaSetter setter;

		public StreetViewPanoramaReadyCallback(PanoramaSetter setter, Consumer<StreetViewPanorama> consumer) {
			this.setter = setter;
			this.consumer = consumer;
		}

		@Override
		public void onStreetViewPanoramaReady(StreetViewPanorama streetViewPanorama) {
			// A null panorama is ignored, so the consumer is never called for it.
			if (streetViewPanorama != null) {
				setter.setPanorama(streetViewPanorama);
				consumer.accept(streetViewPanorama);
			}
		}
	}

	@Override
	public void setPanorama(StreetViewPanorama panorama) {
		this.panorama = panorama;
	}
}
