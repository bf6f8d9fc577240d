// Stand-in for com.github.gzuliyujiang:oaid's DeviceIdentifier (the library is not served by any
// registry here). This device has no OAID provider, so getOAID gives "".
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;

public final class DeviceIdentifier {

    private DeviceIdentifier() {
    }

    public static void register(Application application) {
    }

    public static String getOAID(Context context) {
        return "";
    }
}
