/*
 * Inflates the main_activity layout and initializes the ChituPlatform SDK with a callback that
 * switches buttons between logged-out and logged-in states. Button taps become login, pay, exit
 * and role-report requests. onLoginResult fills token and userID, and the role report later sends
 * token as its sid. Lifecycle events other than creation, plus activity and permission results,
 * are forwarded to the platform, and onExit is the only place that finishes the activity. Each
 * creation also computes and logs a Base64 signing-key hash for a fixed package.
 */
package com.test.chitusdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.lorsadex.game.sdk.ChituPayParams;
import com.lorsadex.game.sdk.ChituUserExtraData;
import com.lorsadex.game.sdk.connect.ChituSDKCallBack;
import com.lorsadex.game.sdk.verify.ChituToken;
import com.lorsadex.mobile.ChituPlatform;
import com.lorsadex.mobile.http.IHttpCallBack;
import com.lorsadex.mobile.model.CommonBean;
import com.lorsadex.mobile.utils.LogUtil;
import com.lorsadex.mobile.utils.json.GsonUtil;
import com.test.chitusdk.utils.MD5;
import com.renvenex.cthy1.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class TestTwoActivity extends Activity implements IHttpCallBack, OnClickListener {

    /**
     * Looks up the fixed package below, not the caller's own, with GET_SIGNATURES. It hashes each
     * signature's bytes with SHA-1 and Base64-encodes the digest, and Base64.DEFAULT ends that
     * text with a newline. Returns an empty string if the package is missing, SHA is unavailable
     * or the signature array is empty.
     */
    public static String getKeyHash(Context context) {
        PackageManager pm = context.getPackageManager();
        String packageName = "com.ctbt.google.yhxy";
        //GET_SIGNATURES = 64
        PackageInfo packageInfo;
        String key = "";
        try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            // Each pass overwrites key, so with several signatures every hash is logged but only
            // the last is returned.
            for (Signature signature : signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                key = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                System.out.println("KeyHash值:" + key);
                LogUtil.i("KeyHash值:" + key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return key;
    }


    /**
     * Filled from a successful login result, and null until then.
     */
    private String userID;
    private String token;
    private final int mRequestCode = 1;


    /**
     * Assigned in bindViews. The SDK callbacks use them directly, so they must be bound before any
     * callback fires.
     */
    private Button login_btn;                 //登录
    private Button pay_btn;                   //支付
    private Button exit_btn;                  //退出
    private Button enter_game_btn;            //上报


    private String productId = "000001";
    private String productDesc = "产品描述";
    private String productName = "产品名称";
    private String price = "0.01";  //单位：元
    private String serverId = "10001";
    private String serverName = "测试服";
    private String roleId = "1000";
    private String roleName = "测试角色";
    private int ratio = 10;          //购买1个货币单位的游戏货币
    private int buyNum = 1;          //购买货币单位数量
    private int coinNum = 1;  		//游戏币数量
    private int level = 99;
    private String notifyUrl = "https://www.baidu.com/";
    private int vip = 12;    		//VIP等级
    private String ext = "透传字段"; 		//透传字段
    private String moneyNum = "1988";		//角色身上的交易货币余额
    private String guildId = "工会id";		//角色所属公会id
    private String guildName = "工会名称";	//角色所属公会名称
    private String guildLevel = "工会等级";	//角色所属公会等级
    private String guildLeader = "工会会长"; 	//角色所属公会会长
    private int professionid = 1;	//角色职业id
    private String profession = "职业";	//角色职业
    private String gender = "男";   //角色性别
    private int professionroleid = 1;   //角色职业角色id
    private String professionrolename = "职业角色名";  //角色职业角色名
    private Long power = 188888L;	//角色战斗力
    private int guildroleid = 1;    //角色所属公会职业id
    private String guildrolename = "工会职业名称";   //角色所属公会职业名称


    private boolean first = true;
    /**
     * Set true on a successful login and false on logout by the SDK callbacks.
     */
    private boolean isLogin;


    /**
     * Order matters: the content view must exist before bindViews looks up the buttons, and the
     * buttons must be found before initSDK, whose callbacks change their visibility.
     */
    private void init() {
        LogUtil.d("初始化");
        setContentView(LayoutInflater.from(this).inflate(R.layout.main_activity, null));
        bindViews();
        // No saved state is passed to the SDK, even when the activity is recreated.
        initSDK(null);
        AndroidBug5497Workaround.assistActivity(this);
    }


    private void initSDK(Bundle bundle) {
        ChituPlatform.getInstance().chituInitSDK(this, bundle, new ChituSDKCallBack() {

            @Override
            public void onInitResult(int code) {
                LogUtil.i("==============initSDK onInitResult");
                // Shows the login button whatever code is reported.
                login_btn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoginResult(ChituToken chituToken) {
                LogUtil.i("======================onLoginResult=======================");
                // The token object is turned into JSON text with Gson and read back through
                // JSONObject. optString yields an empty string for any missing key.
                String sToken = GsonUtil.getInstance().toJson(chituToken);
                LogUtil.i("onLoginResult ================ " + sToken);
                // On failure nothing changes: the buttons keep their state and isLogin is not
                // touched.
                if (chituToken.isSuc()) {
                    isLogin = true;
                    try {
                        JSONObject jsonObject = new JSONObject(sToken);
                        token = jsonObject.optString("token");
                        userID = jsonObject.optString("userID");
                        String timeStamp = jsonObject.optString("timestamp");
                        String mk = "YOUR_APP_KEY";
                        // Joins userID, timestamp and mk in that order. The MD5 of this string is
                        // only logged.
                        String checkstr = userID + timeStamp + mk;

                        LogUtil.i("token:" + token);
                        LogUtil.i("md5:" + MD5.md5encode(checkstr));

                        // Sets the logged-in state: login is hidden and the other three buttons
                        // are shown. onLogoutResult applies the reverse.
                        login_btn.setVisibility(View.GONE);
                        enter_game_btn.setVisibility(View.VISIBLE);
                        pay_btn.setVisibility(View.VISIBLE);
                        exit_btn.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onPayResult(int status) {
                LogUtil.i("====================onPayResult = " + status);
            }

            @Override
            public void onLogoutResult(int i) {
                isLogin = false;
                LogUtil.i("===============onLogoutResult");
                login_btn.setVisibility(View.VISIBLE);
                enter_game_btn.setVisibility(View.GONE);
                pay_btn.setVisibility(View.GONE);
                exit_btn.setVisibility(View.GONE);
            }

            @Override
            public void onExit() {
                LogUtil.i("======================onExit=======================");
                // The back key and exit button only call chituExit, so the activity closes only
                // when this callback arrives.
                finish();
            }
        });
    }

    /**
     * Each id must exist in main_activity. A missing one makes findViewById return null, and the
     * next setOnClickListener call then throws.
     */
    private void bindViews() {
        login_btn = (Button) findViewById(R.id.login_btn);
        pay_btn = (Button) findViewById(R.id.pay_btn);
        login_btn.setOnClickListener(this);
        pay_btn.setOnClickListener(this);
        exit_btn = (Button) findViewById(R.id.exit_btn);
        exit_btn.setOnClickListener(this);
        enter_game_btn = (Button) findViewById(R.id.enter_game_btn);
        enter_game_btn.setOnClickListener(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ChituPlatform.getInstance().chituattachBaseContext(base);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ChituPlatform.getInstance().chituOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        ChituPlatform.getInstance().chituExit(this);
    }

    @Override
    public void onClick(View v) {
        // At most one branch runs, matched by reference against the bound buttons.
        if (v == login_btn) {
            LogUtil.i("======================login_btn=======================");
            ChituPlatform.getInstance().chituLogin(this);
        } else if (v == pay_btn) {
            ChituPayParams data = new ChituPayParams();
            data.setProductId(productId);
            data.setProductName(productName);
            data.setProductDesc(productDesc);
            data.setPrice(price);
            data.setRatio(ratio);
            data.setBuyNum(buyNum);
            data.setCoinNum(coinNum);
            data.setServerId(serverId);
            data.setServerName(serverName);
            data.setRoleId(roleId);
            data.setRoleName(roleName);
            data.setRoleLevel(level);
            data.setPayNotifyUrl(notifyUrl);
            data.setVip("" + vip);
            // The order ID is the current time in milliseconds as a decimal string, so orders
            // built in the same millisecond share it.
            data.setOrderID(System.currentTimeMillis() + "");
            data.setExtension(ext);
            ChituPlatform.getInstance().chituPay(this, data);
        } else if (v == exit_btn) {
            ChituPlatform.getInstance().chituExit(this);
        } else if (v == enter_game_btn) {
            ChituUserExtraData data = new ChituUserExtraData();
            data.setDataType(3);
            data.setRoleID(roleId);
            data.setRoleName(roleName);
            data.setRoleLevel("" + level);
            data.setRoleCreateTime(System.currentTimeMillis());
            data.setServerName(serverName);
            data.setServerID(serverId);
            data.setMoneyNum(moneyNum);
            data.setGuildId(guildId);
            data.setGuildName(guildName);
            data.setGuildLevel(guildLevel);
            data.setGuildLeader(guildLeader);
            data.setProfessionid(professionid);
            data.setGender(gender);
            data.setProfessionroleid(professionroleid);
            data.setProfessionrolename(professionrolename);
            data.setPower(power);
            data.setVip(vip);
            data.setGuildroleid(guildroleid);
            data.setGuildrolename(guildrolename);
            // Sends the login token as sid, which is null before any successful login.
            data.setSid(token);
            data.setExt(ext);
            ChituPlatform.getInstance().chituSubmitExtendData(this, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Login is requested before init(), so it comes before chituInitSDK registers the callback
        // that receives login results.
        ChituPlatform.getInstance().chituLogin(this);

        init();
        // Computed on every creation and logged through LogUtil and standard output, on top of the
        // logging inside getKeyHash.
        String keyHash = getKeyHash(this);
        LogUtil.i("KeyHash:" + keyHash);
        System.out.println("KeyHash:" + keyHash);
    }


    @Override
    public <T> void onFailed(String tag, T obj) {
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
        LogUtil.i("===============onPause");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results reach the platform as well as the superclass.
        ChituPlatform.getInstance().chituOnRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ChituPlatform.getInstance().chituOnRestart();
        LogUtil.i("===============onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChituPlatform.getInstance().chituOnResume();
        LogUtil.i("===============onResume");
    }


    @Override
    protected void onStart() {
        super.onStart();
        ChituPlatform.getInstance().chituOnStart();
        LogUtil.i("===============onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        ChituPlatform.getInstance().chituOnStop();
        LogUtil.i("===============onStop");
    }

    @Override
    public <T> void onSuccess(String tag, T obj) {
        // The cast assumes a CommonBean, and a response of any other type throws
        // ClassCastException.
        CommonBean cb = ((CommonBean) obj);

    }
}
