/*
 * Checks that two FacebookCloudAdvertisingIdClient instances on one Robolectric application return
 * the same stored UUID with ad tracking not limited.
 */
package ru.pelraro.mrgservice.internal.identifier.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import ru.pelraro.mrgservice.internal.identifier.AdvertisingIdClient;

@RunWith(RobolectricTestRunner.class)
public class FacebookCloudAdvertisingIdClientTest {

    @Test
    public void twoClientsGiveTheSameStoredUuid() throws Exception {
        AdvertisingIdClient.Info first = new FacebookCloudAdvertisingIdClient().getAdvertisingIdInfo(RuntimeEnvironment.getApplication());
        AdvertisingIdClient.Info second = new FacebookCloudAdvertisingIdClient().getAdvertisingIdInfo(RuntimeEnvironment.getApplication());

        // UUID.fromString throws on a malformed ID, and its toString is lowercase with 36
        // characters, so this assertion passes only if the ID is already in that form.
        assertEquals(first.getId(), UUID.fromString(first.getId()).toString());
        assertEquals(first.getId(), second.getId());
        assertFalse(second.isLimitAdTrackingEnabled());
    }
}
