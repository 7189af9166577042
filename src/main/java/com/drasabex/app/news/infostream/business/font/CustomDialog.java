/*
 * Builds a full-width dialog anchored to the bottom of the screen from one inflated layout. The
 * layout holds an optional title, a message or a custom content view, and up to two weighted text
 * buttons. Callers chain Builder setters, which only store values, then call create() or show().
 * All view work happens in create(), which reads the stored fields once, so setters called
 * afterwards do not change a dialog already built. An optional fontScale rescales button and
 * message text after first dividing out the system font scale.
 */
package com.drasabex.app.news.infostream.business.font;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.drasabex.app.news.infostream.R;
import com.drasabex.app.news.infostream.util.ViewUtils;

public class CustomDialog extends Dialog {

    /**
     * Collects dialog settings without touching any views; one builder can create several
     * independent dialogs because create() inflates a fresh layout each time.
     */
    public static class Builder {
        private Context context;
        private String title;
        private CharSequence message;
        private String positiveButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private float positiveButtonWeight;
        private String negativeButtonText;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private float negativeButtonWeight;

        private View contentView;

        private DialogInterface.OnKeyListener mOnKeyListener;

        /**
         * Starts false, so a built dialog cannot be cancelled with the back key unless
         * setCancelable(true) was called first.
         */
        private boolean mCancelabler;
        /**
         * -1 means no override; any other value, including 0, is used as a multiplier on text
         * sizes in create().
         */
        private float fontScale = -1;

        public Builder(Context context) {
            this.positiveButtonWeight = 1;
            this.negativeButtonWeight = 1;
            this.context = context;
        }

        /**
         * 创建普通dialog
         */
        public CustomDialog create() {
            //获取屏幕字体比例
            float systemFont = context.getResources().getConfiguration().fontScale;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            // Inflated with a null parent, so the root's own layout attributes are not applied and
            // the LayoutParams passed next decide its size.
            View layout = inflater.inflate(R.layout.layout_dialog_font_setting_normal, null);
            dialog.addContentView(layout, new LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            // set the dialog title
            TextView title = (TextView) layout.findViewById(R.id.title);
            // A null title and an empty title both hide the title view rather than leaving a blank
            // line.
            if (TextUtils.isEmpty(this.title)) {
                title.setVisibility(View.GONE);
            } else {
                title.setText(this.title);
            }
            //设置正面按钮
            TextView positive = (TextView) layout.findViewById(R.id.positiveTextView);
            // A null text hides the button, so its listener and weight are ignored; an empty
            // string still shows it.
            if (positiveButtonText != null) {
                positive.setText(positiveButtonText);
                // Width 0 plus a weight makes the row share its free width by weight: with
                // positive weight 2 and negative weight 1, the positive button gets two thirds of
                // the space.
                LinearLayout.LayoutParams orderParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, positiveButtonWeight);
                positive.setLayoutParams(orderParams);
                if (positiveButtonClickListener != null) {
                    // Nothing here dismisses the dialog on click, so the listener must call
                    // dismiss itself if the dialog should close.
                    positive.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            positiveButtonClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
                // Example: a 32px size under system scale 1.15 becomes about 27.83px, then
                // fontScale 1.2 gives about 33.39px; at system scale 1 the division is skipped
                // because it would change nothing.
                if (fontScale != -1) {
                    float textSize = positive.getTextSize();
                    if (systemFont != 1) {
                        textSize = textSize / systemFont;//消除系统字体缩放的影响
                    }
                    // The size is set in pixels so that the system font scale is not applied a
                    // second time on top of the computed value.
                    positive.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * fontScale);
                }
            } else {
                // if no confirm button just set the visibility to GONE
                positive.setVisibility(View.GONE);
            }
            //设置负面按钮
            TextView negative = (TextView) layout.findViewById(R.id.negativeTextView);
            if (negativeButtonText != null) {
                negative.setText(negativeButtonText);
                LinearLayout.LayoutParams orderParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, negativeButtonWeight);
                // Only the negative button gets a margin, 10dp on its right side, which is taken
                // out of the row width before the weights share it.
                orderParams.rightMargin = ViewUtils.dp2px(context, 10);
                negative.setLayoutParams(orderParams);
                if (negativeButtonClickListener != null) {
                    negative.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeButtonClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
                if (fontScale != -1) {
                    float textSize = negative.getTextSize();
                    if (systemFont != 1) {
                        textSize = textSize / systemFont;//消除系统字体缩放的影响
                    }
                    negative.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * fontScale);
                }
            } else {
                // if no cancel button just set the visibility to GONE
                negative.setVisibility(View.GONE);
            }
            LinearLayout bottomLayout = ( LinearLayout) layout.findViewById(R.id.button_layout);
            // With neither button text set the whole row is hidden; otherwise a layout pass is
            // requested so the new weighted params take effect.
            if (negativeButtonText == null && positiveButtonText == null) {
                bottomLayout.setVisibility(View.GONE);
            } else {
                bottomLayout.requestLayout();
            }
            // set the content message
            if (message != null) {
                TextView messageTxt = (TextView) layout.findViewById(R.id.message);
                messageTxt.setText(message);
                // LinkMovementMethod makes link spans in a Spanned message clickable, and the
                // transparent highlight stops a coloured box from appearing on the tapped link.
                messageTxt.setMovementMethod(LinkMovementMethod.getInstance());
                messageTxt.setHighlightColor(Color.TRANSPARENT);
                if (fontScale != -1) {
                    float textSize = messageTxt.getTextSize();
                    if (systemFont != 1) {
                        textSize = textSize / systemFont;//消除系统字体缩放的影响
                    }
                    messageTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * fontScale);
                }
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ViewGroup contentView = (ViewGroup) layout.findViewById(R.id.content);
                // Any children the layout already has in the content container are removed, so the
                // custom view becomes its only child.
                contentView.removeAllViews();
                contentView.addView(this.contentView, new LayoutParams(
                        LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

            }
            dialog.setContentView(layout);
            dialog.setCancelable(mCancelabler);
            dialog.setOnKeyListener(mOnKeyListener);

            // 设置dialog在界面位置
            Window window = dialog.getWindow();
            // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height makes the dialog span
            // the screen width, sit at the bottom edge and take its height from its content;
            // setAttributes must be called for these changes to take effect.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = LayoutParams.MATCH_PARENT;
            lp.height = LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            return dialog;
        }

        /**
         * 是否可以通过按返回键取消
         */
        public Builder setCancelable(boolean cancelable) {
            mCancelabler = cancelable;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * 设置弹窗内字体的比例
         */
        public Builder setFontScale(float fontScale) {
            this.fontScale = fontScale;
            return this;
        }

        public Builder setMessage(CharSequence s) {
            this.message = s;
            return this;
        }

        /**
         * The resource text is resolved immediately, keeping any styling because message is a
         * CharSequence.
         */
        public Builder setMessage(int messageId) {
            this.message = context.getText(messageId);
            return this;
        }

        /**
         * 设置负面按钮的点击事件，并且权重默认为1
         */
        public Builder setNegativeButton(String text,
                                         DialogInterface.OnClickListener listener) {
            // Passes weight 1, replacing any weight set earlier for this button.
            return setNegativeButton(text, 1, listener);
        }

        /**
         * 设置负面按钮的点击事件，并设置权重
         */
        public Builder setNegativeButton(String text, float weight,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = text;
            this.negativeButtonClickListener = listener;
            this.negativeButtonWeight = weight;
            return this;
        }

        /**
         * 设置负面按钮的点击事件，并且权重默认为1
         */
        public Builder setNegativeButton(int text,
                                         DialogInterface.OnClickListener listener) {
            String positiveButtonText = (String) context.getText(text);
            return setNegativeButton(positiveButtonText, listener);
        }

        /**
         * 设置按键事件的监听器
         */
        public Builder setOnKeyListener(
                DialogInterface.OnKeyListener onKeyListener) {
            this.mOnKeyListener = onKeyListener;
            return this;
        }

        /**
         * 设置正面按钮的点击事件，并且权重默认为1
         */
        public Builder setPositiveButton(String text,
                                         DialogInterface.OnClickListener listener) {
            return setPositiveButton(text, 1, listener);
        }

        /**
         * 设置正面按钮的点击事件，并设置权重
         */
        public Builder setPositiveButton(String text, float weight,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = text;
            this.positiveButtonClickListener = listener;
            this.positiveButtonWeight = weight;
            return this;
        }

        /**
         * 设置正面按钮的点击事件，并且权重默认为1
         */
        public Builder setPositiveButton(int text,
                                         DialogInterface.OnClickListener listener) {
            String positiveButtonText = (String) context.getText(text);
            return setPositiveButton(positiveButtonText, listener);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Builds a new dialog on every call and shows it; the returned dialog is the caller's
         * handle for dismissing it later.
         */
        public CustomDialog show() {
            CustomDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomDialog(Context context) {
        super(context);
    }
}
