/*
 * Captures six text views and a scroll view at construction. On each click it passes them,
 * together with the clicked view, to SimpleDialogDelegate.handleClick. One instance can therefore
 * serve several views, while the delegate decides what each click does.
 */
package com.drasabex.app.news.infostream.business.helper;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

public final class DialogClickListener implements View.OnClickListener {
    public final TextView firstTextView;
    public final ScrollView scrollView;
    public final TextView secondTextView;
    public final TextView thirdTextView;
    public final TextView fourthTextView;
    public final TextView fifthTextView;
    public final TextView sixthTextView;

    public DialogClickListener(TextView textView, ScrollView scrollView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        this.firstTextView = textView;
        this.scrollView = scrollView;
        this.secondTextView = textView2;
        this.thirdTextView = textView3;
        this.fourthTextView = textView4;
        this.fifthTextView = textView5;
        this.sixthTextView = textView6;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed last, after the captured views in constructor order.
        SimpleDialogDelegate.handleClick(this.firstTextView, this.scrollView, this.secondTextView, this.thirdTextView, this.fourthTextView, this.fifthTextView, this.sixthTextView, view);
    }
}
