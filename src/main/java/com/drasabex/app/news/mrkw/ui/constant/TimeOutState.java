/*
 * Supplies the password step shown in ChildPasswordActivity before teen mode can be used again. It
 * sets the title ("enter password"), the prompt, and the confirm button text, shows the forget
 * link, and on a button click calls timeOutSuccess on the activity.
 */
package com.drasabex.app.news.mrkw.ui.constant;

import org.jetbrains.annotations.NotNull;

import com.drasabex.app.news.mrkw.ui.mine.activity.ChildPasswordActivity;

public final class TimeOutState implements PasswordState {
    @Override
    public void handleClickBtn1Click(@NotNull ChildPasswordActivity activity) {
        activity.timeOutSuccess();
    }

    @NotNull
    @Override
    public String getTitle() {
        return "输入密码";
    }

    @NotNull
    @Override
    public String getContent() {
        return "输入密码后，即可使用青少年模式";
    }

    @NotNull
    @Override
    public String getConfirmBtnText() {
        return "确定";
    }

    @Override
    public boolean isForgetVisible() {
        return true;
    }
}
