/*
 * Observes LiveData with a plain lambda.
 */
package cn.veldara.and.libapp.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun <T, L : LiveData<out T>> LifecycleOwner.observeLiveData(
    liveData: L,
    block: (t: T) -> Unit
) {
    // Bound to this owner's lifecycle, so block runs only while the owner is active and stops once
    // it is destroyed.
    liveData.observe(this) { t -> block(t) }
}
