/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves:
 * SendAuth, the sign-in request and its response.
 */
package com.tencent.mm.sdk.modelmsg;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Req {

        public String scope;
        public String state;

        public Req() {
        }
    }

    public static class Resp {

        /** The authorisation code WeChat gives on success. */
        public String code;

        public Resp() {
        }
    }
}
