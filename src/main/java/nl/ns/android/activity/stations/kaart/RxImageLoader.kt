/*
 * Wraps a Picasso bitmap load in an RxJava Maybe. A null or blank URL completes empty, a loaded
 * bitmap is emitted as success, and a failed load ends in an ImageLoaderException.
 */
package nl.ns.android.activity.stations.kaart

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.squareup.picasso.Picasso
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import nl.ns.android.util.picasso.EmptyTarget

class RxImageLoader {

    /**
     * Loads image from URL
     */
    fun fromUrl(url: String?): Maybe<Bitmap> {
        // Because of the subscribeOn below, this lambda runs on the Android main thread, so that
        // is where the Picasso load is started.
        return Maybe.unsafeCreate<Bitmap> { observer ->
            if (url.isNullOrBlank()) {
                observer.onComplete()
            } else {
                val target = object : EmptyTarget() {
                    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                        observer.onSuccess(bitmap)
                    }

                    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                        // Subscribers get only this fixed message, because Picasso's exception and
                        // error drawable are not passed on.
                        observer.onError(ImageLoaderException("Image loading failed"))
                    }
                }

                Picasso.get().load(url).into(target)

                // Disposing cancels the pending Picasso request for this target, which stops
                // further callbacks to the observer from that load.
                observer.onSubscribe(Disposables.fromAction {
                    Picasso.get().cancelRequest(target)
                })
            }
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    class ImageLoaderException(message: String) : Exception(message)
}
