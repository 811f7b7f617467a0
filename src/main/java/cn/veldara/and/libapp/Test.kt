/*
 * Holds one method whose runBlocking call blocks the calling thread until its empty coroutine
 * ends.
 */
package cn.veldara.and.libapp

import kotlinx.coroutines.runBlocking

class Test {
    fun te(){
        runBlocking {

        }
    }
}
