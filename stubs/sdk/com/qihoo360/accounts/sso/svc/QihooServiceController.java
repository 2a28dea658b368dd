// Stand-in for the 360 account SDK's single-sign-on service setup.
package com.qihoo360.accounts.sso.svc;

public class QihooServiceController {
    public static void initSSO() {
    }
}
