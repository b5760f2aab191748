/*
 * Serializable holder for a shop name, address, latitude/longitude pair and order number. It is
 * built in one step through its five-argument constructor, and every setter returns this so values
 * can be changed in a chain.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.bean;

import java.io.Serializable;

public class MarketBean implements Serializable{
    private String shopname;
    private String address;
    /**
     * latitude and longitude are doubles with no range check, so any value is stored as given.
     */
    private double latitude;
    private double longitude;
    private String order_num;


    public String getOrder_num() {
        return order_num;
    }

    public MarketBean setOrder_num(String order_num) {
        this.order_num = order_num;
        return this;
    }

    public String getShopname() {
        return shopname;
    }

    public MarketBean setShopname(String shopname) {
        this.shopname = shopname;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public MarketBean setAddress(String address) {
        this.address = address;
        return this;
    }

    public double getLatitude() {
        return latitude;
    }

    public MarketBean setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public double getLongitude() {
        return longitude;
    }

    public MarketBean setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    /**
     * The fifth argument num is stored as order_num, e.g. new MarketBean(name, addr, 30.5, 114.3,
     * "A1"). This is the only constructor, so every instance needs all five values.
     */
    public MarketBean(String shopname, String address, double latitude, double longitude,String num) {
        this.shopname = shopname;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.order_num = num;
    }
}
