/*
 * A TextView that makes itself GONE when it has neither text nor any compound drawable, and
 * VISIBLE otherwise. Each setter for text or drawables re-runs this check after the superclass
 * call, so visibility follows the content.
 */
package com.drasabex.app.news.mrkw.weight

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class SmartTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    // 没有文字且没有图标时隐藏
    private fun updateVisibility() {
        // Counts as empty for both null and zero-length text.
        if (TextUtils.isEmpty(text)) {
            val drawables: Array<Drawable?> = compoundDrawables
            val drawablesRelative: Array<Drawable?> = compoundDrawablesRelative
            var hasDrawable = false
            // return@run leaves the first loop at the first drawable found. Absolute drawables are
            // checked first, then relative ones, and either kind is enough.
            run {
                for (drawable in drawables) {
                    if (drawable != null) {
                        hasDrawable = true
                        return@run
                    }
                }
            }
            if (!hasDrawable) {
                for (drawable in drawablesRelative) {
                    if (drawable != null) {
                        hasDrawable = true
                        break
                    }
                }
            }
            if (hasDrawable) {
                // Visibility is only written when it changes, which avoids needless relayout
                // requests.
                if (visibility != VISIBLE) {
                    visibility = VISIBLE
                }
            } else {
                if (visibility != GONE) {
                    visibility = GONE
                }
            }
        } else {
            if (visibility != VISIBLE) {
                visibility = VISIBLE
            }
        }
    }


    override fun setCompoundDrawables(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
        super.setCompoundDrawables(left, top, right, bottom)
        updateVisibility()
    }

    override fun setCompoundDrawablesRelative(start: Drawable?, top: Drawable?, end: Drawable?, bottom: Drawable?) {
        super.setCompoundDrawablesRelative(start, top, end, bottom)
        updateVisibility()
    }

    /**
     * TextView's other setText overloads pass through this one, so every text change is caught
     * here.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType) {
        super.setText(text, type)
        updateVisibility()
    }

    /**
     * Runs after construction so that text and drawables from XML are taken into account. Any
     * visibility set in XML is replaced by this rule.
     */
    init {
        updateVisibility()
    }
}
