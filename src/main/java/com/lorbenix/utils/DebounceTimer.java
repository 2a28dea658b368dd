/*
 * Flags calls that arrive within two seconds of the call before them.
 */
package com.lorbenix.utils;

public class DebounceTimer {
    private long lastCallTime = 0;
    
    /**
     * 检查是否在最近一次调用后的2秒内被再次调用
     * @return 如果在2秒内重复调用则返回true，否则返回false
     */
    public boolean isRapidRepeat() {
        // A zero timestamp means no earlier call, so the first call returns false; exactly 2000 ms
        // still counts as rapid, and the stamp is renewed on every call.
        boolean isRapid = lastCallTime != 0 && 
                System.currentTimeMillis() - lastCallTime <= 2000;
        lastCallTime = System.currentTimeMillis();
        return isRapid;
    }
}
