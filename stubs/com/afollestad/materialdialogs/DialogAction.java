// Stand-in for material-dialogs' DialogAction (see MaterialDialog.java for why the served 0.9.6.0 is not used).
package com.afollestad.materialdialogs;

public enum DialogAction {
    /**
     * There is no NEUTRAL value here, unlike the library's DialogAction.
     */
    POSITIVE, NEGATIVE
}
