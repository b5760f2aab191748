/*
 * Describes the shop behind a scanned QR code: an int status, a message and a nested DataBean with
 * the shop's id, picture, name, phone and address. The other replies here use a String returnCode,
 * but this one uses an int status. There are only getters, so every value is whatever
 * deserialization wrote.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.bean;

import java.io.Serializable;

/**
 * Shop behind a scanned QR code, in the shop system's envelope: status 0 means success.
 */
public class ShopDetailBean implements Serializable {

    private int status;
    private String msg;
    /**
     * Like any reference field, this stays null when the body has no data, so getData() can return
     * null.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String shop_unique;
        private String shop_image_path;
        private String shop_name;
        private String shop_phone;
        private String shop_address_detail;

        public String getShop_unique() {
            return shop_unique;
        }

        public String getShop_image_path() {
            return shop_image_path;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_phone() {
            return shop_phone;
        }

        public String getShop_address_detail() {
            return shop_address_detail;
        }
    }
}
