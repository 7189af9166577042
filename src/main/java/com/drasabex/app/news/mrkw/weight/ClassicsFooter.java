/*
 * Pull-to-refresh footer view that inflates its layout and resolves each state text from a styled
 * attribute, then a class-wide static default, then a string resource. The refresh layout drives
 * it through b, which picks the title for each new state, and i, which shows the finish or failure
 * text. setLastUpdateTime records a timestamp and, when preferences are attached, persists it
 * under a key made from the host context's class name. The static defaults are copied in the
 * constructor, so they only affect footers built after they are set.
 */
package com.drasabex.app.news.mrkw.weight;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.drasabex.app.news.mrkw.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import p9.c;
import p9.f;

import q9.b_2;

public class ClassicsFooter extends ClassicsAbstract<ClassicsFooter> implements c {
    /**
     * Static fallbacks, read only when the matching attribute is absent; a null value falls
     * through to the string resource.
     */
    public static String defaultPullDownText;
    public static String defaultRefreshingText;
    public static String defaultLoadingText;
    public static String defaultReleaseText;
    public static String defaultFinishText;
    public static String defaultFailText;
    public static String defaultDateFormat;
    public static String defaultTwoLevelText;
    public DateFormat dateFormat;
    public String pullDownText;
    public String loadingText;
    public String releaseText;
    public String finishText;
    public String failText;
    public String twoLevelText;
    public String refreshingText;
    public String dateFormatPattern;
    /**
     * The constructor appends the context's class name, so each host class stores its own time
     * under a separate key.
     */
    public String lastUpdateKey = "LAST_UPDATE_TIME";
    public Date lastUpdateTime;
    public boolean enableLastTime = true;
    /**
     * Stays null for a FragmentActivity that already has fragments, which turns off persistence in
     * setLastUpdateTime.
     */
    public SharedPreferences preferences;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    /**
     * Only newState is used. None restores the content view, hides progress and then falls through
     * to the pull text, and states not listed leave the title unchanged.
     */
    @Override
    public void b(f refreshLayout, b_2 oldState, b_2 newState) {
        switch (newState) {
            case None:
                contentLayout.setVisibility(View.VISIBLE);
                progressParent.setVisibility(View.GONE);
                // falls through to show the pull text
            case PullDownToRefresh:
                titleText.setText(pullDownText);
                break;
            case Refreshing:
            case RefreshReleased:
                titleText.setText(refreshingText);
                break;
            case ReleaseToRefresh:
                titleText.setText(releaseText);
                break;
            case ReleaseToTwoLevel:
                titleText.setText(twoLevelText);
                break;
            case Loading:
                titleText.setText(loadingText);
                break;
            default:
                break;
        }
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Inflation has to come before the findViewById calls, or they return null.
        View.inflate(context, 2131427558, this);
        titleText = findViewById(R.id.socialize_classics_title);
        progressParent = findViewById(R.id.progress_loading);
        contentLayout = findViewById(R.id.content_footer);

        // Attributes are read by index into this styleable array, and each text follows the order
        // attribute, then non-null static default, then resource.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.P);

        drawableSize = ta.getInt(9, drawableSize);

        enableLastTime = ta.getBoolean(8, enableLastTime);

        // The integer attribute, which defaults to the current style's a, is used as an index into
        // q9.c.i, and an out-of-range value throws ArrayIndexOutOfBoundsException.
        spinnerStyle = q9.c.i[ta.getInt(1, spinnerStyle.a)];
        if (ta.hasValue(10)) {
            super.m(ta.getColor(10, 0));
        }
        if (ta.hasValue(0)) {
            l(ta.getColor(0, 0));
        }

        if (ta.hasValue(14)) {
            pullDownText = ta.getString(14);
        } else {
            pullDownText = defaultPullDownText != null ? defaultPullDownText : context.getString(2131821133);
        }

        if (ta.hasValue(13)) {
            loadingText = ta.getString(13);
        } else {
            loadingText = defaultLoadingText != null ? defaultLoadingText : context.getString(2131821132);
        }

        if (ta.hasValue(16)) {
            releaseText = ta.getString(16);
        } else {
            releaseText = defaultReleaseText != null ? defaultReleaseText : context.getString(2131821135);
        }

        if (ta.hasValue(12)) {
            finishText = ta.getString(12);
        } else {
            finishText = defaultFinishText != null ? defaultFinishText : context.getString(2131821131);
        }

        if (ta.hasValue(11)) {
            failText = ta.getString(11);
        } else {
            failText = defaultFailText != null ? defaultFailText : context.getString(2131821130);
        }

        if (ta.hasValue(17)) {
            twoLevelText = ta.getString(17);
        } else {
            twoLevelText = defaultTwoLevelText != null ? defaultTwoLevelText : context.getString(2131821136);
        }

        if (ta.hasValue(15)) {
            refreshingText = ta.getString(15);
        } else {
            refreshingText = defaultRefreshingText != null ? defaultRefreshingText : context.getString(2131821134);
        }

        if (ta.hasValue(21)) {
            dateFormatPattern = ta.getString(21);
        } else {
            dateFormatPattern = defaultDateFormat != null ? defaultDateFormat : context.getString(2131821137);
        }

        // Built only after the pattern is settled, and an invalid pattern throws
        // IllegalArgumentException here.
        dateFormat = new SimpleDateFormat(dateFormatPattern, Locale.getDefault());

        // ta must not be read after recycle, so every attribute lookup comes before this line.
        ta.recycle();

        // A FragmentActivity with at least one fragment gets the current time and no preferences,
        // then returns. Any exception from the fragment query is printed and falls through to the
        // preferences path.
        try {
            if (context instanceof FragmentActivity && ((FragmentActivity) context).getSupportFragmentManager().getFragments().size() > 0) {
                setLastUpdateTime(new Date());
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        lastUpdateKey = lastUpdateKey + context.getClass().getName();
        preferences = context.getSharedPreferences("ClassicsHeader", Context.MODE_PRIVATE);
        // A missing stored value defaults to now, and setLastUpdateTime writes the value straight
        // back.
        setLastUpdateTime(new Date(preferences.getLong(lastUpdateKey, System.currentTimeMillis())));
    }

    @Override
    public ClassicsFooter l(int accentColor) {
        return (ClassicsFooter) super.l(accentColor);
    }

    /**
     * Resets the formatter's calendar to the default zone and locale. It saves the millis only
     * when preferences exist and the view is not in an editor preview, and returns this for
     * chaining.
     */
    public ClassicsFooter setLastUpdateTime(Date time) {
        lastUpdateTime = time;
        dateFormat.setCalendar
                (Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault()));
        if (preferences != null && !isInEditMode()) {
            preferences.edit().putLong(lastUpdateKey, time.getTime()).apply();
        }
        return this;
    }

    @Override
    public int i(f refreshLayout, boolean success) {
        if (success) {
            titleText.setText(finishText);
            contentLayout.setVisibility(View.GONE);
            progressParent.setVisibility(View.VISIBLE);
        } else {
            titleText.setText(failText);
        }
        return super.i(refreshLayout, success);
    }
}
