package com.lorsadex.mobile.http;

import com.lorsadex.game.sdk.ChituSDK;
import com.lorsadex.mobile.utils.json.GsonUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the bodies of the requests to the SDK server from the settings.
 */
public class ReqMsgUtil {

    private static ReqMsgUtil instance;

    public static ReqMsgUtil getInstance() {
        if (instance == null) {
            instance = new ReqMsgUtil();
        }
        return instance;
    }

    /**
     * The request for the H5 game's address.
     */
    public String getH5URL() {
        Map<String, String> request = new LinkedHashMap<>();
        request.put("channelappid", ChituSDK.getInstance().getchannelappid());
        request.put("OA_CHANNEL", ChituSDK.getInstance().getOA_CHANNEL());
        request.put("OA_CHANNEL_SUB", ChituSDK.getInstance().getOA_CHANNEL_SUB());
        return GsonUtil.getInstance().toJson(request);
    }
}
