/*
 * Groups static view helpers for scroll detection, unit conversion, system bar styling and
 * RecyclerView position lookup. The scroll checks use contains to test a touch point against a
 * view's global visible rectangle, and they return a caller-supplied default when the view is null
 * or the point lies outside it. findAllScrollViews relies on isScrollableView to decide which view
 * to return. Two pieces of static state are shared by all callers: the id counter behind
 * generateViewId and the status bar height, which is found once and then reused.
 * getStatusBarHeight falls back to dip2px when no positive height is found.
 */
package com.drasabex.app.news.mrkw.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings("deprecation")
public class ViewUtils {

    /**
     * Returns def when view is null or the point lies outside it; otherwise asks whether the
     * content can scroll toward its top (direction -1). The point must be in the coordinate space
     * used by getGlobalVisibleRect.
     */
    public static boolean canViewScrollUp(View view, float x, float y, boolean def) {
        return view != null && contains(view, x, y) ? ViewCompat.canScrollVertically(view, -1) : def;
    }

    public static boolean canViewScrollDown(View view, float x, float y, boolean def) {
        return view != null && contains(view, x, y) ? ViewCompat.canScrollVertically(view, 1) : def;
    }

    /**
     * Uses horizontal direction -1, meaning the content can still move back toward its left edge;
     * canViewScrollLeft below uses +1.
     */
    public static boolean canViewScrollRight(View view, float x, float y, boolean def) {
        return view != null && contains(view, x, y) ? ViewCompat.canScrollHorizontally(view, -1) : def;
    }

    public static boolean canViewScrollLeft(View view, float x, float y, boolean def) {
        return view != null && contains(view, x, y) ? ViewCompat.canScrollHorizontally(view, 1) : def;
    }

    // 根据view树的层级，从上往下深度优先查找第一个可见的可滚动视图
    public static View findAllScrollViews(ViewGroup parent) {
        View view = null;
        // A scrollable child is returned without searching inside it, and a non-scrollable
        // ViewGroup is searched fully before its next sibling, so the result is the first match in
        // pre-order. Both INVISIBLE and GONE children are skipped together with their whole
        // subtrees, parent itself is never tested, and the result is null when nothing matches or
        // parent has no children.
        final int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = parent.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) { // 如果是不可见的，那么就不进行搜索
                continue;
            }
            if (isScrollableView(child)) {
                view = child;
                break;
            }
            if (child instanceof ViewGroup) { // 非滚动类型，那么就遍历它的子项
                view = findAllScrollViews((ViewGroup) child);
                if (view != null) {
                    break;
                }
            }
        }
        return view;
    }

    /**
     * Subclasses match through instanceof, for example ListView and GridView through AbsListView;
     * a view that extends none of these types is reported as not scrollable.
     */
    public static boolean isScrollableView(View view) {
        if (view instanceof ScrollView) { // 滚动视图
            return true;
        } else if (view instanceof HorizontalScrollView) {
            return true;
        } else if (view instanceof NestedScrollView) { // 可嵌套的滚动视图
            return true;
        } else if (view instanceof AbsListView){ // listview、gridview这些
            return true;
        } else if (view instanceof RecyclerView) { // RecyclerView列表
            return true;
        } else if (view instanceof ViewPager) { // ViewPager 页视图
            return true;
        } else if (view instanceof WebView) {
            return true;
        }
        return false;
    }

    public static boolean contains(View view, float x, float y) {
        Rect bounds = new Rect();
        view.getGlobalVisibleRect(bounds);
        // The coordinates are truncated to int, and Rect.contains includes the left and top edges
        // but not the right and bottom ones, so a point exactly on the right edge counts as
        // outside.
        return bounds.contains((int)x, (int)y);
    }

    public static void onPanelSlide(float slideOffset){

    }

    public static void onPanelReset(){

    }

    /**
     * The counter starts at 12345 and is shared by every caller in the process.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(12345);

    public static int generateViewId() {

        // This is a compare-and-set loop: it reads the current value, computes the next one, and
        // retries if another thread moved the counter in between, so concurrent callers get
        // distinct values. After 0x00FFFFFF the counter wraps to 1, keeping ids within 24 bits;
        // when the counter holds 0x00FFFFFF, that caller gets 0x00FFFFFF and the next caller gets
        // 1.
        while (true) {
            int result = sNextGeneratedId.get();
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) {
                newValue = 1;
            }
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * dp转px
     */
    public static int dip2px(Context context, float dp) {
        if (null == context) {
            // Without a context a density of 2.0 is assumed and the result is truncated, so 10.3dp
            // gives 20.
            return (int) (dp * 2.0F);
        }
        // Adding 0.5 before the int cast rounds positive results to the nearest whole pixel; for
        // example, 10dp at density 2.75 is 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * 按手机的分辨率从px(像素)转成dp
     */
    public static int px2dip(Context context, float pxValue) {
        if (null == context) {
            return (int) (pxValue / 2.0F);
        }
        // Rounds the same way as dip2px; for example, 100px at density 3 is 33.33 + 0.5, which
        // gives 33.
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A value of 0 means the height has not been found yet; once a positive height is stored,
     * later calls return it even when given a null context.
     */
    private static int mStatusBarHeight = 0; // 缓存状态栏高度

    // 获取状态栏高度
    public static int getStatusBarHeight(Context context) {
        if (mStatusBarHeight > 0) {
            return mStatusBarHeight;
        }
        if (null == context) {
            // With no context and nothing cached, the result is 0 and nothing is stored.
            return mStatusBarHeight;
        }
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the platform dimension is not found by name, which sends
        // control to the reflection fallback.
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(
                    resourceId);
        } else {
            try {
                // The fallback reads the resource id from the internal dimen class by reflection;
                // any failure is caught and printed, which leaves statusBarHeight at 0.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                field.setAccessible(true);
                Object sbarHeight = field.get(o);
                int height = Integer.parseInt(sbarHeight.toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(
                        height);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // When both lookups fail or give 0, 25dp is converted at the current density; at density 3
        // that is 75.5, truncated to 75px, and this fallback value is cached as well.
        if (statusBarHeight <= 0) {
            statusBarHeight = dip2px(context, 25f);
        }
        mStatusBarHeight = statusBarHeight;

        return mStatusBarHeight;
    }

    public static void setStatusBarColor(Activity activity, int statusColor, int navigationColor, boolean hasLightStatusBar) {
        // Below Lollipop the call does nothing. On M and later only the light-status-bar bit is
        // changed, so other system UI flags already set stay as they were.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = activity.getWindow().getDecorView();
                if (decorView != null) {
                    int vis = decorView.getSystemUiVisibility();
                    if (hasLightStatusBar) {
                        vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    } else {
                        vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    }
                    decorView.setSystemUiVisibility(vis);

                }
            } else {
                if (statusColor == Color.WHITE) {
                    // Below M a pure white status colour is replaced with black at alpha 0x4c.
                    statusColor = 0x4c000000;
                }
            }
            // The translucent flags are cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added
            // because the window applies setStatusBarColor and setNavigationBarColor only when it
            // draws the bar backgrounds itself.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusColor);
            window.setNavigationBarColor(navigationColor);
        }

    }

    public static void setStatusBarColor(@NonNull Window window, int statusColor, int navigationColor) {
        // Only acts on M and later. Unlike the Activity overload, it replaces the decor view's
        // flags: it lays content out behind the status and navigation bars and always requests
        // dark status bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            int flags = window.getDecorView().getSystemUiVisibility();
            // SDK_INT > 25 means API 26 and later, where SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR also
            // gives dark navigation bar icons.
            if (Build.VERSION.SDK_INT > 25) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusColor);
            window.setNavigationBarColor(navigationColor);
        }
    }

    /**
     * 设置状态栏字体色值 6.0 以上才支持 可以通过开关随时切换黑白字体
     *
     * @param hasLightStatusBar true为黑色字体
     */

    public static void setStatusIconColor(@NonNull Window window, boolean hasLightStatusBar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                // The current flags are read and only the light-status-bar bit is flipped, so
                // flags set earlier, such as the layout flags from the Window overload above, are
                // kept.
                int vis = decorView.getSystemUiVisibility();
                if (hasLightStatusBar) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);

            }
        }

    }

    public static void removeFromParent(View view) {
        if (view != null) {
            // The view is left untouched when it has no parent or its parent is not a ViewGroup.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    // 取RecyclerView当前可见的position集合
    public static int[] getRvVisiblePosition(RecyclerView recyclerView, int[] positions) {

        // A caller's array is reused and written at slots 0 to 3, so it must hold at least four
        // entries.
        if (null == positions) { // 显示的条目位置
            positions = new int[4]; // 第一个可见条目位置，最后一个可见条目位置，第一个完全可见条目位置，最后一个完全可见条目位置
        }
        // When the layout manager is null or none of the three handled types, the slots are left
        // unchanged, so a freshly made array comes back all zeros.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // GridLayoutManager is tested before LinearLayoutManager because it extends it; both
        // branches read the same four positions.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager layoutManager1 = (GridLayoutManager) layoutManager;
            positions[0] = layoutManager1.findFirstVisibleItemPosition();
            positions[1] = layoutManager1.findLastVisibleItemPosition();
            positions[2] = layoutManager1.findFirstCompletelyVisibleItemPosition();
            positions[3] = layoutManager1.findLastCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) { // 瀑布流布局
            StaggeredGridLayoutManager layoutManager1 = (StaggeredGridLayoutManager) layoutManager;

            // A staggered layout reports one position per span, so each set is reduced to a single
            // value: the smallest valid first position and the largest last position.
            int[] lastPositions = new int[layoutManager1.getSpanCount()];//创建一个数组存储每列最后一个子项索引

            layoutManager1.findLastVisibleItemPositions(lastPositions);

            // findMinPosition skips NO_POSITION entries from empty spans; for example, {-1, 4, 2}
            // gives 2.
            positions[0] = findMinPosition(layoutManager1.findFirstVisibleItemPositions(null));
            positions[1] = CommonUtils.findMax(lastPositions);
            positions[2] = findMinPosition(layoutManager1.findFirstCompletelyVisibleItemPositions(null));
            positions[3] = CommonUtils.findMax(layoutManager1.findLastCompletelyVisibleItemPositions(null));
        } else if (layoutManager instanceof LinearLayoutManager) { // 线性布局
            LinearLayoutManager layoutManager1 = (LinearLayoutManager) layoutManager;
            positions[0] = layoutManager1.findFirstVisibleItemPosition();
            positions[1] = layoutManager1.findLastVisibleItemPosition();
            positions[2] = layoutManager1.findFirstCompletelyVisibleItemPosition();
            positions[3] = layoutManager1.findLastCompletelyVisibleItemPosition();
        }

        return positions;

    }

    private static int findMinPosition(int[] values) {
        // The result stays NO_POSITION when the array is empty or every entry is negative.
        int min = RecyclerView.NO_POSITION;
        for (int value : values) {
            if (value >= 0 && (min < 0 || value < min)) {
                min = value;
            }
        }
        return min;
    }

    // 有子视图时才移除所有子视图
    public static void removeAllViews(ViewGroup viewGroup) {
        // A null group is ignored.
        if (null != viewGroup) {
            if (viewGroup.getChildCount() > 0) {
                viewGroup.removeAllViews();
            }
        }
    }
}
