/*
 * Stand-in for com.tencent.wework.api.model.WWAuthMessage of the WeChat Work (WeCom) SDK lib_wwapi
 * (served by no registry here): the sign-in request and its answer.
 */
package com.tencent.wework.api.model;

public class WWAuthMessage {

    public static final int ERR_OK = 0;
    public static final int ERR_CANCEL = -1;
    public static final int ERR_FAIL = 1;

    public static class Req extends WWBaseMessage {

        public String sch;

        public String state;
    }

    public static class Resp extends BaseMessage {

        public int errCode;

        public String code;

        public String state;
    }
}
