/*
 * Tracks a daily count of how many times a popup has been allowed, stored through SpHelperUtil
 * under bind_phone_time, bind_phone_frequency and bind_phone_count. Both isShowRealName and
 * onCreate first roll the day over. Once the stored next-midnight time is reached, they store a
 * fresh one from getNextDayTime and reset the shown count to 0. They then compare the shown count
 * with the daily cap and raise it by one while it is below the cap.
 */
package com.test.chitusdk;

import android.app.Activity;
import android.os.Bundle;

import com.lorsadex.game.sdk.ChituSDK;
import com.lorsadex.mobile.utils.sp.SpHelperUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class TestActivity extends Activity {

    /**
     * Formatting to yyyy-MM-dd drops the time of day, so parsing the text back gives today's local
     * midnight, and adding 86,400,000 ms gives the next one. Example: a call at 15:30 parses back
     * to 00:00 today and returns 00:00 tomorrow.
     */
    private long getNextDayTime() {
        long now = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String yyyyMMdd = sdf.format(now);
        long yyyyMMddl = 0;
        try {
            yyyyMMddl = sdf.parse(yyyyMMdd).getTime() + 24 * 3600 * 1000L;   //次日零点
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Stays 0 if parsing fails, and a stored 0 makes the next rollover check fire again.
        return yyyyMMddl;
    }

    //弹窗实名认证
    private boolean isShowRealName(int per_count, int per_frequency) {
        long current_time = System.currentTimeMillis();
        //保存日期
        long bind_phone_time = Long.valueOf(SpHelperUtil.getInstance(ChituSDK.getInstance().getApplication()).get("bind_phone_time", "0"));
        if (current_time >= bind_phone_time || bind_phone_time == 0) {
            //存储新的次日零点
            SpHelperUtil.getInstance(ChituSDK.getInstance().getApplication()).put("bind_phone_time", getNextDayTime());
            //已弹次数清零
            SpHelperUtil.getInstance(ChituSDK.getInstance().getApplication()).put("bind_phone_frequency", 0);
        }
        //每日弹窗总次数
        int bind_phone_count = SpHelperUtil.getInstance(ChituSDK.getInstance().getApplication()).get("bind_phone_count", 0);
        //每日弹窗已弹次数
        int bind_phone_frequency = SpHelperUtil.getInstance(ChituSDK.getInstance().getApplication()).get("bind_phone_frequency", 0);
        if (per_frequency > 0) {//有指定频次
            // The comparison is strict. With per_frequency 3, per_count must reach 4 before the
            // daily cap is checked.
            if (per_count > per_frequency) {//达到指定频次(满足对应频次成功)，开始计算每日弹窗
                // A cap of 0 or less means no daily limit, so every call that passes the frequency
                // test is allowed.
                if (bind_phone_count > 0) {//有每日弹窗总数配置
                    // Example: with a cap of 3 and 2 already shown, this stores 3 and returns
                    // true. The next call sees 3 and returns false until the day rolls over.
                    if (bind_phone_frequency < bind_phone_count) {
                        //未超总数
                        SpHelperUtil.getInstance(ChituSDK.getInstance().getApplication()).put("bind_phone_frequency", ++bind_phone_frequency);
                        return true;
                    } else {
                        //超总数
                        return false;
                    }
                } else {
                    //做对应频次成功
                    return true;
                }
            } else {
                //未达到指定频次（未满足对应频次弹窗）
                return false;
            }
        } else {//无指定频次
            if (bind_phone_count > 0) {//有每天弹窗配置
                if (bind_phone_frequency < bind_phone_count) {
                    SpHelperUtil.getInstance(ChituSDK.getInstance().getApplication()).put("bind_phone_frequency", ++bind_phone_frequency);
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保存日期
        long current_time = System.currentTimeMillis();
        long bind_phone_time = Long.valueOf(SpHelperUtil.getInstance(ChituSDK.getInstance().getApplication()).get("bind_phone_time", "0"));

        if (current_time >= bind_phone_time || bind_phone_time == 0) {
            //存储新的次日零点
            SpHelperUtil.getInstance(ChituSDK.getInstance().getApplication()).put("bind_phone_time", getNextDayTime());
            //已弹次数清零
            SpHelperUtil.getInstance(ChituSDK.getInstance().getApplication()).put("bind_phone_frequency", 0);
        }
        //每日弹窗总次数
        int bind_phone_count = SpHelperUtil.getInstance(ChituSDK.getInstance().getApplication()).get("bind_phone_count", 0);
        //每日弹窗已弹次数
        int bind_phone_frequency = SpHelperUtil.getInstance(ChituSDK.getInstance().getApplication()).get("bind_phone_frequency", 0);

        // Counts one showing per creation while below the cap. With a cap of 0, nothing is
        // counted.
        if (bind_phone_frequency < bind_phone_count) {//有每天弹窗配置
            bind_phone_frequency = bind_phone_frequency + 1;
            SpHelperUtil.getInstance(ChituSDK.getInstance().getApplication()).put("bind_phone_frequency", bind_phone_frequency);
        }
    }


}
