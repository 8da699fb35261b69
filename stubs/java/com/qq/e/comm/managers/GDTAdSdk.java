// Stand-in for the Tencent ad SDK, which no registry here serves: there is no ad network here,
// so initialising it does nothing.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    public static void init(Context context, String appId) {
    }
}
