/*
 * Every call returns the same process-wide ElriFenClientImpl, which is created on the first call.
 */
package com.elrifen

import android.content.Context
import com.elrifen.impl.ElriFenClientImpl

/**
 * Gives the one client of the application.
 */
class ElriFenClientFactory {
    fun getInstance(context: Context): ElriFenClient = ElriFenClientImpl.getInstance(context)
}
