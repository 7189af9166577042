/*
 * An empty AndroidX Fragment subclass that adds no behaviour of its own.
 */
package com.drasabex.app.news.mrkw.ui.fragment.test;

import androidx.fragment.app.Fragment;

public final class TestNewsListFragment extends Fragment {
}
