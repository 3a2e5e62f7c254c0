/*
 * Supplies an advertising-id Info whose id is a random UUID, created on first need and stored
 * through MRGS user defaults under KEY_ID so that later reads of that key give the same id.
 * Limit-ad-tracking is always reported as false. The Info is built once per instance, under a
 * lock, on the first getAdvertisingIdInfo call and then returned from the cache. The context
 * argument is not used.
 */
package ru.pelraro.mrgservice.internal.identifier.facebook;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.UUID;

import ru.pelraro.mrgservice.MRGS;
import ru.pelraro.mrgservice.internal.identifier.AdvertisingIdClient;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class FacebookCloudAdvertisingIdClient implements AdvertisingIdClient {

    public static final class InfoImpl implements Info {
        private final String id;
        private final boolean isLimitAdTrackingEnabled = false;

        private InfoImpl(@NonNull String id) {
            this.id = id;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public boolean isLimitAdTrackingEnabled() {
            return isLimitAdTrackingEnabled;
        }

        @Override
        public String toString() {
            return "FacebookCloudInfoImpl{" +
                    "id='" + id + '\'' +
                    ", isLimitAdTrackingEnabled=" + isLimitAdTrackingEnabled +
                    '}';
        }
    }

    private static final String KEY_ID = "fbid";
    private Info info;

    @NonNull
    private String getFbId() {
        // The null default marks a missing entry, which makes the code below generate and save a
        // new id.
        String fbId = MRGS.getUserDefaults(KEY_ID, null);
        if (fbId == null) {
            fbId = UUID.randomUUID().toString();
            MRGS.setUserDefaults(KEY_ID, fbId);
        }
        return fbId;
    }

    @Override
    public Info getAdvertisingIdInfo(@NonNull Context context) throws Exception {
        // The unlocked check returns the cached Info without locking. The second check inside the
        // lock stops a thread that waited for the lock from building a second Info.
        if (info == null) {
            synchronized (this) {
                if (info == null) {
                    info = new InfoImpl(getFbId());
                }
            }
        }
        return info;
    }
}
