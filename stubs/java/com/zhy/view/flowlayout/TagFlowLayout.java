// Stand-in for hongyangAndroid's flowlayout (com.zhy.view.flowlayout), not served by Maven Central.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A FlowLayout of tags from a TagAdapter. Tapping a tag selects or unselects it; the adapter
 * restyles it and the OnSelectListener gets the selected positions. The XML attribute max_select
 * (an app attribute, declared in the app's attrs) limits the selection: 1 makes a tap move the
 * selection, a larger number refuses taps beyond it; -1 (the default) means no limit.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter adapter;
    private final Set<Integer> selected = new HashSet<>();
    private OnSelectListener onSelectListener;
    private final int maxSelect;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxSelect = readIntAttr(context, attrs, "max_select", -1);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        selected.clear();
        selected.addAll(adapter.getPreselected());
        rebuild();
    }

    /** The selected positions; this is the layout's own set, so changes to it change the selection. */
    public Set<Integer> getSelectedList() {
        return selected;
    }

    void selectionChanged(TagAdapter source) {
        if (source == adapter) {
            selected.clear();
            selected.addAll(adapter.getPreselected());
            rebuild();
        }
    }

    void dataChanged(TagAdapter source) {
        if (source == adapter) {
            rebuild();
        }
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        removeAllViews();
        int count = adapter.getCount();
        // Positions past the end of the data are dropped from the selection.
        for (Iterator<Integer> it = selected.iterator(); it.hasNext(); ) {
            int position = it.next();
            if (position < 0 || position >= count) {
                it.remove();
            }
        }
        for (int position = 0; position < count; position++) {
            final View tag = adapter.getView(this, position, adapter.getItem(position));
            if (tag.getLayoutParams() == null) {
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                        getResources().getDisplayMetrics());
                MarginLayoutParams lp = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(margin, margin, margin, margin);
                tag.setLayoutParams(lp);
            }
            addView(tag);
            if (selected.contains(position)) {
                adapter.onSelected(position, tag);
            } else {
                adapter.unSelected(position, tag);
            }
            final int tagPosition = position;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(tagPosition, tag);
                }
            });
        }
    }

    private void toggle(int position, View tag) {
        if (selected.contains(position)) {
            selected.remove(position);
            adapter.unSelected(position, tag);
        } else {
            if (maxSelect == 1 && selected.size() == 1) {
                int previous = selected.iterator().next();
                selected.clear();
                adapter.unSelected(previous, getChildAt(previous));
            } else if (maxSelect > 0 && selected.size() >= maxSelect) {
                return;
            }
            selected.add(position);
            adapter.onSelected(position, tag);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selected));
        }
    }

    /** Reads an integer app attribute by name, so that no library resources are needed. */
    private static int readIntAttr(Context context, AttributeSet attrs, String name, int fallback) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attrs == null || id == 0) {
            return fallback;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        try {
            return a.getInt(0, fallback);
        } finally {
            a.recycle();
        }
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
