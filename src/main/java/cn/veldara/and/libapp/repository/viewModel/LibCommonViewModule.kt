/*
 * Wraps RepoCommon's insert and delete of LocalWork records in doDbRun calls that only log their
 * outcome, and exposes an updateProgress LiveData that nothing here sets.
 */
package cn.veldara.and.libapp.repository.viewModel

import androidx.lifecycle.MutableLiveData
import cn.veltavio.net.base.repository.FBaseViewModel
import cn.veldara.and.libapp.db.LocalWork
import cn.veldara.and.libapp.extensions.logDebug
import cn.veldara.and.libapp.repository.repo.RepoCommon

class LibCommonViewModule : FBaseViewModel() {

    val updateProgress: MutableLiveData<Int> by lazy {
        MutableLiveData()
    }

    /**
     * Created on the first insert or delete and then reused by every later call.
     */
    val repoMedia: RepoCommon by lazy {
        RepoCommon()
    }

    fun insertWork(localWork: LocalWork) {
        doDbRun(
            { repoMedia.insertWork(localWork) },
            {logDebug("-------保存成功")},
            {logDebug("-------error:$it")}
        )
    }

    fun deleteWork(localWork: LocalWork) {
        doDbRun(
            { repoMedia.deleteWork(localWork) },
            {logDebug("-------删除成功")},
            {logDebug("-------error:$it")}
        )
    }

}
