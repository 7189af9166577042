/*
 * ChildPasswordActivity reads the four getters whenever it switches to a state. On every confirm
 * tap it calls handleClickBtn1Click and passes itself.
 */
package com.drasabex.app.news.mrkw.ui.constant;

import com.drasabex.app.news.mrkw.ui.mine.activity.ChildPasswordActivity;

/**
 * One step of the teen-mode password screen: what the screen shows and what its button does.
 * childmode.PasswordPrompt in app.codec.MultiModeHelper is the same role under other names
 * (getHint, getConfirmText, onConfirm).
 */
public interface PasswordState {
    void handleClickBtn1Click(ChildPasswordActivity activity);

    String getTitle();

    String getContent();

    String getConfirmBtnText();

    boolean isForgetVisible();
}
