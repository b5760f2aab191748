/*
 * Holds the reply that carries a face-verification token: a String returnCode and an ObjBean
 * pairing the token with its ticket id. Both are plain strings with getters only, so they are
 * read-only after parsing.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.bean;

import java.io.Serializable;

/**
 * Face-verification token and its ticket id.
 */
public class TookenBean implements Serializable {

    private String returnCode;
    private ObjBean obj;

    public String getReturnCode() {
        return returnCode;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean implements Serializable {

        private String token;
        private String ticketId;

        public String getToken() {
            return token;
        }

        public String getTicketId() {
            return ticketId;
        }
    }
}
