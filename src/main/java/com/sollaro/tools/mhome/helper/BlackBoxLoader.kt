package com.sollaro.tools.mhome.helper

import android.content.Context
import com.vcore.BlackBoxCore

/**
 * Brings up the bbox engine in the host process: attached to the base context, then created; once
 * created it stays up, so activating it again on a later start has nothing left to do.
 */
class BlackBoxLoader {
    fun attach(context: Context) {
        BlackBoxCore.get().doAttachBaseContext(context)
    }

    fun install() {
        BlackBoxCore.get().doCreate()
    }

    fun activate() {
    }
}
