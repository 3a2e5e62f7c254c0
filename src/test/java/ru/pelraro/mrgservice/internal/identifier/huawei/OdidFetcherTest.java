package ru.pelraro.mrgservice.internal.identifier.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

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
        assertEquals(NONE, fetcher.fetchOdidSync(RuntimeEnvironment.getApplication()));
    }
}
