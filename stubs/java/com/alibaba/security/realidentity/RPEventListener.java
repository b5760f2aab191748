// Stand-in for alibaba realidentity's RPEventListener: told the outcome of an identity check.
package com.alibaba.security.realidentity;

public abstract class RPEventListener {
    public void onFinish(RPResult auditResult, ErrorCode errorCode) {
    }
}
