/*
 * Declares how a device's advertising ID and its limit-ad-tracking flag are fetched for a Context;
 * the fetch may throw.
 */
package ru.pelraro.mrgservice.internal.identifier;

import android.content.Context;

import androidx.annotation.NonNull;

public interface AdvertisingIdClient {

    interface Info {
        String getId();

        boolean isLimitAdTrackingEnabled();
    }

    Info getAdvertisingIdInfo(@NonNull Context context) throws Exception;
}
