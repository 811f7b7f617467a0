/*
 * Checks that FDataStore's accessors (get, instance, i, getInstance, getEngine, defaultStore)
 * reach the same stores, and that a value written under a store name stays apart from the default
 * store. clearAll is shown to empty only the default store, while removeIn deletes a single key
 * from a named one.
 */
package cn.veltavio.fmmkv

import cn.veldara.and.BaseTestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The store keeps each named store apart from the default one, whichever form the callers use. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseTestApp::class)
class FDataStoreTest {

    @Test
    fun threeArgumentFormsWriteAndReadTheNamedStore() {
        val store = FDataStore.get()
        store.putBoolean("engine_360_data_key", "Has_read_application_permission", true)
        store.putString("fdata_engine_login_common", "token", "t-1")

        assertTrue(FDataStore.instance.getBooleanIn("engine_360_data_key", "Has_read_application_permission", false))
        assertTrue(FDataStore.i().getBoolean("engine_360_data_key", "Has_read_application_permission", false))
        // The same key read from the default store still gives the fallback.
        assertFalse(FDataStore.defaultStore().getBoolean("Has_read_application_permission", false))
        assertEquals("t-1", FDataStore.getEngine().getStringIn("fdata_engine_login_common", "token", ""))
    }

    @Test
    fun clearAllEmptiesOnlyTheDefaultStore() {
        val store = FDataStore.getInstance()
        store.putDouble("ratio", 0.25)
        store.putIntIn("other", "count", 3)

        store.clearAll()

        assertEquals(-1.0, store.getDouble("ratio", -1.0), 0.0)
        // The named store's value survives clearAll.
        assertEquals(3, store.getIntIn("other", "count", 0))
        store.removeIn("other", "count")
        // After removeIn the fallback 0 comes back.
        assertEquals(0, store.getIntIn("other", "count", 0))
    }
}
