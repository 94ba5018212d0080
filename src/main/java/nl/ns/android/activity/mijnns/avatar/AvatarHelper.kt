package nl.ns.android.activity.mijnns.avatar

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.annotation.VisibleForTesting
import com.squareup.picasso.Picasso
import java.io.File
import nl.ns.android.activity.R
import nl.ns.android.activity.mijnns.MijnNsPreferencesImpl
import nl.ns.android.configuration.Configuration
import nl.ns.android.service.backendapis.CustomerApiConfig
import nl.ns.android.util.extensions.hasPermissions
import nl.ns.android.util.picasso.EmptyTarget
import nl.ns.commonandroid.util.ScreenDensityUtil
import rx.Observable
import rx.subjects.BehaviorSubject

/**
 * Centralized class for fetching profile avatars
 */
object AvatarHelper {

    // Static behaviorSubject for caching the bitmap of the avatar
    private val bitmapLoadedPublishSubject = BehaviorSubject.create<Bitmap>()

    // Strong reference to the pending avatar download target until its bitmap arrives
    private var avatarTarget: EmptyTarget? = null

    /**
     * Saves the avatar picture locally and stores its location in the mijnNSPreferences
     *
     * Does nothing unless the [android.Manifest.permission.WRITE_EXTERNAL_STORAGE] is already given
     *
     * @param context a context
     * @param bitmap the bitmap image that should be saved
     */
    @SuppressLint("MissingPermission")
    @VisibleForTesting
    internal fun saveAvatarImageToFile(context: Context, bitmap: Bitmap) {
        if (context.hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            val file = File(context.getExternalFilesDir(null), MijnNsPreferencesImpl.profilePictureName)
            // The stream is closed by use even if compress fails; PNG ignores the quality value.
            file.outputStream().use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            // The location is only stored after the file is written, so a failed write leaves the
            // old path.
            MijnNsPreferencesImpl.setProfilePictureLocation(file.path)
        }
    }

    /**
     * Retrieves the Photo of the account
     *
     * The retrieved photo is written to the external storage of the device if the [android permission][Manifest.permission.WRITE_EXTERNAL_STORAGE] is given
     *
     * @param refresh force a network refresh
     *
     * @return the image of the avatar
     */
    @SuppressLint("MissingPermission")
    fun fetchAvatar(context: Context, refresh: Boolean = false): Observable<Bitmap> {
        val profilePictureLocation = MijnNsPreferencesImpl.getProfilePictureLocation()
        // The stored file is used unless a refresh is asked for; a customer override keeps it even
        // on refresh.
        if (profilePictureLocation != null && (MijnNsPreferencesImpl.getProfilePictureCustomerOverride() || !refresh)) {
            val bitmap = BitmapFactory.decodeFile(profilePictureLocation)
            // An unreadable or deleted file yields an empty stream rather than triggering a
            // download.
            return if (bitmap != null) Observable.just(bitmap) else Observable.empty()
        }
        val pending = bitmapLoadedPublishSubject.asObservable()
            .skip(if (refresh && bitmapLoadedPublishSubject.hasValue()) 1 else 0).take(1).replay(1)
        pending.connect()
        MijnNsPreferencesImpl.getCustomerProfile()?.let { customerInfo ->
            val pixelSize = ScreenDensityUtil.convertToPixels(100f, context)
            val customerApiUri = CustomerApiConfig.getEndpoint(Configuration.getInstance().getCurrentEnvironment())
            // Picasso holds targets weakly, so the target is kept in a field until the bitmap
            // arrives.
            val target = object : EmptyTarget() {
                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    if (avatarTarget === this) avatarTarget = null
                    saveAvatarImageToFile(context, bitmap)
                    bitmapLoadedPublishSubject.onNext(bitmap)
                }
            }
            avatarTarget = target
            Picasso.get().load(customerInfo.getProfileImageUri(customerApiUri, pixelSize)).into(target)
        } ?: run {
            // Without a customer profile the bundled placeholder is loaded and saved like a
            // downloaded avatar.
            Picasso.get().load(R.drawable.profileimage).into(object : EmptyTarget() {
                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    if (avatarTarget === this) avatarTarget = null
                    saveAvatarImageToFile(context, bitmap)
                    bitmapLoadedPublishSubject.onNext(bitmap)
                }
            }.also { avatarTarget = it })
        }
        // The subject replays its last bitmap; on refresh that cached avatar is skipped so the
        // newly loaded one is delivered.
        return pending
    }
}
