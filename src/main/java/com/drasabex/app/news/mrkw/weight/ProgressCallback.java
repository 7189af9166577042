/*
 * With one abstract method, it can be implemented by a Java or Kotlin lambda.
 */
package com.drasabex.app.news.mrkw.weight;

/** The page-progress callback: weight.CustomWebChromeClient hands it each progress value of the page. */
public interface ProgressCallback {
    void onProgressChanged(int newProgress);
}
