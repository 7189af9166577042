package cn.vlion.ad.gromore.adapter;

/**
 * The app's own page-progress callback (its type under this name): weight.CustomWebChromeClient
 * hands it each progress value of the page.
 */
public interface ProgressCallback {
    void onProgressChanged(int newProgress);
}
