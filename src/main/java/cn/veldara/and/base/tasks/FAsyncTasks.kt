/*
 * Gathers FTask jobs through chained addTask calls, runs them as coroutines, and blocks the caller
 * until all finish. Each run method awaits every deferred and then empties the shared list. They
 * differ in where a task's Exception is caught.
 */
package cn.veldara.and.base.tasks

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

class FAsyncTasks {

   /**
    * Shared by all run methods; filled by addTask and cleared only after awaitAll returns
    * normally.
    */
   private val tasks = mutableListOf<FTask>()

    interface FTask {
        fun run()
    }

    fun addTask(task: FTask): FAsyncTasks {
        tasks.add(task)
        return this
    }

    /**
     * NonCancellable 确保所有线程都运行完成。即一个线程异常，其他线程会继续运行并运行完毕。
     */
    fun runAsyncTasks() {
        runBlocking {
            withContext(NonCancellable) {
                val deferredList = tasks.map {
                    async {
                        try {
                            it.run()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // 等待所有异步任务完成
                deferredList.awaitAll()
                tasks.clear()
            }
        }
    }

    /**
     * async 直接运行任务，任务中的异常由外层捕获并打印。
     */
    fun runAsyncTasks1() = runBlocking{ // 用阻塞运行器来主线程中启动事务等待方法并发执行直至全部结束
        withContext(NonCancellable){ // 不允许取消，确保所有线程都执行完毕
            supervisorScope { // 打断上下文取消传播，以防子线程出错导致父线程被取消
                try {
                    val deferred = tasks.map { async { it.run() } } // 总异步等待任务集合
                    deferred.awaitAll() // 集合全部运行完毕后回归
                    tasks.clear() // 清空方法集合
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * SupervisorJob 监督作业，只有线程内部异常会导致线程退出
     * CoroutineExceptionHandler 可以自定义捕捉异常
     */
    fun runAsyncTasksAllowError() {
        // 创建一个 CoroutineExceptionHandler
        val exceptionHandler = CoroutineExceptionHandler { _, _ ->
            // 忽略未捕获的异常
        }
        // 建 CoroutineScope 并使用 SupervisorJob
        val scope = CoroutineScope(SupervisorJob() + exceptionHandler)
        // 启动一个协程
        runBlocking(exceptionHandler) {
            val deferredList = tasks.map {
                // scope has no dispatcher, so these blocks run on Dispatchers.Default. They belong
                // to the SupervisorJob, not runBlocking, so only awaitAll makes runBlocking wait
                // for them.
                scope.async {
                    try {
                        it.run()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // 等待所有任务完成
            deferredList.awaitAll()
            tasks.clear()
        }
    }
}
