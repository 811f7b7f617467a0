package com.ralvarel.module.enginecore.util.resultcallback

import android.content.Intent

/**
 * The result of an engine operation or a started screen, in the form of onActivityResult.
 */
class ActivityLauncher {
    fun interface Callback {
        fun onResult(resultCode: Int, data: Intent?)
    }
}
