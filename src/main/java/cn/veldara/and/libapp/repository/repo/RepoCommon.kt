/*
 * Wraps three LocalWork table operations (read all, delete, insert) as suspend calls that return
 * FResult values. Each call waits 200 ms, runs one DAO call from
 * DBLocalWork.getDatabase(FApp.instance) on Dispatchers.IO, then maps the outcome. A non-null
 * result becomes Success with code 200, while a null result or any caught Exception becomes Error
 * with code 1001.
 */
package cn.veldara.and.libapp.repository.repo

import cn.veltavio.net.base.exception.DatabaseEmptyException
import cn.veltavio.net.base.repository.FBaseRepository
import cn.veltavio.net.base.status.FResult
import cn.veldara.and.base.base.FApp
import cn.veldara.and.libapp.db.DBLocalWork
import cn.veldara.and.libapp.db.LocalWork
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class RepoCommon : FBaseRepository() {
    suspend fun getAllWorks(): FResult<List<LocalWork>> {
        return try {
            delay(200)
            // Database access runs on the IO dispatcher; a null result is reported as an empty database
            val data = withContext(Dispatchers.IO) {
                DBLocalWork.getDatabase(FApp.instance).getLocalWorkDao().getAll()
            }
            if (data == null) {
                val error = DatabaseEmptyException("data is null")
                // Null results and thrown exceptions share code 1001, so callers can tell them
                // apart only by the DatabaseEmptyException type.
                FResult.Error(error, 1001, error.message)
            } else {
                FResult.Success(data, 200, "succeed")
            }
        } catch (e: Exception) {
            // CancellationException is also an Exception, so cancelling during delay or
            // withContext returns Error 1001 here instead of propagating.
            FResult.Error(e, 1001, e.message)
        }
    }

    suspend fun deleteWork(localWork: LocalWork): FResult<Unit> {
        return try {
            delay(200)
            val data = withContext(Dispatchers.IO) {
                DBLocalWork.getDatabase(FApp.instance).getLocalWorkDao().deleteWork(localWork)
            }
            if (data == null) {
                val error = DatabaseEmptyException("data is null")
                FResult.Error(error, 1001, error.message)
            } else {
                FResult.Success(data, 200, "succeed")
            }
        } catch (e: Exception) {
            FResult.Error(e, 1001, e.message)
        }
    }

    /**
     * Follows the same delay, IO call and result mapping as deleteWork, with the DAO insert in
     * place of the delete.
     */
    suspend fun insertWork(localWork: LocalWork): FResult<Unit> {
        return try {
            delay(200)
            val data = withContext(Dispatchers.IO) {
                DBLocalWork.getDatabase(FApp.instance).getLocalWorkDao().insertWork(localWork)
            }
            if (data == null) {
                val error = DatabaseEmptyException("data is null")
                FResult.Error(error, 1001, error.message)
            } else {
                FResult.Success(data, 200, "succeed")
            }
        } catch (e: Exception) {
            FResult.Error(e, 1001, e.message)
        }
    }
}
