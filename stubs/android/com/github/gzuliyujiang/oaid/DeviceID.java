// Stand-in for com.github.gzuliyujiang:oaid's DeviceID (the library is not served by any registry
// here). This device has no OAID provider, so the lookup always reports onOAIDGetError.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceID {

    private DeviceID() {
    }

    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new Exception("OAID is not supported on this device"));
    }
}
