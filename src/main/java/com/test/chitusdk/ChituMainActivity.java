/*
 * Demo activity that drives the SDK through ChituPlatform's singleton with fixed sample data.
 * onCreate binds the buttons and then starts SDK init with a callback that switches which buttons
 * are visible. Init shows the login button, a successful login reveals the game buttons and stores
 * the user ID, and logout brings back the pre-login layout. Clicks either build pay parameters or
 * role data from the sample fields and submit them. Back and exit go through the SDK's exit flow,
 * which closes the activity in onExit. Each lifecycle event is forwarded to ChituPlatform after
 * super.
 */
package com.test.chitusdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.lorsadex.game.sdk.ChituPayParams;
import com.lorsadex.game.sdk.ChituSDK;
import com.lorsadex.game.sdk.ChituUserExtraData;
import com.lorsadex.game.sdk.connect.ChituSDKCallBack;
import com.lorsadex.game.sdk.verify.ChituToken;
import com.lorsadex.mobile.ChituPlatform;
import com.lorsadex.mobile.utils.LogUtil;
import com.sbtyu.manba.tyy.R;

public class ChituMainActivity extends Activity implements View.OnClickListener {



    private Button loginButton;
    private Button payButton;
    private Button exitButton;
    private Button enterGameButton;
    private Button createRoleButton;
    private Button roleLevelButton;
    private Button rewardVideoButton;
    private Button interstitialVideoButton;
    /**
     * Set from the token's user ID on a successful login.
     */
    private String userId;
    /**
     * The fixed sample values below are copied into every pay request and role submission. Numbers
     * are turned into text where a setter takes a string: vip 12 becomes "12" for payment, and
     * role level 99 becomes "99".
     */
    private String productId = "000001";
    private String productDesc = "产品描述";
    private String productName = "产品名称";
    private String price = "0.1";
    private String serverId = "10001";
    private String serverName = "测试服";
    private String roleId = "1000";
    private String roleName = "测试角色";
    private int buyNum = 1;
    private int coinNum = 1;
    private int roleLevel = 99;
    private int vip = 12;
    private String extension = "透传字段";

    // 用户数据扩充
    private String moneyNum = "1988";
    private String guildId = "工会id";
    private String guildName = "工会名称";
    private String guildLevel = "工会等级";
    private String guildLeader = "工会会长";

    private int professionId = 1;
    private String gender = "男";
    private int professionRoleId = 1;
    private String professionRoleName = "职业角色名";

    /**
     * Boxed as a Long, since that is the type handed to setPower.
     */
    private Long power = 188888L;
    private int guildRoleId = 1;
    private String guildRoleName = "工会职业名称";

    /**
     * 初始化sdk
     */
    private void initSdk(Bundle saveInstanceState) {


        // The SDK keeps this callback and calls it later. Most of its methods change button
        // visibility, which is why bindViews has to run before this.
        ChituPlatform.getInstance().chituInitSDK(ChituMainActivity.this, saveInstanceState, new ChituSDKCallBack() {


            /**
             * 初始化结果返回 
             */
            @Override
            public void onInitResult(int result) {

                // Result 1 is logged as success and any other value as failure. The login button
                // is shown either way, so the user can still try to log in.
                if (result == 1) {
                    Log.i("350SDK chitu", "init success");
                } else {
                    Log.i("350SDK chitu", "init fail");
                }
                loginButton.setVisibility(View.VISIBLE);
            }

            /**
             * 用户登录回调 
             */
            @Override
            public void onLoginResult(ChituToken tokenInfo) {


                Log.i("chitu", "demo : get token success,  tokenInfo : " + tokenInfo);
                // Only a successful token hides login and reveals the game buttons. A failed one
                // changes nothing but the log.
                if (tokenInfo.isSuc()) {
                    Log.i("chitu", "Token: <hidden>");
                    Log.i("chitu", "userid : " + tokenInfo.getUserID());
                    userId = tokenInfo.getUserID();
                    loginButton.setVisibility(View.GONE);
                    createRoleButton.setVisibility(View.VISIBLE);
                    enterGameButton.setVisibility(View.VISIBLE);
                    roleLevelButton.setVisibility(View.VISIBLE);
                    rewardVideoButton.setVisibility(View.VISIBLE);
                    interstitialVideoButton.setVisibility(View.VISIBLE);
                    payButton.setVisibility(View.VISIBLE);
                    exitButton.setVisibility(View.VISIBLE);
                } else {
                    Log.i("chitu", "get Token fail");
                }
            }

            /**
             * 用户退出回调（退出登录，非游戏退出)
             */
            @Override
            public void onLogoutResult(int result) {

                // The result value is not checked: any logout restores the pre-login buttons.
                Log.i("chitu ", "logout success");
                loginButton.setVisibility(View.VISIBLE);
                createRoleButton.setVisibility(View.GONE);
                enterGameButton.setVisibility(View.GONE);
                roleLevelButton.setVisibility(View.GONE);
                rewardVideoButton.setVisibility(View.GONE);
                interstitialVideoButton.setVisibility(View.GONE);
                payButton.setVisibility(View.GONE);
                exitButton.setVisibility(View.GONE);
            }

            /**
             * 支付回调接口
             *
             * @param result
             *            支付结果
             */
            @Override
            public void onPayResult(int result) {
                LogUtil.i("====================onPayResult = " + result);
            }

            /**
             * 渠道退出SDK
             */
            @Override
            public void onExit() {
                Log.i("chitu ", "onExit");
                // The activity closes here rather than in onBackPressed, so both back and the exit
                // button end through the SDK's exit flow.
                finish();
            }
        });


    }

    /**
     * 界面按钮显示
     */
    private void bindViews() {

        // Every button uses this activity as its click listener, and onClick tells them apart by
        // reference.
        loginButton = (Button) findViewById(R.id.login_btn);
        payButton = (Button) findViewById(R.id.pay_btn);
        loginButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        exitButton = (Button) findViewById(R.id.exit_btn);
        exitButton.setOnClickListener(this);
        createRoleButton = (Button) findViewById(R.id.create_role_btn);
        createRoleButton.setOnClickListener(this);
        enterGameButton = (Button) findViewById(R.id.enter_game_btn);
        enterGameButton.setOnClickListener(this);
        roleLevelButton = (Button) findViewById(R.id.role_level_btn);
        roleLevelButton.setOnClickListener(this);

        rewardVideoButton = (Button) findViewById(R.id.reward_video_btn);
        rewardVideoButton.setOnClickListener(this);

        interstitialVideoButton = (Button) findViewById(R.id.inters_video_btn);
        interstitialVideoButton.setOnClickListener(this);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // super runs first, so the activity's context is attached before the SDK gets the same
        // base context.
        ChituPlatform.getInstance().chituattachBaseContext(newBase);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ChituPlatform.getInstance().chituOnActivityResult(requestCode, resultCode, data);
    }

    /**
     * 返回键处理
     */
    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the activity directly. It closes only if the
        // SDK later calls onExit.
        ChituPlatform.getInstance().chituExit(ChituMainActivity.this);
    }

    /**
     * 按钮逻辑
     */
    @Override
    public void onClick(View v) {


        // Each branch compares the clicked view by identity with a bound button. A view that
        // matches none does nothing.
        if (v == loginButton) {
            ChituPlatform.getInstance().chituLogin(this);
        } else if (v == payButton) {
            // A new params object is built per click. It carries the price as the string "0.1"
            // along with the sample product and role fields.
            ChituPayParams payParams = new ChituPayParams();
            payParams.setBuyNum(buyNum);
            payParams.setCoinNum(coinNum);
            payParams.setExtension(extension);
            payParams.setPrice(price);
            payParams.setProductId(productId);
            payParams.setProductName(productName);
            payParams.setProductDesc(productDesc);
            payParams.setRoleId(roleId);
            payParams.setRoleLevel(roleLevel);
            payParams.setRoleName(roleName);
            payParams.setServerId(serverId);
            payParams.setServerName(serverName);
            // The int vip is turned into text here, e.g. 12 becomes "12", while role data later
            // takes it as an int.
            payParams.setVip(vip + "");
            ChituPlatform.getInstance().chituPay(this, payParams);

        } else if (v == exitButton) {

            ChituPlatform.getInstance().chituExit(this);

        } else if (v == createRoleButton) {
            // The three role-data branches send the same fields and differ only in data type: 2
            // here, 3 for enterGameButton and 4 for roleLevelButton.
            ChituUserExtraData userExtraData = new ChituUserExtraData();
            userExtraData.setDataType(2);
            userExtraData.setServerID(serverId);
            userExtraData.setServerName(serverName);
            userExtraData.setRoleName(roleName);
            userExtraData.setRoleLevel(roleLevel + "");
            userExtraData.setRoleID(roleId);
            userExtraData.setMoneyNum(moneyNum);// （游戏内货币）
            // Each submission stamps the current time, so repeated clicks report different
            // creation times for the same role.
            userExtraData.setRoleCreateTime(System.currentTimeMillis());
            userExtraData.setGuildId(guildId);
            userExtraData.setGuildName(guildName);
            userExtraData.setGuildLevel(guildLevel);
            userExtraData.setGuildLeader(guildLeader);
            userExtraData.setPower(power);
            userExtraData.setProfessionid(professionId);
            userExtraData.setProfession("无");
            userExtraData.setGender(gender);
            userExtraData.setProfessionroleid(professionRoleId);
            userExtraData.setProfessionrolename(professionRoleName);
            userExtraData.setVip(vip);
            userExtraData.setGuildroleid(guildRoleId);
            userExtraData.setGuildrolename(guildRoleName);
            userExtraData.setExt(extension);

            ChituPlatform.getInstance().chituSubmitExtendData(ChituMainActivity.this, userExtraData);
        } else if (v == enterGameButton) {
            ChituUserExtraData userExtraData = new ChituUserExtraData();
            // Same payload as the previous branch, with data type 3.
            userExtraData.setDataType(3);
            userExtraData.setServerID(serverId);
            userExtraData.setServerName(serverName);
            userExtraData.setRoleName(roleName);
            userExtraData.setRoleLevel(roleLevel + "");
            userExtraData.setRoleID(roleId);
            userExtraData.setMoneyNum(moneyNum);// （游戏内货币）
            userExtraData.setRoleCreateTime(System.currentTimeMillis());
            userExtraData.setGuildId(guildId);
            userExtraData.setGuildName(guildName);
            userExtraData.setGuildLevel(guildLevel);
            userExtraData.setGuildLeader(guildLeader);
            userExtraData.setPower(power);
            userExtraData.setProfessionid(professionId);
            userExtraData.setProfession("无");
            userExtraData.setGender(gender);
            userExtraData.setProfessionroleid(professionRoleId);
            userExtraData.setProfessionrolename(professionRoleName);
            userExtraData.setVip(vip);
            userExtraData.setGuildroleid(guildRoleId);
            userExtraData.setGuildrolename(guildRoleName);
            userExtraData.setExt(extension);
            ChituPlatform.getInstance().chituSubmitExtendData(ChituMainActivity.this, userExtraData);
        } else if (v == roleLevelButton) {
            ChituUserExtraData userExtraData = new ChituUserExtraData();
            // Same payload again, with data type 4.
            userExtraData.setDataType(4);
            userExtraData.setServerID(serverId);
            userExtraData.setServerName(serverName);
            userExtraData.setRoleName(roleName);
            userExtraData.setRoleLevel(roleLevel + "");
            userExtraData.setRoleID(roleId);
            userExtraData.setMoneyNum(moneyNum);// （游戏内货币）
            userExtraData.setRoleCreateTime(System.currentTimeMillis());
            userExtraData.setGuildId(guildId);
            userExtraData.setGuildName(guildName);
            userExtraData.setGuildLevel(guildLevel);
            userExtraData.setGuildLeader(guildLeader);
            userExtraData.setPower(power);
            userExtraData.setProfessionid(professionId);
            userExtraData.setProfession("无");
            userExtraData.setGender(gender);
            userExtraData.setProfessionroleid(professionRoleId);
            userExtraData.setProfessionrolename(professionRoleName);
            userExtraData.setVip(vip);
            userExtraData.setGuildroleid(guildRoleId);
            userExtraData.setGuildrolename(guildRoleName);
            userExtraData.setExt(extension);
            ChituPlatform.getInstance().chituSubmitExtendData(ChituMainActivity.this, userExtraData);

        }else if (v == rewardVideoButton) {
            // 激励视频

            LogUtil.i("channel::reward_video_btn");
            // Both video buttons only log channel values read from ChituSDK; no SDK call is made
            // for them.
            LogUtil.i("channel::" + ChituSDK.getInstance().getOA_CHANNEL());

        }else if (v == interstitialVideoButton) {
            LogUtil.i("channelSub::" + ChituSDK.getInstance().getOA_CHANNEL_SUB());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ChituPlatform.getInstance().chituOnConfigurationChanged(newConfig);
    }

    /**
     * 初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Android requires requestFeature before any content is set, so it comes before
        // setContentView.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        View rootView = LayoutInflater.from(this).inflate(R.layout.main_activity, null);
        setContentView(rootView);
        // bindViews precedes initSdk because the SDK callbacks dereference the button fields.
        bindViews();
        // The saved-state bundle goes to the SDK unchanged, so it is null on a fresh start.
        initSdk(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Each override from here on calls super first and then forwards the same event to
        // ChituPlatform.
        super.onDestroy();
        ChituPlatform.getInstance().chituOnDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ChituPlatform.getInstance().chituOnNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ChituPlatform.getInstance().chituOnPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results reach the SDK too, so the SDK sees the outcome of any permission
        // request it made.
        ChituPlatform.getInstance().chituOnRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ChituPlatform.getInstance().chituOnRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChituPlatform.getInstance().chituOnResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ChituPlatform.getInstance().chituOnSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ChituPlatform.getInstance().chituOnStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ChituPlatform.getInstance().chituOnStop();
    }
}
