/*
 * Reads and writes two boolean flags, agreement accepted and guest mode, in the FDataStore
 * key-value store. Any store exception is swallowed, so a failed write does nothing and a failed
 * read returns false.
 */
package cn.veldara.and.libapp.helper

import cn.veltavio.fmmkv.FDataStore

object AgreementStateHelper {

    @JvmStatic
    fun setAgreementPassed(isPass: Boolean) {
        try {
            FDataStore.getInstance().putBoolean("cp_agreement_pass", isPass)
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun isAgreementPassed(): Boolean {
        return try {
            FDataStore.getInstance()
                .getBoolean("cp_agreement_pass", false)
        } catch (e: Exception) {
            // A store failure reads as not accepted, the same as a flag that was never written.
            false
        }
    }

    @JvmStatic
    fun isGuestMode(): Boolean {
        return try {
            FDataStore.getInstance()
                .getBoolean("app_guest_mode_key", false)
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun setGuestMode(isGuest: Boolean) {
        try {
            FDataStore.getInstance().putBoolean("app_guest_mode_key", isGuest)
        } catch (e: Exception) {
        }
    }

}
