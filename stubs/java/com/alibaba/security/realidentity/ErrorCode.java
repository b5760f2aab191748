// Stand-in for alibaba realidentity's ErrorCode: the code that comes with an identity check's outcome.
package com.alibaba.security.realidentity;

public class ErrorCode {
    private final String code;

    ErrorCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return code;
    }
}
