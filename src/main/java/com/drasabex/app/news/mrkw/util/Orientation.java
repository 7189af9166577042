/*
 * Two screen orientations, landscape and portrait, as plain constants.
 */
package com.drasabex.app.news.mrkw.util;

public enum Orientation {
    LANDSCAPE, PORTRAIT
}
