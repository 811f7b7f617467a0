/*
 * Wraps each login-module network call in a suspend function that returns an FResult instead of
 * throwing. Every request method follows the same path. It waits 200 ms and gets an APILogin
 * service from the base class's createService. It then makes one call and, on Dispatchers.IO,
 * turns the response into Success with its data or Error with its code and message. Exceptions
 * caught along the way become Error with code 1001. The class holds no state of its own, so its
 * methods can be called in any order, and keepConfig only passes configs to a same-named top-level
 * function on the IO dispatcher.
 */
package com.zalmevo.module.login.repository.repo

import cn.veltavio.net.base.repository.FBaseRepository
import cn.veltavio.net.base.status.FResult
import com.veltavio.proxy.common.entity.LoginData
import com.veltavio.proxy.common.entity.UserInfoData
import com.zalmevo.module.login.repository.entity.EntityAppAudit
import com.zalmevo.module.login.repository.entity.EntityAppConfig
import com.zalmevo.module.login.repository.entity.EntityNoticeConfig
import com.zalmevo.module.login.repository.remote.APILogin
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Callers branch on Success or Error. Failures of type Exception come back as Error, except
 * cancellation in requestNoticePay, which is rethrown.
 */
class RepoLogin : FBaseRepository() {

    suspend fun requestNoticePay(dataMap: Map<String, Any>) : FResult<String> {
        return try {
            // The wait comes before the call, so no request returns in under 200 ms. It sits
            // inside the try, so an exception other than cancellation raised while waiting is
            // also turned into code 1001.
            delay(200)
            val api = createService(APILogin::class.java)
            val entity = api.getPayNotice(dataMap = dataMap)
            // The request has already finished on the caller's context by this point. Only the
            // success check and the wrapping run on IO, and the block's value becomes the try's
            // value and so the return value.
            withContext(Dispatchers.IO) {
                if (entity.isSuccess()) {
                    FResult.Success(entity.data)
                } else {
                    // Example: a response that is not successful, with code 401 and msg "expired",
                    // gives Error(Exception("expired"), 401, "expired"). It keeps the response's
                    // own code rather than 1001.
                    FResult.Error(Exception(entity.msg), entity.code, entity.msg)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Example: if the request throws with message "timeout", the result is Error(e, 1001,
            // "timeout"). Since e.message is nullable, the message passed here can be null.
            FResult.Error(e, 1001, e.message)
        }
    }

    /**
     * The map goes to the service unchanged as its dataMap, as in every request method here. No
     * keys are checked or added.
     */
    suspend fun login(map: Map<String, Any>) : FResult<LoginData> {
        return try {
            delay(200)
            val api = createService(APILogin::class.java)
            // Phone login goes through loginByPhoneV2. The success check and error mapping match
            // the other login variants.
            val entity = api.loginByPhoneV2(dataMap = map)
            withContext(Dispatchers.IO) {
                if (entity.isSuccess()) {
                    FResult.Success(entity.data)
                } else {
                    FResult.Error(Exception(entity.msg), entity.code, entity.msg)
                }
            }
        } catch (e: Exception) {
            FResult.Error(e, 1001, e.message)
        }
    }

    /**
     * Success carries entity.data typed as Any, so a caller that needs a concrete value must cast
     * it.
     */
    suspend fun setTeaPassword(map: Map<String, Any>) : FResult<Any> {
        return try {
            delay(200)
            val api = createService(APILogin::class.java)
            val entity = api.setPassword(dataMap = map)
            withContext(Dispatchers.IO) {
                if (entity.isSuccess()) {
                    FResult.Success(entity.data)
                } else {
                    FResult.Error(Exception(entity.msg), entity.code, entity.msg)
                }
            }
        } catch (e: Exception) {
            FResult.Error(e, 1001, e.message)
        }
    }

    suspend fun getAppAudit(dataMap: Map<String, Any>) : FResult<EntityAppAudit> {
        return try {
            delay(200)
            val api = createService(APILogin::class.java)
            // getAppAudit's data is returned as EntityAppAudit, with no further checks in this
            // method.
            val entity = api.getAppAudit(dataMap = dataMap)
            withContext(Dispatchers.IO) {
                if (entity.isSuccess()) {
                    FResult.Success(entity.data)
                } else {
                    FResult.Error(Exception(entity.msg), entity.code, entity.msg)
                }
            }
        } catch (e: Exception) {
            FResult.Error(e, 1001, e.message)
        }
    }

    /**
     * The list type matches what keepConfig accepts, so this result's data can be passed to it
     * directly.
     */
    suspend fun getAppConfig(dataMap: Map<String, Any>) : FResult<List<EntityAppConfig>> {
        return try {
            delay(200)
            val api = createService(APILogin::class.java)
            val entity = api.getDefaultConfig(dataMap = dataMap)
            withContext(Dispatchers.IO) {
                if (entity.isSuccess()) {
                    FResult.Success(entity.data)
                } else {
                    FResult.Error(Exception(entity.msg), entity.code, entity.msg)
                }
            }
        } catch (e: Exception) {
            FResult.Error(e, 1001, e.message)
        }
    }

    /**
     * Token登陆
     */
    suspend fun requestTokenLogin(map: Map<String, Any>): FResult<LoginData> {
        return try {
            delay(200)
            val api = createService(APILogin::class.java)
            // Token login goes through fetchAuthToken and yields the same LoginData type as the
            // other login methods.
            val entity = api.fetchAuthToken(dataMap = map)
            withContext(Dispatchers.IO) {
                if (entity.isSuccess()) {
                    FResult.Success(entity.data)
                } else {
                    FResult.Error(Exception(entity.msg), entity.code, entity.msg)
                }
            }
        } catch (e: Exception) {
            FResult.Error(e, 1001, e.message)
        }
    }

    /**
     * The result type is String?, so Success can carry null data, and callers must handle that
     * case.
     */
    suspend fun locationAuth(dataMap: Map<String, Any>) : FResult<String?> {
        return try {
            delay(200)
            val api = createService(APILogin::class.java)
            val entity = api.getAuth(dataMap = dataMap)
            withContext(Dispatchers.IO) {
                if (entity.isSuccess()) {
                    FResult.Success(entity.data)
                } else {
                    FResult.Error(Exception(entity.msg), entity.code, entity.msg)
                }
            }
        } catch (e: Exception) {
            FResult.Error(e, 1001, e.message)
        }
    }

    /**
     * 微信登陆
     */
    suspend fun requestWxLogin(map: Map<String, Any>): FResult<LoginData> {
        return try {
            delay(200)
            val api = createService(APILogin::class.java)
            // WeChat login goes through loginWithWechat. Error mapping is the same as in every
            // other request method.
            val entity = api.loginWithWechat(dataMap = map)
            withContext(Dispatchers.IO) {
                if (entity.isSuccess()) {
                    FResult.Success(entity.data)
                } else {
                    FResult.Error(Exception(entity.msg), entity.code, entity.msg)
                }
            }
        } catch (e: Exception) {
            FResult.Error(e, 1001, e.message)
        }
    }

    /**
     * UserInfoData? allows Success with null data, so a successful response does not guarantee a
     * user object.
     */
    suspend fun getUserInfo(dataMap: Map<String, Any>): FResult<UserInfoData?> {
        return try {
            delay(200)
            val api = createService(APILogin::class.java)
            val entity = api.getUserInfo(dataMap = dataMap)
            withContext(Dispatchers.IO) {
                if (entity.isSuccess()) {
                    FResult.Success(entity.data)
                } else {
                    FResult.Error(Exception(entity.msg), entity.code, entity.msg)
                }
            }
        } catch (e: Exception) {
            FResult.Error(e, 1001, e.message)
        }
    }

    /**
     * QQ登陆
     */
    suspend fun requestQQLogin(map: Map<String, Any>): FResult<LoginData> {
        return try {
            delay(200)
            val api = createService(APILogin::class.java)
            // QQ login goes through loginWithQq with the same 200 ms lead-in and result mapping.
            val entity = api.loginWithQq(dataMap = map)
            withContext(Dispatchers.IO) {
                if (entity.isSuccess()) {
                    FResult.Success(entity.data)
                } else {
                    FResult.Error(Exception(entity.msg), entity.code, entity.msg)
                }
            }
        } catch (e: Exception) {
            FResult.Error(e, 1001, e.message)
        }
    }

    /**
     * The verification code is requested through sendVerifyCode. Success data is typed Any, like
     * setTeaPassword.
     */
    suspend fun getCode(dataMap: Map<String, Any>) : FResult<Any> {
        return try {
            delay(200)
            val api = createService(APILogin::class.java)
            val entity = api.sendVerifyCode(dataMap = dataMap)
            withContext(Dispatchers.IO) {
                if (entity.isSuccess()) {
                    FResult.Success(entity.data)
                } else {
                    FResult.Error(Exception(entity.msg), entity.code, entity.msg)
                }
            }
        } catch (e: Exception) {
            FResult.Error(e, 1001, e.message)
        }
    }

    /**
     * 一键登陆
     */
    suspend fun oneKeyLogin(map: Map<String, Any>) : FResult<LoginData> {
        return try {
            delay(200)
            val api = createService(APILogin::class.java)
            // One-key login calls flashLogin and returns LoginData like the other login paths.
            val entity = api.flashLogin(dataMap = map)
            withContext(Dispatchers.IO) {
                if (entity.isSuccess()) {
                    FResult.Success(entity.data)
                } else {
                    FResult.Error(Exception(entity.msg), entity.code, entity.msg)
                }
            }
        } catch (e: Exception) {
            FResult.Error(e, 1001, e.message)
        }
    }

    suspend fun requestRemindCfg(dataMap: Map<String, Any>) : FResult<List<EntityNoticeConfig>> {
        return try {
            delay(200)
            val api = createService(APILogin::class.java)
            // This calls getNotice, a different endpoint from getPayNotice used by
            // requestNoticePay. The data is a list of EntityNoticeConfig.
            val entity = api.getNotice(dataMap = dataMap)
            withContext(Dispatchers.IO) {
                if (entity.isSuccess()) {
                    FResult.Success(entity.data)
                } else {
                    FResult.Error(Exception(entity.msg), entity.code, entity.msg)
                }
            }
        } catch (e: Exception) {
            FResult.Error(e, 1001, e.message)
        }
    }

    suspend fun requestTeamLogin(map: Map<String, Any>): FResult<LoginData> {
        return try {
            delay(200)
            val api = createService(APILogin::class.java)
            // Team login calls teamLogin and returns LoginData with the same Success and Error
            // mapping.
            val entity = api.teamLogin(dataMap = map)
            withContext(Dispatchers.IO) {
                if (entity.isSuccess()) {
                    FResult.Success(entity.data)
                } else {
                    FResult.Error(Exception(entity.msg), entity.code, entity.msg)
                }
            }
        } catch (e: Exception) {
            FResult.Error(e, 1001, e.message)
        }
    }

    /**
     * Returns Unit and produces no FResult. A null configs value is passed on unchanged, and any
     * exception from the top-level function reaches the caller.
     */
    suspend fun keepConfig(configs: List<EntityAppConfig>?) {
        return withContext(Dispatchers.IO) {
            // The fully qualified name is required. An unqualified keepConfig(configs) would
            // resolve to this member function and call itself endlessly.
            com.zalmevo.module.login.repository.repo.keepConfig(configs)
        }
    }

}
