/*
 * Saves values through the static helpers of LocContentProvider and FContentProvider, then reads
 * them back through the same helpers in the same test. Each assertion therefore checks a round
 * trip, not the stored form.
 */
package com.veltavio.lib.support.storage

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The provider the manifest registers stores and reads values through the ContentResolver. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocContentProviderTest {
    /**
     * This is a getter, so each use fetches the application Robolectric set up for the running
     * test rather than one captured when the class was built.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun storesAndReadsAClonesLocationAndTheUpdateTime() {
        LocContentProvider.saveLocation(context, "com.a_1", "{\"icon\":\"pin.png\"}")
        FContentProvider.putPrefLong(context, "EngineUpdateAppStatus", 1234L)

        // The saved JSON comes back as an object whose icon holds the string inside it, while a
        // key that was never saved reads as null.
        assertEquals("pin.png", LocContentProvider.getLocation(context, "com.a_1")?.icon)
        assertEquals(1234L, FContentProvider.getLongValue(context, "EngineUpdateAppStatus"))
        assertNull(LocContentProvider.getLocation(context, "com.a_2"))
    }

    @Test
    fun aClearedOrUnreadableLocationReadsAsNone() {
        LocContentProvider.saveLocation(context, "com.a_0", "{\"icon\":\"x\"}")
        LocContentProvider.clearLocation(context, "com.a_0")
        // A value that is not JSON is saved without complaint but reads back as null, the same as
        // a cleared key.
        LocContentProvider.saveLocation(context, "com.b_0", "not json")

        assertNull(LocContentProvider.getLocation(context, "com.a_0"))
        assertNull(LocContentProvider.getLocation(context, "com.b_0"))
    }
}
