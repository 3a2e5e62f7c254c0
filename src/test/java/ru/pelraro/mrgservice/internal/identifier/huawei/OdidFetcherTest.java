/*
 * Exercises OdidFetcher.fetchOdidSync against the stub OpenDevice service. A successful fetch
 * yields a real UUID that later calls repeat, while a failed or stalled fetch yields the all-zero
 * UUID.
 */
package ru.pelraro.mrgservice.internal.identifier.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.locks.LockSupport;

@RunWith(RobolectricTestRunner.class)
public class OdidFetcherTest {

    private static final String NONE = "00000000-0000-0000-0000-000000000000";

    @Test
    public void fetchesAndKeepsTheDeviceOdid() {
        Context context = RuntimeEnvironment.getApplication();
        OdidFetcher fetcher = new OdidFetcher();
        String odid = fetcher.fetchOdidSync(context);

        assertEquals(odid, UUID.fromString(odid).toString());
        assertNotEquals(NONE, odid);
        assertEquals(odid, fetcher.fetchOdidSync(context));
    }

    @Test
    public void failedFetchKeepsTheZeroId() {
        OdidFetcher fetcher = new OdidFetcher();

        assertEquals(NONE, fetcher.fetchOdidSync(null));
        // This call has a working context yet still expects the zero ID, so the same fetcher
        // instance keeps the result of its earlier failed fetch.
        assertEquals(NONE, fetcher.fetchOdidSync(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void timedOutFetchStopsPolling() throws Exception {
        Context silent = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public SharedPreferences getSharedPreferences(String name, int mode) {
                // Parking forever means the stub's worker thread never completes its Task, so
                // fetchOdidSync has to give up by itself.
                while (true) {
                    LockSupport.park();
                }
            }
        };

        assertEquals(NONE, new OdidFetcher().fetchOdidSync(silent));
        // The pause lets any polling thread end before every live thread's stack is searched for
        // TaskExecutor.
        Thread.sleep(1000);
        assertFalse(Arrays.deepToString(Thread.getAllStackTraces().values().toArray()).contains("TaskExecutor"));
    }
}
