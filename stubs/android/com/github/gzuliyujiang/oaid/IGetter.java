// Stand-in for com.github.gzuliyujiang:oaid's IGetter (the library is not served by any registry
// here): the callback of DeviceID.getOAID.
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
