/*
 * Collects string constants that name events, channel keys and stored records. Callers pass these
 * values on as they stand, so changing a value changes the string they send or store. The class
 * has one shared INSTANCE and no state.
 */
package com.drasabex.app.news.mrkw.vm.action.bean;

import org.jetbrains.annotations.NotNull;

public final class AnalysisAction {
    @NotNull
    public static final AnalysisAction INSTANCE = new AnalysisAction();

    /**
     * Activation names come in system and custom variants, each with a matching result key below.
     */
    public static final String ACTION_UP_SYSTEM_ACTIVE = "activation_sys";
    public static final String ACTION_UP_CUSTOM_ACTIVE = "activation_custom";

    public static final String ACTION_UP_CUSTOM_ACTIVE_2_DAY = "custom_activation_2_days";



    public static final String ACTION_CLICK_AGREEMENT = "agreement_clicked"; //点击用户协议

    public static final String ACTION_CLICK_PUSH = "push_clicked"; //点击了推送

    public static final String ACTION_CLICK_POLICY = "policy_clicked";

    public static final String ACTIVE_UP_SYS_RESULT = "active_sys_result";
    public static final String ACTIVE_UP_CUSTOM_RESULT = "active_custom_result";
    public static final String ACTION_CUSTOM_ACTIVE_SUCCESS = "active_custom_success";
    // 激活失败的原因
    public static final String ACTION_ACTIVE_FAIL_REASON = "active_custom_fail_reason";


    // 激活上传失败：无网络 / 无id
    public static final String ACTIVE_UP_FAIL_NO_NET = "active_up_fail_no_network";
    public static final String ACTIVE_UP_FAIL_NO_ID = "active_up_fail_no_id";

    public static final String API_REQUEST_FAIL_NO_NET = "channel_fail_no_network";

    //bd_channel_name用于标识百度的渠道号
    public static final String API_CHANNEL_NAME = "bd_channel_name";

    /**
     * Two separate keys keep the first and second channel-fetch failures apart.
     */
    public static final String API_CHANNEL_GET_FAIL_ONE = "channel_get_fail_1";
    public static final String API_CHANNEL_GET_FAIL_TWO = "channel_get_fail_2";

    /**
     * Unlike the event names, the value here does not match the pattern of its constant name; use
     * the value exactly as written.
     */
    public static final String SP_ACTIVE_FIRST_UP_CUSTOM_DAY ="upload_active_record";
    public static final String SP_ACTIVE_FIRST_UP_SYS_DAY = "upload_active_sys_day";


    // 跻身详情页
    public static final String ACTION_LAUNCH_DETAIL = "detail_launch";

    // 改变字体大小
    public static final String ACTION_CHANGE_FONT = "change_font";

    // 点击按钮刷新
    public static final String ACTION_REFRESH_BUTTON = "refreshFromButton";

    public static final String AD_FILL_TT_AD = "fill_tt_ads";

    /**
     * Private, so INSTANCE stays the only object of this class.
     */
    private AnalysisAction() {
    }
}
