/*
 * Builds a dialog that sits at the bottom of the screen and fills its width, from one fixed
 * layout. The nested Builder stores a title, a message or custom content view, up to two text
 * buttons with weights and listeners, cancelability, a key listener and an optional font scale.
 * The setters only store values and return the builder, so their order does not matter. create()
 * inflates the layout, fills in or hides each part, then sizes the window; show() is create()
 * followed by Dialog.show(). Each create() call returns a new dialog built from the builder's
 * current state.
 */
package com.drasabex.app.news.mrkw.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasabex.app.news.mrkw.R;
import com.drasabex.app.news.mrkw.util.ViewUtils;

/**
 * Adds nothing to Dialog beyond passing the constructors through; all layout and wiring happen in
 * Builder.create().
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * create() uses this constructor with R.style.Dialog.
     */
    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public static class Builder {
        private Context context;
        private String title;
        private CharSequence message;
        private String positiveButtonText;
        private String negativeButtonText;
        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;
        /**
         * Passed to Dialog.setCancelable in create(). As an unset boolean field it is false, so
         * the dialog is not cancelable unless setCancelable(true) is called.
         */
        private boolean mCancelabler;
        private OnKeyListener mOnKeyListener;
        /**
         * A value of -1 means no rescaling. Any other value replaces the system font scale for the
         * message and button text in create().
         */
        private float fontScale = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setFontScale(float scale) {
            this.fontScale = scale;
            return this;
        }

        /**
         * Set the Dialog message from String
         */
        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog title from resource
         */
        public Builder setTitle(int title) {
            // The string resource is read right away through the builder's context, so the title
            // is fixed at this call and not when create() runs.
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            // create() only uses this view when no message is set; a message takes priority and
            // the view is then ignored.
            contentView = v;
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            return setPositiveButton((String) context.getText(positiveButtonText), listener);
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            // Uses a default weight of 1, so two buttons set this way split the row equally.
            return setPositiveButton(positiveButtonText, 1, listener);
        }

        public Builder setCancelable(boolean cancelable) {
            this.mCancelabler = cancelable;
            return this;
        }


        public Builder setOnKeyListener(OnKeyListener onKeyListener) {
            this.mOnKeyListener = onKeyListener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            return setNegativeButton((String) context.getText(negativeButtonText), listener);
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            return setNegativeButton(negativeButtonText, 1, listener);
        }

        /**
         * Set the negative button text, weight and it's listener
         */
        public Builder setNegativeButton(String negativeButtonText, float weight,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            // The weight is applied to a zero-width layout param in create(), so it sets this
            // button's share of the row.
            this.negativeButtonWeight = weight;
            return this;
        }

        /**
         * Set the positive button text, weight and it's listener
         */
        public Builder setPositiveButton(String positiveButtonText, float weight,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            this.positiveButtonWeight = weight;
            return this;
        }

        /**
         * A default weight of 1 on each button gives each half the row when both are shown.
         */
        private float positiveButtonWeight = 1.f;
        private float negativeButtonWeight = 1.f;

        public CustomDialog create() {
            Configuration configuration = context.getResources().getConfiguration();
            // This is the system font scale currently applied to sp text sizes. The fontScale
            // branches below divide by it to undo that scale.
            float xScale = configuration.fontScale;

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            // The layout is inflated with no parent and then attached through addContentView with
            // match-parent width and wrap-content height.
            View layout = inflater.inflate(R.layout.layout_dialog_font_setting_normal, null);

            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            TextView titleTextView = (TextView) layout.findViewById(R.id.title);

            // TextUtils.isEmpty treats both null and "" as empty, so either one hides the title
            // view.
            if (TextUtils.isEmpty(title)) {
                titleTextView.setVisibility(View.GONE);
            } else {
                titleTextView.setText(title);
            }

            TextView positiveButton = (TextView) layout.findViewById(R.id.positiveTextView);
            if (positiveButtonText != null) {
                positiveButton.setText(positiveButtonText);
                // A width of 0 plus a weight lets the LinearLayout share width by weight. For
                // example, positive 2 and negative 1 gives the positive button about two thirds of
                // the row.
                positiveButton.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, positiveButtonWeight));
                if (positiveButtonClickListener != null) {
                    // The listener gets the dialog and BUTTON_POSITIVE. Nothing here dismisses the
                    // dialog, so a listener that wants it closed must dismiss it.
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }

                if (this.fontScale != -1) {
                    // getTextSize returns pixels that already include the system scale, so
                    // dividing by xScale removes it before the chosen scale is applied. For
                    // example, at density 1 a 16sp text at system scale 1.15 is 18.4px, and 18.4 /
                    // 1.15 × 1.3 gives 20.8px.
                    positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, positiveButton.getTextSize() / xScale * this.fontScale);
                }
            } else {
                // Only null hides the button; an empty string still shows an empty button.
                positiveButton.setVisibility(View.GONE);
            }

            TextView negativeButton = (TextView) layout.findViewById(R.id.negativeTextView);
            if (negativeButtonText != null) {
                negativeButton.setText(negativeButtonText);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, negativeButtonWeight);
                // Adds a 10dp margin on the negative button's right side, converted to pixels for
                // the current screen density.
                layoutParams.rightMargin = ViewUtils.dp2px(context, 10);
                negativeButton.setLayoutParams(layoutParams);
                if (negativeButtonClickListener != null) {
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }

                if (this.fontScale != -1) {
                    negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, negativeButton.getTextSize() / xScale * this.fontScale);
                }

            } else {
                negativeButton.setVisibility(View.GONE);
            }

            LinearLayout buttonLayout = (LinearLayout) layout.findViewById(R.id.button_layout);
            // The whole button row is hidden only when neither button has text; otherwise a
            // relayout is requested after the weights change.
            if ((negativeButtonText != null) || (positiveButtonText != null)) {
                buttonLayout.requestLayout();
            } else {
                buttonLayout.setVisibility(View.GONE);
            }
            if (message != null) {
                TextView messageTextView = (TextView) layout.findViewById(R.id.message);
                messageTextView.setText(message);
                // LinkMovementMethod makes link spans in the message clickable. The transparent
                // highlight color stops a colored box from showing on tap.
                messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
                messageTextView.setHighlightColor(Color.TRANSPARENT);


                if (this.fontScale != -1) {
                    messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageTextView.getTextSize() / xScale * this.fontScale);
                }

            } else if (contentView != null) {
                // Clears whatever the layout's content container holds and puts the custom view in
                // its place at full size.
                ViewGroup contentGroup = (ViewGroup) layout.findViewById(R.id.content);
                contentGroup.removeAllViews();
                contentGroup.addView(contentView, new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            dialog.setContentView(layout);

            dialog.setCancelable(mCancelabler);
            dialog.setOnKeyListener(mOnKeyListener);
            Window dialogWindow = dialog.getWindow();
            // Bottom gravity anchors the dialog window to the bottom edge of the screen.
            dialogWindow.setGravity(Gravity.BOTTOM);     //此处可以设置dialog显示的位置

            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数
            lp.width = LayoutParams.MATCH_PARENT; // 宽度
            lp.height = LayoutParams.WRAP_CONTENT; // 高度
            // The changed attributes take effect only once they are written back with
            // setAttributes.
            dialogWindow.setAttributes(lp);
            return dialog;
        }

        private View contentView;

        public Builder setMessage(int message) {
            // Keeps the resource as a CharSequence, so any styling or spans in the text survive
            // into the message view.
            this.message = context.getText(message);
            return this;
        }

        /**
         * Create and show the custom dialog
         */
        public CustomDialog show() {
            // The dialog is built and then shown at once, so this must run where showing a dialog
            // is allowed for the builder's context.
            CustomDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

}
