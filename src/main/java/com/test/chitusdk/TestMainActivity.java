/*
 * Builds a test screen in code with two rows of buttons. It forwards the attach, activity-result,
 * new-intent, start, resume, pause and stop events to the ChituPlatform singleton. The jump button
 * opens TestTwoActivity and the exit button finishes this activity. onClick copies the fixed
 * sample fields into a ChituPayParams or ChituUserExtraData and hands it to the platform, choosing
 * the branch by comparing the clicked view with the four Button fields. getH5 posts with this
 * activity as the IHttpCallBack, so its results arrive in onSuccess and onFailed.
 */
package com.test.chitusdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lorsadex.game.sdk.ChituPayParams;
import com.lorsadex.game.sdk.ChituUserExtraData;
import com.lorsadex.mobile.ChituPlatform;
import com.lorsadex.mobile.http.HttpUtils;
import com.lorsadex.mobile.http.IHttpCallBack;
import com.lorsadex.mobile.http.ReqMsgUtil;
import com.lorsadex.mobile.model.CommonBean;
import com.lorsadex.mobile.ui.activity.BaseActvity;

public class TestMainActivity extends BaseActvity implements IHttpCallBack, OnClickListener {

    ///////////////////////////////////////////////////////////////////////////
    boolean isLogin;
    /**
     * onClick matches these by reference. A branch runs only when the clicked view is the very
     * instance held here and this activity is registered as its listener.
     */
    Button loginButton, payButton, exitButton, submitDataButton;
    //登录
    String sid, tokenText;

    /**
     * Fixed sample values. onClick copies them into every pay order and role report, so editing
     * one changes every request this screen sends.
     */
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
    private int roleLevel = 99;
    private String notifyUrl = "https://www.baidu.com/";
    private int vip = 12;    		//VIP等级
    private String ext = "透传字段"; 		//透传字段
    /**
     * Kept as text because setMoneyNum takes a string. roleLevel and vip are ints that get turned
     * into strings where a setter needs text.
     */
    private String moneyNum = "1988";		//角色身上的交易货币余额
    private String guildId = "工会id";		//角色所属公会id
    private String guildName = "工会名称";	//角色所属公会名称
    private String guildLevel = "工会等级";	//角色所属公会等级
    private String guildLeader = "工会会长"; 	//角色所属公会会长
    private int professionId = 1;	//角色职业id
    private String gender = "男";   //角色性别
    private int professionRoleId = 1;   //角色职业角色id
    private String professionRoleName = "职业角色名";  //角色职业角色名
    private Long power = 188888L;	//角色战斗力
    private int guildRoleId = 1;    //角色所属公会职业id
    private String guildRoleName = "工会职业名称";   //角色所属公会职业名称


    /**
     * Posts with an empty tag to the URL from ReqMsgUtil. It passes this activity as the callback
     * and CommonBean.class as the response type.
     */
    final void getH5() {
        HttpUtils.getInstance().post("", ReqMsgUtil.getInstance().getH5URL(), this, CommonBean.class);
    }

    @Override
    public <T> void onSuccess(String tag, T obj) {
        // The cast assumes the response is a CommonBean, and any other type throws
        // ClassCastException here.
        CommonBean cb = ((CommonBean) obj);


    }

    @Override
    public <T> void onFailed(String tag, T obj) {

    }

    /**
     * Builds the whole view tree in code, with no layout resource, and installs it with
     * setContentView as its last step.
     */
    private void buildLayout() {
        //////////////////////////////////////////////////////////////////////////////////////////////////////
        //整体布局
        LinearLayout contentLayout = new LinearLayout(this);                                       //
        LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        contentLayout.setLayoutParams(lp0);                                                        //
        contentLayout.setOrientation(LinearLayout.VERTICAL);                                       //
        // setPadding takes pixels, so these 20s are not scaled for screen density.
        contentLayout.setPadding(20, 20, 20, 20);                                                       //
        //////////////////////////////////////////////////////////////////////////////////////////////////////
        //初始化、登录、跳转、支付、退出
        LinearLayout init_login_pay_exit_layout = new LinearLayout(this);                          //
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        init_login_pay_exit_layout.setLayoutParams(lp1);                                           //
        init_login_pay_exit_layout.setOrientation(LinearLayout.HORIZONTAL);                        //
        init_login_pay_exit_layout.setPadding(20, 50, 20, 20);                                           //
        {
            //初始化
            Button init_btn = new Button(this);
            init_btn.setText("初始化");
            init_btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            // Zero width with weight 1 splits the row evenly, so each of the five buttons in this
            // row gets one fifth of its width.
            init_login_pay_exit_layout.addView(init_btn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            //登录
            Button login_btn = new Button(this);
            login_btn.setText("登录");
            login_btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            init_login_pay_exit_layout.addView(login_btn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            //跳转
            Button intoBtn = new Button(this);
            intoBtn.setText("跳转");
            intoBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses a plain Intent with no flags, so TestTwoActivity opens on top and this
                    // activity stays underneath it.
                    Intent intent = new Intent(TestMainActivity.this, TestTwoActivity.class);
                    TestMainActivity.this.startActivity(intent);
                }
            });
            init_login_pay_exit_layout.addView(intoBtn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            //支付
            Button pay_btn = new Button(this);
            pay_btn.setText("支付");
            pay_btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            init_login_pay_exit_layout.addView(pay_btn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            //退出
            Button exitBtn = new Button(this);
            exitBtn.setText("退出");
            exitBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes this activity directly, unlike the back key, which goes through
                    // chituExit.
                    finish();
                }
            });

            init_login_pay_exit_layout.addView(exitBtn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //角色信息上传
        LinearLayout upload_layout = new LinearLayout(this);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        upload_layout.setLayoutParams(lp2);
        upload_layout.setOrientation(LinearLayout.HORIZONTAL);
        upload_layout.setPadding(20, 20, 20, 20);
        {
            //选择区服上传（未加入布局）
            Button data_submit_btn1 = new Button(this);
            data_submit_btn1.setText("选择区服上传");
            data_submit_btn1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            //创建上传
            Button data_submit_btn2 = new Button(this);
            data_submit_btn2.setText("创建角色上传");
            data_submit_btn2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Only the three buttons added here share this row, so each takes one third of its
            // width.
            upload_layout.addView(data_submit_btn2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            //进入游戏上传
            Button data_submit_btn3 = new Button(this);
            data_submit_btn3.setText("进入游戏上传");
            data_submit_btn3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            upload_layout.addView(data_submit_btn3, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

            //等级改变上传
            Button data_submit_btn4 = new Button(this);
            data_submit_btn4.setText("等级改变上传");
            data_submit_btn4.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            upload_layout.addView(data_submit_btn4, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }


        // Both rows have weight 1 inside the full-height vertical container, so leftover height is
        // split evenly between them.
        contentLayout.addView(init_login_pay_exit_layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        contentLayout.addView(upload_layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        setContentView(contentLayout);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so this comes before
        // buildLayout calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        buildLayout();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // The platform receives the base context right after the superclass has attached it.
        ChituPlatform.getInstance().chituattachBaseContext(newBase);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ChituPlatform.getInstance().chituOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        // super is not called, so the back key alone does not finish the activity. What happens
        // next depends on chituExit.
        ChituPlatform.getInstance().chituExit(this);
    }


    @Override
    public void onClick(View v) {
        // Branches are tried in order and at most one runs. A view that matches none of the four
        // fields is ignored.
        if (v == loginButton) {
            ChituPlatform.getInstance().chituLogin(this);
        } else if (v == payButton) {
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
            data.setRoleLevel(roleLevel);
            data.setPayNotifyUrl(notifyUrl);
            // The pay params' setVip takes text, so the int is joined onto an empty string. The
            // role report below passes the int as is.
            data.setVip("" + vip);
            // The order ID is the current time in milliseconds as a decimal string. Two orders
            // built in the same millisecond get the same ID.
            data.setOrderID(System.currentTimeMillis() + "");
            data.setExtension(ext);
            // sid holds null until it is assigned.
            data.setSid(sid);
            ChituPlatform.getInstance().chituPay(this, data);
        } else if (v == exitButton) {
            ChituPlatform.getInstance().chituExit(this);
        } else if (v == submitDataButton) {
            ChituUserExtraData data = new ChituUserExtraData();
            data.setDataType(3);
            data.setRoleID(roleId);
            data.setRoleName(roleName);
            data.setRoleLevel("" + roleLevel);
            // The creation time is set to now on each submission, not kept from an earlier one.
            data.setRoleCreateTime(System.currentTimeMillis());
            data.setServerName(serverName);
            data.setServerID(serverId);
            data.setMoneyNum(moneyNum);
            data.setGuildId(guildId);
            data.setGuildName(guildName);
            data.setGuildLevel(guildLevel);
            data.setGuildLeader(guildLeader);
            data.setProfessionid(professionId);
            data.setGender(gender);
            data.setProfessionroleid(professionRoleId);
            data.setProfessionrolename(professionRoleName);
            data.setPower(power);
            data.setVip(vip);
            data.setGuildroleid(guildRoleId);
            data.setGuildrolename(guildRoleName);
            data.setSid(sid);
            data.setExt(ext);
            ChituPlatform.getInstance().chituSubmitExtendData(this, data);
        }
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
        // Only the superclass sees permission results, and nothing is passed to the platform here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChituPlatform.getInstance().chituOnResume();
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
