package com.eldetix.greetblessowner.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.ui.adapter.CityShowAdapter;
import com.eldetix.greetblessowner.ui.adapter.CityTagAdapter;
import com.eldetix.network.vo.CityInfoBeanVo;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Popup windows: a bottom option menu (take photo / pick from album) and the car tab's top city
 * picker. One instance shows one popup at a time.
 */
public class PopupHelper {

    private PopupWindow popupWindow;

    /**
     * Bottom menu of text items with a cancel row. headerView (may be null) is shown above the
     * items, title only when not empty. The popup sits at the bottom of parent; shadeView is faded
     * while it is open. A tap on an item closes the menu and reports the item's text.
     */
    public void showBottomPops(Activity activity, List<String> items, String title, View parent, final View shadeView,
                               View headerView, final ItemSelectListener listener) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_bottom_menu, null);
        LinearLayout headerBody = contentView.findViewById(R.id.ll_popBottom_header);
        TextView tvTitle = contentView.findViewById(R.id.tv_popBottom_title);
        LinearLayout itemsBody = contentView.findViewById(R.id.ll_popBottom_items);
        TextView tvCancel = contentView.findViewById(R.id.tv_popBottom_cancel);

        if (headerView != null) {
            headerBody.setVisibility(View.VISIBLE);
            headerBody.addView(headerView);
        } else {
            headerBody.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        for (final String item : items) {
            TextView tvItem = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_pop_bottom_menu, itemsBody, false);
            tvItem.setText(item);
            tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
            itemsBody.addView(tvItem);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        popupWindow = createPopup(contentView, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (shadeView != null) {
            shadeView.setAlpha(0.5f);
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (shadeView != null) {
                    shadeView.setAlpha(1f);
                }
            }
        });
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * City picker dropped below anchor, as high as coverView (the list it covers). cityList is the
     * region tree (province, city, county; "全国" may lead it). The picker opens at the level of
     * the current choice (selectedCity, selectedCounty, either may be null). Choosing an entry that
     * has children goes one level down; choosing one without children ends the pick: at the top
     * level it reports (entry, null), below it (the entry above it, entry), so a county reports
     * (city, county). The path row above the tags leads back to an upper level. type is passed to
     * the path adapter as its source type.
     */
    public void showTopPopSingleCity(Activity activity, final List<CityInfoBeanVo> cityList,
                                     CityInfoBeanVo selectedCity, CityInfoBeanVo selectedCounty,
                                     View anchor, View coverView, final CitySelectListener listener,
                                     Context context, int type, PopupWindow.OnDismissListener dismissListener) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_top_single_city, null);
        RecyclerView rvPath = contentView.findViewById(R.id.rv_popCity_path);
        final TagFlowLayout tagCities = contentView.findViewById(R.id.tfl_popCity_list);
        View shade = contentView.findViewById(R.id.view_popCity_shade);

        final CityLevels levels = new CityLevels(cityList);
        levels.openAt(selectedCity, selectedCounty);

        final List<CityInfoBeanVo> pathShown = new ArrayList<>();
        final CityShowAdapter pathAdapter = new CityShowAdapter(context, pathShown, type);
        rvPath.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvPath.setAdapter(pathAdapter);

        final List<CityInfoBeanVo> options = new ArrayList<>();
        final CityTagAdapter tagAdapter = new CityTagAdapter(options, context);
        tagCities.setAdapter(tagAdapter);

        final Runnable refresh = new Runnable() {
            @Override
            public void run() {
                pathShown.clear();
                pathShown.addAll(levels.path);
                // The last path entry stands for the level being chosen.
                CityInfoBeanVo choose = new CityInfoBeanVo();
                choose.setName("请选择");
                pathShown.add(choose);
                pathAdapter.setData(pathShown);

                options.clear();
                options.addAll(levels.options());
                Set<Integer> checked = new HashSet<>();
                if (levels.checked >= 0) {
                    checked.add(levels.checked);
                }
                tagAdapter.setSelectedList(checked);
                tagAdapter.notifyDataChanged();
            }
        };
        refresh.run();

        pathAdapter.setListener(new CityShowAdapter.CityOperateListener() {
            @Override
            public void operateCity(int position, int source) {
                // The trailing "请选择" is the level already shown.
                if (position < levels.path.size()) {
                    levels.back(position);
                    refresh.run();
                }
            }
        });

        tagCities.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The tapped tag is the one that is not the old choice; an empty set means the
                // highlighted tag itself was tapped again.
                int picked = -1;
                for (Integer position : selectPosSet) {
                    if (position != levels.checked) {
                        picked = position;
                    }
                }
                if (picked < 0) {
                    picked = levels.checked;
                }
                if (picked < 0) {
                    return;
                }
                CityInfoBeanVo entry = levels.options().get(picked);
                if (entry.getChildren() != null && !entry.getChildren().isEmpty()) {
                    levels.down(entry);
                    refresh.run();
                } else {
                    CityInfoBeanVo upper = levels.path.isEmpty() ? null : levels.path.get(levels.path.size() - 1);
                    dismiss();
                    if (listener != null) {
                        if (upper == null) {
                            listener.onSelect(entry, null);
                        } else {
                            listener.onSelect(upper, entry);
                        }
                    }
                }
            }
        });

        shade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        int height = coverView != null && coverView.getHeight() > 0
                ? coverView.getHeight() : ViewGroup.LayoutParams.MATCH_PARENT;
        popupWindow = createPopup(contentView, height);
        popupWindow.setOnDismissListener(dismissListener);
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private PopupWindow createPopup(View contentView, int height) {
        PopupWindow popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, height);
        // A background is needed for a touch outside to close the popup.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        return popup;
    }

    /**
     * The levels walked in the region tree: path holds the entries chosen so far, checked the
     * highlighted position among the options of the current level (-1 for none).
     */
    private static class CityLevels {
        private final List<CityInfoBeanVo> root;
        private final List<CityInfoBeanVo> path = new ArrayList<>();
        private int checked = -1;

        CityLevels(List<CityInfoBeanVo> root) {
            this.root = root;
        }

        List<CityInfoBeanVo> options() {
            return path.isEmpty() ? root : path.get(path.size() - 1).getChildren();
        }

        void down(CityInfoBeanVo entry) {
            path.add(entry);
            checked = -1;
        }

        /**
         * Returns to the level where path entry index was chosen, with that entry highlighted.
         */
        void back(int index) {
            CityInfoBeanVo entry = path.get(index);
            while (path.size() > index) {
                path.remove(path.size() - 1);
            }
            checked = indexOf(options(), entry);
        }

        /**
         * Opens at the county level of city when the tree holds city, else at the top level with
         * city highlighted.
         */
        void openAt(CityInfoBeanVo city, CityInfoBeanVo county) {
            path.clear();
            checked = -1;
            if (city == null) {
                return;
            }
            List<CityInfoBeanVo> trail = new ArrayList<>();
            if (city.getChildren() != null && !city.getChildren().isEmpty() && findPath(root, city, trail)) {
                path.addAll(trail);
                checked = indexOf(options(), county);
            } else {
                checked = indexOf(root, city);
            }
        }

        /**
         * Fills trail with the entries from the top down to target (inclusive).
         */
        private static boolean findPath(List<CityInfoBeanVo> list, CityInfoBeanVo target, List<CityInfoBeanVo> trail) {
            if (list == null) {
                return false;
            }
            for (CityInfoBeanVo entry : list) {
                trail.add(entry);
                if (same(entry, target) || findPath(entry.getChildren(), target, trail)) {
                    return true;
                }
                trail.remove(trail.size() - 1);
            }
            return false;
        }

        private static int indexOf(List<CityInfoBeanVo> list, CityInfoBeanVo target) {
            if (list == null || target == null) {
                return -1;
            }
            for (int i = 0; i < list.size(); i++) {
                if (same(list.get(i), target)) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Entries match by code; entries without a code (such as "全国") match by name.
         */
        private static boolean same(CityInfoBeanVo a, CityInfoBeanVo b) {
            if (a == b) {
                return true;
            }
            if (a.getCode() != null || b.getCode() != null) {
                return TextUtils.equals(a.getCode(), b.getCode());
            }
            return TextUtils.equals(a.getName(), b.getName());
        }
    }

    public interface ItemSelectListener {
        void onItemClick(String result);
    }

    public interface CitySelectListener {
        void onSelect(CityInfoBeanVo city, CityInfoBeanVo county);
    }
}
