// Stand-in for alibaba realidentity's RPResult: the outcome of an identity check.
package com.alibaba.security.realidentity;

public enum RPResult {
    AUDIT_PASS, AUDIT_FAIL, AUDIT_NOT
}
