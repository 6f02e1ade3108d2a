/*
 * Stand-in for the channel SDK's exit callback: who shows the exit.
 */
package com.tygrm.sdk.cb;

public interface ITYRBackCallBack {

    void onChannelExcit();

    void onGameExcit();
}
