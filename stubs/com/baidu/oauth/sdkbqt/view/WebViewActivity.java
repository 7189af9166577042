// Stand-in for Baidu OAuth's WebViewActivity (not served): a plain activity; the app only hands it a result and finishes it.
package com.baidu.oauth.sdkbqt.view;

import android.app.Activity;

public class WebViewActivity extends Activity {
}
