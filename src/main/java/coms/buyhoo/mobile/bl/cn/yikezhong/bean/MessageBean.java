/*
 * Lists messages with their type, read flag, update time and content; relation_code links an order
 * message to its delivery.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Message list; news_type 0 system, 1 order (relation_code is then the delivery code); is_read 1 = read.
 */
public class MessageBean implements Serializable {

    private String returnCode;
    private List<ObjBean> obj;

    public String getReturnCode() {
        return returnCode;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean implements Serializable {

        /**
         * A missing news_type defaults to 0 and so reads as a system message.
         */
        private int news_type;
        private String code;
        private String relation_code;
        /**
         * Any value other than 1 counts as unread, including the default 0 when the field is
         * absent.
         */
        private int is_read;
        private String update_time;
        private String news_content;

        public int getNews_type() {
            return news_type;
        }

        public String getCode() {
            return code;
        }

        public String getRelation_code() {
            return relation_code;
        }

        public int getIs_read() {
            return is_read;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getNews_content() {
            return news_content;
        }
    }
}
