/*
 * Feeds a search-suggestion list from a list of map tips, showing each tip's name and address. The
 * first occurrence of the highlight text in each is wrapped in a colored font tag. setChangeTv
 * sets that text, and the caller has to redraw the list for it to show. The filter passes every
 * tip through unchanged and only decides between refresh and invalidate.
 */
package com.eldetix.module_gaode_map.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.eldetix.module_gaode_map.R;

import java.util.ArrayList;
import java.util.List;

public class TipSuggestionAdapter extends BaseAdapter implements Filterable {

    private List<Tip> tips;
    private Context context;
    private TipFilter tipFilter;
    private String highlight = "";

    /**
     * The list is kept by reference, so changes the caller makes to it show up after the next
     * data-change notice.
     */
    public TipSuggestionAdapter(Context c, List<Tip> t) {
        context = c;
        tips = t;
    }

    @Override
    public int getCount() {
        return tips.size();
    }

    @Override
    public Object getItem(int position) {
        return tips.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A holder is made on every call but is replaced by the tagged one when a row view is
        // reused.
        TipViewHolder holder = new TipViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gaode_map_suggestion_search_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_suggestionItem_addressName);
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_suggestionItem_address);
            convertView.setTag(holder);
        } else {
            holder = (TipViewHolder) convertView.getTag();
        }

        String name = tips.get(position).getName();
        // Example: for name "City Park" and highlight "Park", indexOf gives 5, so str1 is "City "
        // and str2 is empty. An empty highlight matches at 0, so an empty tag is added in front of
        // the whole name.
        if (name.indexOf(highlight) >= 0) {
            // 如果名字中有想高亮的内容，则将其高亮后进行显示
            String str1 = name.substring(0, name.indexOf(highlight));
            String str2 = name.substring(name.indexOf(highlight) + highlight.length());
            String highlightStr = "<font color='#259B24'>" + highlight + "</font>";
            holder.nameText.setText(Html.fromHtml(str1 + highlightStr + str2));
        } else {
            holder.nameText.setText(name);
        }

        String address = tips.get(position).getAddress();
        // The address is matched separately from the name, so each of them can show its own
        // highlighted match.
        if (address.indexOf(highlight) >= 0) {
            // 如果地址中有想高亮的内容，则将其高亮后进行显示
            String str1 = address.substring(0, address.indexOf(highlight));
            String str2 = address.substring(address.indexOf(highlight) + highlight.length());
            String highlightStr = "<font color='#259B24'>" + highlight + "</font>";
            holder.addressText.setText(Html.fromHtml(str1 + highlightStr + str2));
        } else {
            holder.addressText.setText(address);
        }


        return convertView;
    }

    @Override
    public Filter getFilter() {
        if (tipFilter == null)
            tipFilter = new TipFilter();
        return tipFilter;
    }

    private class TipViewHolder {
        TextView nameText;
        TextView addressText;
    }

    public void setChangeTv(String string) {
        highlight = string;
    }

    // 不做过滤，原样返回全部提示
    private class TipFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Tip> t = new ArrayList<>();
            // Inside the loop, tips names the current element and hides the field; the size read
            // below uses the field again.
            for (Tip tips : tips) {
                t.add(tips);
            }
            FilterResults results = new FilterResults();
            results.values = t;
            results.count = tips.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Zero invalidates the list; any other count only refreshes it.
            if (results.count > 0)
                notifyDataSetChanged();
            else
                notifyDataSetInvalidated();
        }
    }

}
