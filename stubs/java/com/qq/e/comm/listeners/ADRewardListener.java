// Stand-in for the Tencent ad SDK, which no registry here serves: the reward callback.
package com.qq.e.comm.listeners;

import java.util.Map;

public interface ADRewardListener {
    void onReward(Map<String, Object> map);
}
