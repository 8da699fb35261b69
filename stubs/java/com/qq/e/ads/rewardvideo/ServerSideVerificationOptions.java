// Stand-in for the Tencent ad SDK, which no registry here serves: options that nothing reads.
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {

    public static class Builder {
        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions();
        }
    }
}
