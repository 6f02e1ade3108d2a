package com.lorsadex.game.sdk.connect;

import com.lorsadex.game.sdk.verify.ChituToken;

/**
 * The game's callbacks for the results of the SDK.
 */
public interface ChituSDKCallBack {

    void onInitResult(int result);

    void onLoginResult(ChituToken tokenInfo);

    void onLogoutResult(int result);

    void onPayResult(int result);

    void onExit();
}
