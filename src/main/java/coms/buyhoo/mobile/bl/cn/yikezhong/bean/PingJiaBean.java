/*
 * Holds a list of ratings, each with its order number, comment text, time and score.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Ratings of the rider; score goes to RatingView.setRating(float).
 */
public class PingJiaBean implements Serializable {

    private String returnCode;
    private List<ObjBean> obj;

    public String getReturnCode() {
        return returnCode;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean implements Serializable {

        private String order_num;
        /**
         * Null when absent.
         */
        private String content;
        private String create_time;
        /**
         * A float; a missing score defaults to 0.0 and so reads the same as a real zero score.
         */
        private float score;

        public String getOrder_num() {
            return order_num;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public float getScore() {
            return score;
        }
    }
}
