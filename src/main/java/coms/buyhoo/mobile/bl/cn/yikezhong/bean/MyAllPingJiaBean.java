package coms.buyhoo.mobile.bl.cn.yikezhong.bean;

import java.io.Serializable;

/**
 * Overall rating; obj is a bare number that goes to RatingView.setRating(float).
 */
public class MyAllPingJiaBean implements Serializable {

    private String returnCode;
    private float obj;

    public String getReturnCode() {
        return returnCode;
    }

    public float getObj() {
        return obj;
    }
}
