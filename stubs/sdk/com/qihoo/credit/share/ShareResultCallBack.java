// Stand-in for the wallet plugin's share result callback.
package com.qihoo.credit.share;

public interface ShareResultCallBack {
    void onResult(boolean success);
}
