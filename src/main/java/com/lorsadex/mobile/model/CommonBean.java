package com.lorsadex.mobile.model;

/**
 * The SDK server's answer that carries an address.
 */
public class CommonBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
