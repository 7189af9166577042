/*
 * Supplies the first step of enabling teen mode in ChildPasswordActivity. It sets the title ("set
 * password"), the prompt, and the button text ("next"), and hides the forget link.
 */
package com.drasabex.app.news.mrkw.ui.constant;

import org.jetbrains.annotations.NotNull;

import com.drasabex.app.news.mrkw.ui.mine.activity.ChildPasswordActivity;

public final class SetPasswordState implements PasswordState {
    @Override
    public void handleClickBtn1Click(@NotNull ChildPasswordActivity activity) {
        // clearPwd runs first, then setState switches the activity to ConfirmPasswordState, so the
        // click moves the flow to the confirm step.
        activity.clearPwd();
        activity.setState(new ConfirmPasswordState());
    }

    @NotNull
    @Override
    public String getTitle() {
        return "设置密码";
    }

    @NotNull
    @Override
    public String getContent() {
        return "开启青少年模式，需先设置独立密码";
    }

    @NotNull
    @Override
    public String getConfirmBtnText() {
        return "下一步";
    }

    @Override
    public boolean isForgetVisible() {
        return false;
    }
}
