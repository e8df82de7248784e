// Stand-in for vivo push's UPSTurnCallback.
package com.vivo.push.ups;

public interface UPSTurnCallback {
    void onResult(CodeResult result);
}
