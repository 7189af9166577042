package cn.vlion.ad.gromore.adapter;

import com.drasabex.app.news.mrkw.ui.mine.activity.ChildPasswordActivity;

/**
 * One step of the teen-mode password screen (the app's own type under this name): what the screen
 * shows and what its button does. childmode.PasswordPrompt in app.codec.MultiModeHelper is the same
 * role under other names (getHint, getConfirmText, onConfirm).
 */
public interface PasswordState {
    void handleClickBtn1Click(ChildPasswordActivity activity);

    String getTitle();

    String getContent();

    String getConfirmBtnText();

    boolean isForgetVisible();
}
