// Stand-in for HMS Core's OpenDevice service: the ODID is a UUID kept in SharedPreferences.
package com.huawei.hms.opendevice;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.api.opendevice.OdidResult;

import java.util.UUID;

public class OpenDevice {

    private final Context context;

    private OpenDevice(Context context) {
        this.context = context;
    }

    public static OpenDevice getOpenDeviceClient(Context context) {
        // Returns this stub class; HMS Core returns an OpenDeviceClient.
        return new OpenDevice(context);
    }

    public Task<OdidResult> getOdid() {
        return new Task<>(() -> {
            SharedPreferences preferences = context.getSharedPreferences("opendevice", Context.MODE_PRIVATE);
            String odid = preferences.getString("odid", null);
            if (odid == null) {
                odid = UUID.randomUUID().toString();
                preferences.edit().putString("odid", odid).commit();
            }
            return new OdidResult(odid);
        });
    }
}
