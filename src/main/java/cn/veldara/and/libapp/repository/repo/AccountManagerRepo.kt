/*
 * Wraps five account calls in one pattern: each suspend function waits 200 ms, gets an
 * AccountManagerApi from createService, passes its map unchanged to one API method, then runs
 * toResult on the response under Dispatchers.IO. Any Exception along the way comes back as
 * FResult.Error instead of being thrown, so callers only branch on the FResult. The functions keep
 * no state of their own and need no call order.
 */
package cn.veldara.and.libapp.repository.repo

import cn.veltavio.net.base.extensions.toResult
import cn.veltavio.net.base.repository.FBaseRepository
import cn.veltavio.net.base.status.FResult
import cn.veldara.and.libapp.repository.api.AccountManagerApi
import cn.veldara.and.libapp.xupdate.AppUpdateInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class AccountManagerRepo: FBaseRepository() {

    suspend fun checkAppVersion(params: Map<String, Any>): FResult<AppUpdateInfo> = try {
        // The pause comes before the service is created, so even a call that fails at once takes
        // at least 200 ms.
        delay(200)
        val api = this.createService(AccountManagerApi::class.java)
        val entity = api.getAppVersion(params)
        // Only the conversion moves to the IO dispatcher; the API method above is called from the
        // caller's context.
        withContext(Dispatchers.IO) { entity.toResult() }
    } catch (e: Exception) {
        // Every failure gets code 1001, so the code alone does not tell a request error from a
        // conversion error, and e.message may be null.
        FResult.Error(e, 1001, e.message)
    }

    suspend fun deleteUser(dataMap: Map<String, Any>): FResult<Any> = try {
        delay(200)
        val api = this.createService(AccountManagerApi::class.java)
        val entity = api.deleteAccount(dataMap)
        withContext(Dispatchers.IO) { entity.toResult() }
    } catch (e: Exception) {
        FResult.Error(e, 1001, e.message)
    }

    suspend fun sendSmsCode(params: Map<String, Any>): FResult<Any> = try {
        delay(200)
        val api = this.createService(AccountManagerApi::class.java)
        val entity = api.sendVerifyCode(params)
        withContext(Dispatchers.IO) { entity.toResult() }
    } catch (e: Exception) {
        FResult.Error(e, 1001, e.message)
    }

    suspend fun requestWXBinding(dataMap: Map<String, Any>): FResult<Any> = try {
        delay(200)
        val api = this.createService(AccountManagerApi::class.java)
        val entity = api.bindWx(dataMap)
        withContext(Dispatchers.IO) { entity.toResult() }
    } catch (e: Exception) {
        FResult.Error(e, 1001, e.message)
    }

    suspend fun requestPhoneBinding(params: Map<String, Any>): FResult<Any> = try {
        delay(200)
        val api = this.createService(AccountManagerApi::class.java)
        val entity = api.bindPhone(params)
        withContext(Dispatchers.IO) { entity.toResult() }
    } catch (e: Exception) {
        FResult.Error(e, 1001, e.message)
    }

}
