// Stand-in for HMS Core's ODID result: only what OdidFetcher calls.
package com.huawei.hms.support.api.opendevice;

public class OdidResult {

    private final String id;

    public OdidResult(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
