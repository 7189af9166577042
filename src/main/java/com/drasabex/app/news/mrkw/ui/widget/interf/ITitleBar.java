/*
 * Defines a title bar whose title text, font size and right image can be changed.
 */
package com.drasabex.app.news.mrkw.ui.widget.interf;

import org.jetbrains.annotations.NotNull;

public interface ITitleBar {
    void setTitle(@NotNull String title);

    void initFontSize();

    void resetFontSize(float fontSize);

    void hideRightImg();
}
