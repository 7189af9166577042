/*
 * Supplies the confirm step of enabling teen mode in ChildPasswordActivity. It sets the title
 * ("confirm password"), the prompt, and the button text ("enable teen mode"), hides the forget
 * link, and on a button click calls setPwdSuccess on the activity.
 */
package com.drasabex.app.news.mrkw.ui.constant;

import org.jetbrains.annotations.NotNull;

import com.drasabex.app.news.mrkw.ui.mine.activity.ChildPasswordActivity;

public final class ConfirmPasswordState implements PasswordState {
    @Override
    public void handleClickBtn1Click(@NotNull ChildPasswordActivity activity) {
        activity.setPwdSuccess();
    }

    @NotNull
    @Override
    public String getTitle() {
        return "确认密码";
    }

    @NotNull
    @Override
    public String getContent() {
        return "确认密码后，可开启青少年模式";
    }

    @NotNull
    @Override
    public String getConfirmBtnText() {
        return "开启青少年模式";
    }

    @Override
    public boolean isForgetVisible() {
        return false;
    }
}
