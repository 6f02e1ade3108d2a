/*
 * Carries one purchase request from the game to the channel adapter: the game or ChituJSInterface
 * fills it, and ChituPlatform.chituPay hands it through ChituSDK.pay to BaseSDK.pay unchanged.
 * Nothing here checks or derives a value, so any field may reach the adapter as null or zero.
 */
package com.lorsadex.game.sdk;

/**
 * What the game pays for.
 */
public class ChituPayParams {

    private String productId;
    private String productName;
    private String productDesc;
    /**
     * Stored as text, so the value reaches the adapter exactly as written, with no parsing or
     * rounding; a price written as 6.00 stays the string 6.00.
     */
    private String price;
    private int ratio;
    /**
     * The int counts default to 0 when the game never sets them.
     */
    private int buyNum;
    private int coinNum;
    /**
     * Server and role fields say where the purchase lands; they are plain strings, except
     * roleLevel, which is an int.
     */
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private int roleLevel;
    private String payNotifyUrl;
    private String vip;
    /**
     * Whatever the game supplies; this class neither generates nor checks it.
     */
    private String orderID;
    /**
     * Free text, passed through untouched.
     */
    private String extension;
    private String sid;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * Lists every field, including those that have only a setter, so the output shows the whole
     * request.
     */
    @Override
    public String toString() {
        return "ChituPayParams{productId=" + productId + ", productName=" + productName
                + ", productDesc=" + productDesc + ", price=" + price + ", ratio=" + ratio
                + ", buyNum=" + buyNum + ", coinNum=" + coinNum + ", serverId=" + serverId
                + ", serverName=" + serverName + ", roleId=" + roleId + ", roleName=" + roleName
                + ", roleLevel=" + roleLevel + ", payNotifyUrl=" + payNotifyUrl + ", vip=" + vip
                + ", orderID=" + orderID + ", extension=" + extension + ", sid=" + sid + "}";
    }
}
