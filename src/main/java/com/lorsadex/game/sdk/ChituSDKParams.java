/*
 * Wraps the Properties that ChituSDK.getSDKParams loads, with one getter per fixed key. Each
 * getter returns null when its key is absent, which also covers an unreadable file, and looks the
 * key up on every call with no caching or defaults.
 */
package com.lorsadex.game.sdk;

import java.util.Properties;

/**
 * The SDK's settings, read from the assets file named by ChituSDK.
 */
public class ChituSDKParams {

    private final Properties properties;

    public ChituSDKParams(Properties properties) {
        this.properties = properties;
    }

    public String getChannelappid() {
        return properties.getProperty("channelappid");
    }

    public String getChannelappkey() {
        return properties.getProperty("channelappkey");
    }

    public String getChannelappsecret() {
        return properties.getProperty("channelappsecret");
    }

    public String getOA_CHANNEL() {
        return properties.getProperty("OA_CHANNEL");
    }

    public String getOA_CHANNEL_SUB() {
        return properties.getProperty("OA_CHANNEL_SUB");
    }

    public String getSdkServer() {
        return properties.getProperty("sdk_server");
    }

    public String getShareAddress() {
        return properties.getProperty("share_address");
    }
}
