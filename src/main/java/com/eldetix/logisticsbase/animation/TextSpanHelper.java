package com.eldetix.logisticsbase.animation;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Sets a text of a prefix followed by clickable spans (such as the agreement links); a click on
 * span i calls the listener with i. Spans past the end of colors take its last colour.
 */
public class TextSpanHelper {

    public interface SpanClickListener {
        void clickSpanListener(int index);
    }

    public TextSpanHelper(TextView textView, String prefix, String[] spans, int[] colors, SpanClickListener listener) {
        SpannableStringBuilder builder = new SpannableStringBuilder(prefix);
        for (int i = 0; i < spans.length; i++) {
            final int index = i;
            final int color = colors[Math.min(i, colors.length - 1)];
            int start = builder.length();
            builder.append(spans[i]);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener != null) {
                        listener.clickSpanListener(index);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(android.graphics.Color.TRANSPARENT);
    }
}
