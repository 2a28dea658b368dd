// Stand-in for the 360 account SDK's RPC listener.
package com.qihoo360.accounts.api.auth.i;

import com.qihoo360.accounts.api.auth.p.model.RpcResponseInfo;

public interface IQucRpcListener {
    void onRpcSuccess(RpcResponseInfo rpcResponseInfo);

    void onRpcError(int errorType, int errorCode, String errorMessage, RpcResponseInfo rpcResponseInfo);
}
