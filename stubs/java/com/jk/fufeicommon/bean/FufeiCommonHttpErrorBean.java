// Stand-in for the pay and account module's request error (module not rebuilt): names the
// request method that failed.
package com.jk.fufeicommon.bean;

public class FufeiCommonHttpErrorBean {
    private final String methodName;

    public FufeiCommonHttpErrorBean(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodName() {
        return methodName;
    }
}
