/*
 * Test resolver that returns the drawable last set, whatever the id; null until setImage is
 * called.
 */
package nl.ns.component.common.compat.image

import android.graphics.drawable.Drawable

class FakeImageResolver : ImageResolver {

    private var image: Drawable? = null

    override fun invoke(id: Int): Drawable? {
        return image
    }

    fun setImage(drawable: Drawable?) {
        image = drawable
    }
}
