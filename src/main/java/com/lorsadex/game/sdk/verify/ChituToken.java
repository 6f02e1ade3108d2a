/*
 * Immutable login result built by ChituSDK.onLoginResult. suc is true only when token and userID
 * are both non-empty, absent fields are empty strings, and the timestamp is the arrival time in
 * milliseconds.
 */
package com.lorsadex.game.sdk.verify;

/**
 * The login result handed to the game.
 */
public class ChituToken {

    private boolean suc;
    private String token;
    private String userID;
    private long timestamp;
    private String extension;

    public ChituToken(boolean suc, String token, String userID, long timestamp, String extension) {
        this.suc = suc;
        this.token = token;
        this.userID = userID;
        this.timestamp = timestamp;
        this.extension = extension;
    }

    public boolean isSuc() {
        return suc;
    }

    public String getToken() {
        return token;
    }

    public String getUserID() {
        return userID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getExtension() {
        return extension;
    }
}
