/*
 * Adapts the game's common SDK layer (BaseSDK and ChituSDK) to the TYRSDK channel SDK, translating
 * init, login, logout, pay, role reporting, exit and Activity lifecycle calls in both directions.
 * init() forwards onCreate and onStart, marks the state as inited and waits for the
 * privacy-consent check; only a positive answer reaches initBySplash, which registers the single
 * listener through which every later channel result flows back. That listener turns channel codes
 * into ChituSDK.onResult, onLoginResult and onLogout calls. submitExtraData stores the converted
 * role level that pay() later sends, so role data should be reported before paying.
 */
package com.lorsadex.game.sdk.control;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.lorsadex.game.sdk.BaseSDK;
import com.lorsadex.game.sdk.ChituActivityCallback;
import com.lorsadex.game.sdk.ChituPayParams;
import com.lorsadex.game.sdk.ChituSDK;
import com.lorsadex.game.sdk.ChituSDKParams;
import com.lorsadex.game.sdk.ChituUserExtraData;
import com.lorsadex.mobile.utils.LogUtil;
import com.lorsadex.mobile.utils.json.GsonUtil;
import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.bean.TYRPayGameParams;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.bean.YsxyBean;
import com.tygrm.sdk.cb.ITYRBackCallBack;
import com.tygrm.sdk.cb.IYSXY;
import com.tygrm.sdk.cb.TYRSDKListener;
import com.tygrm.sdk.constan.UserUploadType;
import com.tygrm.sdk.core.TYRSDK;
import com.tygrm.sdk.core.TYRSplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kept as a lazily created singleton; is_init guards init() against repeated runs, isLevelUp
 * tracks whether a type-3 report has already been sent, and roleLevel carries the last reported
 * level into pay().
 */
public class ThirdSDK extends BaseSDK {
    private static ThirdSDK mInstance;
    boolean is_init = false;

    private boolean isLevelUp = false;

    private String roleLevel = "";

    /**
     * The instance is created on the first call and the same object is returned afterwards.
     */
    public static ThirdSDK getInstance() {

        if (mInstance == null) {

            mInstance = new ThirdSDK();

        }


        return mInstance;

    }

    @Override
    protected void getTokenSuccess() {

    }

    /**
     * Called only from the privacy-consent callback in init(), so the listener is registered after
     * consent has been given.
     */
    private void initBySplash() {
        // 初始化渠道SDK并注册回调
        TYRSDK.getInstance().TYRInit(ChituSDK.getInstance().getContext(), new TYRSDKListener() {
            @Override
            public void onInitChange(int TYRCode, String msg) {
                LogUtil.i("channeltianyuyou" + "code : " + TYRCode + "            msg : " + msg);
                // Code 0 is only logged; code 1 reports "init success" upward with result 1 and
                // clears is_init, so a later init() call, such as the one in onSwitchAccount, runs
                // its steps again instead of returning early.
                switch (TYRCode) {
                    case 0:
                        LogUtil.e("channeltianyuyou" + msg);
                        break;
                    case 1:
                        is_init=false;
                        ChituSDK.getInstance().onResult(1, "init success");
                        break;
                }
            }

            @Override
            public void onLoginChange(int TYRCode, TYRLoginBean tyrLoginBean) {
                // Code 2 hands the login bean to loginSucc; code 3 is only logged, so no result
                // reaches ChituSDK on a failed login.
                switch (TYRCode) {
                    case 2:
                        loginSucc(tyrLoginBean);
                        break;
                    case 3:
                        LogUtil.e("channeltianyuyou" + "登录失败");
                        break;
                }
            }

            @Override
            public void onLogout() {
                LogUtil.i("注销成功回调->注销成功");
                // Fired by the channel whenever it logs out, including after logout() asks it to,
                // and passed straight to the common layer.
                ChituSDK.getInstance().onLogout();
            }

            @Override
            public void onPayResult(int TYRCode, TYRPayBean tyrPayBean) {
                LogUtil.e("channeltianyuyou" + "TYRCode : " + TYRCode + "     tyrPayBean :   "
                        + (tyrPayBean != null ? tyrPayBean.getMsg() : null));
                if (tyrPayBean != null) {
                    String orderID = tyrPayBean.getPayID();
                    String money = tyrPayBean.getMoney();
                }
                // Maps channel pay codes onto common result codes: 4 becomes 10 "pay success", 6
                // becomes 33 "pay cancel", and 5 or any other code becomes 11 "pay fail"; for
                // example code 7 falls to default and yields 11.
                switch (TYRCode) {
                    case 4:
                        ChituSDK.getInstance().onResult(10, "pay success");
                        break;
                    case 5:
                        String falMsg = tyrPayBean != null ? tyrPayBean.getMsg() : null;
                        ChituSDK.getInstance().onResult(11, "pay fail");
                        break;
                    case 6:
                        ChituSDK.getInstance().onResult(33, "pay cancel");
                        break;
                    default:
                        ChituSDK.getInstance().onResult(11, "pay fail");
                        break;
                }

            }

            @Override
            public void onSwitchAccount(TYRLoginBean tyrLoginBean) {
                // A non-null bean is treated as a fresh login; a null bean re-runs init() and then
                // reports a logout, so the game returns to its logged-out state.
                if (tyrLoginBean != null) {
                    loginSucc(tyrLoginBean);
                } else {
                    init();
                    ChituSDK.getInstance().onLogout();
                }
            }
        });
    }

    private void loginSucc(TYRLoginBean tyrLoginBean) {
        // The JSON is built and delivered on the main thread, since channel callbacks may arrive
        // on other threads.
        ChituSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                String token = tyrLoginBean.getToken();
                // The channel's sID is what the common layer receives as userID, alongside the
                // channel token.
                String userID = tyrLoginBean.getsID();

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("token", token);
                    jsonObject.put("userID", userID);
                    LogUtil.e("channeltianyuyou" + "json->" + "userID: " + userID);
                    // The payload is a JSON object with exactly the keys token and userID; if
                    // building it throws, the failure is only logged and onLoginResult is not
                    // called, though "登录成功" is still logged afterwards.
                    ChituSDK.getInstance().onLoginResult(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtil.i("channeltianyuyou" + "登录失败" + e.getMessage());
                }
                LogUtil.i("channeltianyuyou" + "登录成功");
            }
        });
    }

    @Override
    protected void getParams(ChituSDKParams chituSDKParams) {
        // Registers a callback through which the host Activity's lifecycle and result events are
        // passed to TYRSDK along with the ChituSDK context.
        ChituSDK.getInstance().setActivityCallback(new ChituActivityCallback() {
            @Override
            public void attachBaseContext(Context newBase) {
                // Only logs; nothing is forwarded to the channel here.
                LogUtil.i("channeltianyuyou -> attachBaseContext ");
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                LogUtil.i("channeltianyuyou -> onActivityResult ");
                TYRSDK.getInstance().onActivityResult(requestCode, resultCode, data,
                        ChituSDK.getInstance().getContext());
            }

            @Override
            public void onBackPressed() {
                LogUtil.i("channeltianyuyou -> onBackPressed ");

                TYRSDK.getInstance().onBackPressed(ChituSDK.getInstance().getContext());
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                LogUtil.i("channeltianyuyou -> onConfigurationChanged ");

                TYRSDK.getInstance().onConfigurationChanged(newConfig,
                        ChituSDK.getInstance().getContext());
            }

            @Override
            public void onCreate(Bundle savedInstanceState) {
                LogUtil.i("channeltianyuyou -> onCreate ");

                TYRSDK.getInstance().onCreate(ChituSDK.getInstance().getContext());
            }

            @Override
            public void onDestroy() {
                LogUtil.i("channeltianyuyou -> onDestroy ");

                TYRSDK.getInstance().onDestroy(ChituSDK.getInstance().getContext());
            }

            @Override
            public void onNewIntent(Intent intent) {
                LogUtil.i("channeltianyuyou -> onNewIntent ");

                TYRSDK.getInstance().onNewIntent(intent,
                        ChituSDK.getInstance().getContext());
            }

            @Override
            public void onPause() {
                LogUtil.i("channeltianyuyou -> onPause ");

                TYRSDK.getInstance().onPause(ChituSDK.getInstance().getContext());
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                LogUtil.i("channeltianyuyou -> onRequestPermissionsResult ");

                TYRSDK.getInstance().onRequestPermissionsResult(requestCode, permissions,
                        grantResults, ChituSDK.getInstance().getContext());
            }

            @Override
            public void onRestart() {
                LogUtil.i("channeltianyuyou -> onRestart ");

                TYRSDK.getInstance().onRestart(ChituSDK.getInstance().getContext());
            }

            @Override
            public void onResume() {
                LogUtil.i("channeltianyuyou -> onResume ");

                TYRSDK.getInstance().onResume(ChituSDK.getInstance().getContext());
            }

            @Override
            public void onSaveInstanceState(Bundle outState) {
                // Only logs; the saved-state bundle is not passed to the channel.
                LogUtil.i("channeltianyuyou -> onSaveInstanceState ");

            }

            @Override
            public void onStart() {
                LogUtil.i("channeltianyuyou -> onStart ");

                TYRSDK.getInstance().onStart(ChituSDK.getInstance().getContext());
            }

            @Override
            public void onStop() {
                LogUtil.i("channeltianyuyou -> onStop ");

                TYRSDK.getInstance().onStop(ChituSDK.getInstance().getContext());
            }
        });
    }

    @Override
    protected void init() {
        LogUtil.i("channeltianyuyou -> init ");
        // Returns early on a repeat call while is_init is set; initBySplash clears it again once
        // the channel reports success.
        if(is_init){
            LogUtil.i("channeltianyuyou -> 已经初始化过");
            return;
        }
        is_init=true;
        // onCreate and onStart are forwarded here directly so the channel sees them even if the
        // lifecycle callback from getParams was registered after the Activity had already started.
        TYRSDK.getInstance().onCreate(ChituSDK.getInstance().getContext());
        TYRSDK.getInstance().onStart(ChituSDK.getInstance().getContext());
        String appId = ChituSDK.getInstance().getchannelappid();
        String appKey = ChituSDK.getInstance().getchannelappkey();
        String appSecret = ChituSDK.getInstance().getchannelappsecret();
        LogUtil.i("channeltianyuyou -> channelappid: " + appId);
        LogUtil.i("channeltianyuyou -> channelappkey: " + appKey);
        // The secret is masked as "***" when non-empty; a null or empty secret is logged as it is.
        LogUtil.i("channeltianyuyou -> appsecret: " + (appSecret != null && !appSecret.isEmpty() ? "***" : appSecret));
        // The state is set to inited before consent is given, so the common layer treats the SDK
        // as ready even though the channel listener is not yet registered.
        state = SDKState.StateInited;

        // 隐私协议同意后再初始化渠道SDK
        TYRSplashActivity.checkYSXY(ChituSDK.getInstance().getContext(), new IYSXY() {
            @Override
            public void onCall(boolean isLogin, YsxyBean ysxyBean) {
                LogUtil.i("channeltianyuyou -> " + "隐私协议回调" + isLogin);
                // When consent is refused, initBySplash never runs and no init result is reported.
                if (isLogin) {
                    initBySplash();
                }
            }
        });
    }

    @Override
    protected void login() {
        LogUtil.i("channeltianyuyou -> login ");

        TYRSDK.getInstance().login();
    }

    @Override
    protected void logout() {
        LogUtil.i("channeltianyuyou -> logout ");

        TYRSDK.getInstance().setSubSDKLogout();
    }

    @Override
    public void exit() {
        LogUtil.i("channeltianyuyou -> exit ");

        // The channel decides which branch runs: onChannelExcit exits at once, while onGameExcit
        // shows the game's own confirmation dialog first.
        TYRSDK.getInstance().onKeyDown(ChituSDK.getInstance().getContext(), new ITYRBackCallBack()
        {
            @Override
            public void onChannelExcit()
            {
                ChituSDK.getInstance().finishAllActivity();
                // Every activity is finished before System.exit(0), so the process ends rather
                // than leaving a backgrounded task.
                System.exit(0);
            }

            @Override
            public void onGameExcit()
            {
                new AlertDialog.Builder(ChituSDK.getInstance().getContext())
                        .setTitle("确定要退出吗")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which)
                            {
                                // Confirming follows the same finish-then-exit path as the channel
                                // branch; the negative button only closes the dialog and the game
                                // keeps running.
                                dialog.dismiss();
                                ChituSDK.getInstance().finishAllActivity();
                                System.exit(0);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
    }

    @Override
    protected void pay(ChituPayParams chituPayParams) {
        LogUtil.i("channeltianyuyou -> pay ");
        LogUtil.i("channeltianyuyou -> pay: " + chituPayParams.toString());
        // 创建支付参数
        TYRPayGameParams payparams = new TYRPayGameParams();
        payparams.setRoleid(chituPayParams.getRoleId());//角色ID
        payparams.setCporder_sn(chituPayParams.getOrderID()); //游戏订单
        // The price string must parse as a double; a null price throws NullPointerException and
        // non-numeric text throws NumberFormatException before the channel is called.
        payparams.setAmount(Double.parseDouble(chituPayParams.getPrice()));//充值金额
        payparams.setProduct_name(chituPayParams.getProductName());//商品名
        payparams.setBuyNum(chituPayParams.getBuyNum() );//商品数量
        // The coin count is turned into a string by concatenation, so a count of 100 is sent as
        // "100".
        payparams.setCoinNum(chituPayParams.getCoinNum() + "");//游戏币数量
        payparams.setProduct_id(chituPayParams.getProductId());//商品ID
        payparams.setProduct_des(chituPayParams.getProductDesc());//商品描述
        // This is the level kept by the last submitExtraData call; before any report it is the
        // empty string.
        payparams.setRoleLevel(roleLevel);//角色等级
        payparams.setRolename(chituPayParams.getRoleName());//角色名
        payparams.setServerId(chituPayParams.getServerId());//区服ID
        payparams.setServerName(chituPayParams.getServerName());//区服名称
        payparams.setVip(chituPayParams.getVip());//vip
        payparams.setAttach(chituPayParams.getExtension());//透传参数
        //拉起支付界面
        TYRSDK.getInstance().pay(payparams);
    }

    // 去掉小数点：整数部分为空或为0时只保留去掉前导0的小数部分，否则拼接两部分
    public String convertToIntString(String roleLevelStr) {

        // Null or empty input yields "0".
        if (roleLevelStr == null || roleLevelStr.isEmpty()) {

            return "0";

        }

        // A value with no dot is returned unchanged, so "7" stays "7".
        if (!roleLevelStr.contains(".")) {

            return roleLevelStr;

        }

        // split drops trailing empty pieces, so "5." gives a single part and part2 becomes "",
        // returning "5"; with several dots only the first two pieces are used, so "1.2.3" becomes
        // "12".
        String[] parts = roleLevelStr.split("\\.");

        String part1 = parts[0];

        String part2 = parts.length > 1 ? parts[1] : "";

        // With a zero or empty integer part, leading zeros of the fraction are stripped: "0.05"
        // gives "5", ".3" gives "3", and "0.0" leaves nothing and returns "0".
        if (part1.isEmpty() || "0".equals(part1)) {

            String part2Trimmed = part2.replaceFirst("^0+", "");

            if (part2Trimmed.isEmpty()) {

                return "0";

            }

            return part2Trimmed;

        } else {

            // Otherwise the two parts are simply joined, so "12.5" becomes "125" and "3.05"
            // becomes "305".
            return part1 + part2;

        }

    }

    public void submitExtraData(ChituUserExtraData data) {
        LogUtil.i("channeltianyuyou -> submitExtraData ");
        LogUtil.i("channeltianyuyou" + "submitExtraData = " + GsonUtil.getInstance().toJson(data));

// 创建参数
        TYRUploadInfo uploadInfo = new TYRUploadInfo();
        uploadInfo.setRoleid(data.getRoleID());
        uploadInfo.setRolename(data.getRoleName());
        // The converted level is also stored in the field so a later pay() sends the same value.
        roleLevel = convertToIntString(data.getRoleLevel());
        LogUtil.i("channeltianyuyou -> roleLevel " + roleLevel);

        uploadInfo.setRolelevel(roleLevel);
        // Server ID, server name and balance fall back to fixed defaults when they are null, empty
        // or the literal text "null"; the guild name checks only null and empty, so a literal
        // "null" guild name is passed through.
        uploadInfo.setZoneid((null == data.getServerID() || data.getServerID().isEmpty() || data.getServerID().equals("null")) ?   "11" : data.getServerID());
        uploadInfo.setZonename((null == data.getServerName() || data.getServerName().isEmpty() || data.getServerName().equals("null")) ?  "无" : data.getServerName() );
        uploadInfo.setBalance((null == data.getMoneyNum() || data.getMoneyNum().isEmpty() || data.getMoneyNum().equals("null")) ? "0" : data.getMoneyNum());
        uploadInfo.setVip("" + data.getVip());
        uploadInfo.setPartyname((null == data.getGuildName() || data.getGuildName().isEmpty()) ? "无帮派" : data.getGuildName());
        uploadInfo.setAttach(data.getExt());

        //进入游戏
        if (data.getDataType() == 1) {
            uploadInfo.setType(UserUploadType.JOIN_SERVER);
        }
//创建角色
        else if (data.getDataType() == 2) {
            uploadInfo.setType(UserUploadType.CREATE_ROLE);
        }
        //首次上报为OTHER，之后为UPGRADE
        else if (data.getDataType() == 3) {
            // isLevelUp is never reset in the code shown, so only the first type-3 report of the
            // singleton's life is sent as OTHER; for example three type-3 reports give OTHER,
            // UPGRADE, UPGRADE.
            if (isLevelUp) {
                uploadInfo.setType(UserUploadType.UPGRADE);
            } else {
                uploadInfo.setType(UserUploadType.OTHER);
                isLevelUp = true;
            }

        }
        else if (data.getDataType() == 4) {
            uploadInfo.setType(UserUploadType.UPGRADE);

        }
        else if (data.getDataType() == 5) {
            uploadInfo.setType(UserUploadType.EXIT);
        }
        else {
            uploadInfo.setType(UserUploadType.UNDEFINED);

        }


        //上传游戏信息
        TYRSDK.getInstance().reportedRoleInfo(uploadInfo);

    }
}
