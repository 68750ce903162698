/*
 * Builds a titled dialog from a fixed layout. A Builder collects texts, listeners, title styling
 * and an optional custom view. create() then inflates R.layout.dialog_normal, fills in the title,
 * buttons and body, and returns a CommonDialog themed with R.style.Dialog that has not been shown
 * yet. The setters only store values, so the order they are called in doesn't matter; everything
 * is applied at once in create(). Click handlers receive the built dialog and the standard
 * DialogInterface button constants.
 */
package com.eldetix.greetblessowner.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldetix.greetblessowner.R;

/**
 * 包含标题的 Common Dialog
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context);
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Each setter returns the same Builder for chaining. A value set twice keeps the last one.
     */
    public static class Builder {
        private Context context;
        private String message;
        private String title;
        private String positiveText;
        private String negativeText;
        private View contentView;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * -1 means unset for both title fields, so create() keeps the layout's own color and size;
         * -1 itself can't be requested as a value.
         */
        private int titleColor = -1;
        private int titleSize = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The resource-id overloads resolve the text through the Builder's context at once, not at
         * create() time.
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setPositive(int positiveText, DialogInterface.OnClickListener listener) {
            this.positiveText = (String) context.getText(positiveText);
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositive(String positiveText, DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        /**
         * This listener is used by the negative text button, but only when negative text is set.
         * It is also used by the close icon.
         */
        public Builder setNegative(DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public Builder setLineShow(boolean show) {
            return this;
        }

        /**
         * Each call inflates a fresh layout and returns a new dialog. A single contentView can
         * only have one parent at a time, so a Builder holding one should not be asked to create
         * twice while the first dialog still holds it.
         */
        public CommonDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CommonDialog dialog = new CommonDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_normal, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            if (title != null) {
                ((TextView) layout.findViewById(R.id.tvTitle)).setText(title);
            } else {
                // With no title the title view is hidden, but a color or size set below is still
                // applied to it.
                layout.findViewById(R.id.tvTitle).setVisibility(View.GONE);
            }
            if (titleColor != -1) {
                ((TextView) layout.findViewById(R.id.tvTitle)).setTextColor(skin.support.c.a.d.getColor(this.context, titleColor));
            }
            if (titleSize != -1) {
                ((TextView) layout.findViewById(R.id.tvTitle)).setTextSize(titleSize);
            }

            // set the confirm button
            if (positiveText != null) {
                ((TextView) layout.findViewById(R.id.tvPositive)).setText(positiveText);
                // The positive listener is attached only when positive text is set. Clicking does
                // not dismiss the dialog by itself, so the listener must call dismiss if that is
                // wanted.
                if (positiveListener != null) {
                    layout.findViewById(R.id.tvPositive).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    positiveListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }

                            });
                }
            }
            // set the cancel button
            if (negativeText != null) {
                // Negative text forces the button visible. Without text it is GONE, and
                // negativeListener can then be reached only through the close icon.
                layout.findViewById(R.id.tvNegative).setVisibility(View.VISIBLE);
                ((TextView) layout.findViewById(R.id.tvNegative)).setText(negativeText);
                if (negativeListener != null) {
                    layout.findViewById(R.id.tvNegative).setOnClickListener(
                            new android.view.View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.tvNegative).setVisibility(View.GONE);
            }
            // The close icon always gets a handler. It calls negativeListener with BUTTON_NEGATIVE
            // when one is set, and otherwise just dismisses the dialog.
            layout.findViewById(R.id.ivNegative).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog,
                                DialogInterface.BUTTON_NEGATIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });

            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.tvMessage)).setText(message);
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.llContent))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.llContent))
                        .addView(contentView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The message has priority, so contentView is used only when no message is set, and it
            // then replaces every child of llContent. The filled layout becomes the dialog's
            // content view.
            dialog.setContentView(layout);
            // The dialog is returned unshown; the caller must call show().
            return dialog;
        }
    }

}
