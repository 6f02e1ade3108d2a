/*
 * Declares what a channel adapter implements: ChituSDK.init calls getParams and then init, the
 * game's other calls are forwarded one to one, and getTokenSuccess follows only a login that has
 * both a token and a user id.
 */
package com.lorsadex.game.sdk;

/**
 * Base of the channel adapters that ChituSDK drives.
 */
public abstract class BaseSDK {

    public enum SDKState {
        StateDefault,
        StateInited
    }

    protected SDKState state = SDKState.StateDefault;

    protected abstract void getTokenSuccess();

    protected abstract void getParams(ChituSDKParams chituSDKParams);

    protected abstract void init();

    protected abstract void login();

    protected abstract void logout();

    protected abstract void pay(ChituPayParams chituPayParams);

    public abstract void exit();

    public abstract void submitExtraData(ChituUserExtraData data);
}
