/*
 * Holds one method that runs an empty blocking coroutine scope and returns.
 */
package cn.veldara.and.base

import kotlinx.coroutines.runBlocking

class Test {


    @Throws(InterruptedException::class)
    fun te() {
        runBlocking {
        }
    }

}
