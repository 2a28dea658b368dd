// Stand-in for the 360 account SDK's passport RPC: no passport server here, every call succeeds locally.
package com.qihoo360.accounts.api.auth;

import android.content.Context;

import com.qihoo360.accounts.api.CoreConstant;
import com.qihoo360.accounts.api.auth.i.IQucRpcListener;
import com.qihoo360.accounts.api.auth.p.ClientAuthKey;
import com.qihoo360.accounts.api.auth.p.model.RpcResponseInfo;

import java.util.Map;

public class QucRpc {
    private final IQucRpcListener listener;

    public QucRpc(Context context, ClientAuthKey key, IQucRpcListener listener) {
        this.listener = listener;
    }

    public void request(String method, Map<String, String> params, Map<String, String> cookies, CoreConstant.ResponseDataType type) {
        listener.onRpcSuccess(new RpcResponseInfo());
    }
}
