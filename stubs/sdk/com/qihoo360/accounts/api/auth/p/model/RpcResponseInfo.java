// Stand-in for the 360 account SDK's RPC response.
package com.qihoo360.accounts.api.auth.p.model;

public class RpcResponseInfo {
}
