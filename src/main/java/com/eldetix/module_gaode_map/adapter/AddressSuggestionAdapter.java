/*
 * Feeds a search-suggestion list from three index-aligned lists of names, regions and details.
 * Each row shows a name above its region and detail joined together, with the first occurrence of
 * the highlight text wrapped in a colored font tag. setChangeTv sets that text, and the caller has
 * to trigger a redraw for it to show. The filter passes every name through unchanged and only
 * decides between refresh and invalidate.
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

import com.eldetix.module_gaode_map.R;

import java.util.ArrayList;
import java.util.List;

public class AddressSuggestionAdapter extends BaseAdapter implements Filterable {

    private List<String> names;
    private List<String> regions;
    private List<String> details;
    private Context context;
    private AddressFilter addressFilter;
    private String highlight = "";

    /**
     * The lists are kept by reference. regions and details must be at least as long as names,
     * because getCount uses names alone.
     */
    public AddressSuggestionAdapter(Context c, List<String> n, List<String> r, List<String> d) {
        context = c;
        names = n;
        regions = r;
        details = d;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh holder is built on every call, but when a row view is reused it is replaced by
        // the holder stored in the view's tag.
        AddressViewHolder holder = new AddressViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gaode_map_suggestion_search_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_suggestionItem_addressName);
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_suggestionItem_address);
            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }

        String name = names.get(position);
        // Example: for name "Main Street" and highlight "Street", indexOf gives 5, so str1 is
        // "Main " and str2 is empty. With the default empty highlight, indexOf returns 0, so this
        // branch always runs, adding an empty tag with the full name in str2.
        if (name.indexOf(highlight) >= 0) {
            // 如果名字中有想高亮的内容，则将其高亮后进行显示
            String str1 = name.substring(0, name.indexOf(highlight));
            String str2 = name.substring(name.indexOf(highlight) + highlight.length());
            String highlightStr = "<font color='#259B24'>" + highlight + "</font>";
            holder.nameText.setText(Html.fromHtml(str1 + highlightStr + str2));
        } else {
            holder.nameText.setText(name);
        }

        // Region and detail are joined with no separator before matching, so a match can span both
        // parts.
        String address = regions.get(position) + details.get(position);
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
        if (addressFilter == null)
            addressFilter = new AddressFilter();
        return addressFilter;
    }

    private class AddressViewHolder {
        TextView nameText;
        TextView addressText;
    }

    public void setChangeTv(String string) {
        highlight = string;
    }

    // 不做过滤，原样返回全部名称
    private class AddressFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<String> list = new ArrayList<>();
            for (String n : names) {
                list.add(n);
            }
            FilterResults results = new FilterResults();
            results.values = list;
            results.count = names.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // A count of zero invalidates the list; any other count only refreshes it.
            if (results.count > 0)
                notifyDataSetChanged();
            else
                notifyDataSetInvalidated();
        }
    }

}
