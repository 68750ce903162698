/*
 * Formats bank card input into groups of four characters separated by spaces. A TextWatcher
 * rebuilds the text whenever an edit lands inside the text, or when the length at the end reaches
 * a multiple of five. It then places the cursor again. The watcher removes itself around its own
 * setText to avoid reacting to that change, and adds itself back afterwards. getMaxLength reads
 * the LengthFilter limit to clamp the cursor, and getTextWithoutSpace returns the text without
 * separators.
 */
package com.eldetix.logisticsbase.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.lang.reflect.Field;

/**
 * 功能：银行卡输入
 */
public class CardInputEditText extends AppCompatEditText {

    public CardInputEditText(Context context) {
        this(context, null);
    }

    public CardInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The watcher field is initialised before the constructor body runs, so it is non-null
        // here; the one-argument constructor reaches this through this(context, null).
        addTextChangedListener(formatWatcher);
    }

    public CardInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(formatWatcher);
    }

    private TextWatcher formatWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
            if (s == null) {
                return;
            }
            // 是否在中间添加
            boolean isInMiddle = start + lengthAfter < s.length();
            // 是否满足换行条件
            boolean isNewLine = !isInMiddle && s.length() > 0 && s.length() % 5 == 0;
            if (isInMiddle || isNewLine) {
                //字符串去空格
                String str = s.toString().replace(" ", "");
                //格式化后字符串
                StringBuilder builder = new StringBuilder();
                int position;
                // Steps through the text four characters at a time, so "123456789" becomes "1234
                // 5678 9".
                for (int i = 0; i < str.length(); i = position) {
                    if (i > 0) {
                        builder.append(" ");
                    }
                    position = i + 4;
                    if (position <= str.length()) {
                        builder.append(str.substring(i, position));
                    } else {
                        //取最后不足4位的字符串
                        builder.append(str.substring(i, str.length()));
                    }
                }
                //移除监听
                removeTextChangedListener(formatWatcher);
                //添加格式化后的字符串
                setText(builder);

                // Single-character edits inside the text get a computed cursor; pastes inside the
                // text and edits at the end fall to the else branch.
                if (isInMiddle && lengthAfter <= 1) {
                    //删除最后或中间的空格时光标位置也会跟着左移
                    if (isInMiddle) {
                        // 删除操作
                        if (lengthAfter == 0) {
                            // After a backspace, temp is the deletion index. In "1234 5678",
                            // deleting the 5 gives start 5 and temp 5, a multiple of five, so the
                            // cursor goes to 4, before the space; deleting the 6 gives 6, so the
                            // cursor stays after the 5.
                            int target = start - lengthBefore;
                            int temp = target + 1;
                            if (temp % 5 == 0) {
                                setSelection(target <= 0 ? 0 : target);
                            } else {
                                // 普通的分割
                                setSelection(temp > builder.length() ? builder.length() : temp);
                            }
                            // 添加操作
                        } else {
                            // offset is the index just after the inserted character. Inserting 9
                            // at index 4 of "1234 5678" gives offset 5, and the new text "1234
                            // 9567 8" puts the cursor at 6, after the 9, skipping the new space.
                            int offset = start - lengthBefore + lengthAfter;
                            if (offset % 5 == 0) {
                                int tAdd = start + lengthAfter - lengthBefore + 1;
                                setSelection(tAdd >= builder.length() ? builder.length() : tAdd);
                            } else {
                                setSelection(start + lengthAfter - lengthBefore);
                            }
                        }
                    }
                } else {
                    //光标位置不超过最大长度
                    int maxLength = CardInputEditText.this.getMaxLength();
                    // setText runs the input filters, so the shown text may be shorter than the
                    // builder; clamping keeps the cursor inside the text. If maxLength is 0, no
                    // limit was found and the builder length is used.
                    if (maxLength > 0 && builder.length() > maxLength) {
                        setSelection(maxLength);
                    } else {
                        setSelection(builder.length());
                    }
                }
                //注册EditText，实现格式化卡号

                addTextChangedListener(formatWatcher);
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * 获得最大长度
     */
    public int getMaxLength() {
        // Stays 0 if no LengthFilter is found or if reflection throws.
        int length = 0;
        try {
            InputFilter[] filters = getFilters();
            for (InputFilter filter : filters) {
                Class<?> clazz = filter.getClass();
                // The class name must match exactly, so subclasses of LengthFilter are not picked
                // up.
                if (clazz.getName().equals("android.text.InputFilter$LengthFilter")) {
                    Field[] fields = clazz.getDeclaredFields();
                    for (Field field : fields) {
                        if (field.getName().equals("mMax")) {
                            field.setAccessible(true);
                            // 将可访问权限修改为true，不然不能访问
                            length = (Integer) field.get(filter);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return length;
    }

    public String getTextWithoutSpace() {
        // Strips the separator spaces, so "1234 5678" returns "12345678".
        return super.getText().toString().replace(" ", "");

    }
}
