// Stand-in for iFlytek MSC (com.iflytek.cloud.InitListener), which no registry serves.
package com.iflytek.cloud;

/** Told once the speech engine is ready (code ErrorCode.SUCCESS) or failed. Runs on the main thread. */
public interface InitListener {
    void onInit(int code);
}
