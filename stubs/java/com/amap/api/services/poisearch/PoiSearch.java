/*
 * Stand-in for the AMap search SDK's PoiSearch (com.amap.api.services), which asks a remote
 * search service. This one searches the places data file (see core.Places):
 * - keywords are split on '|'; a place matches when its name, street address or type contains
 *   one of them (an empty keyword matches nothing);
 * - with a SearchBound, only places within the radius are kept, nearest first;
 * - without one, places in the query's city (name, area code or adcode) come first, as the real
 *   service prefers that city without limiting to it;
 * - the page is cut by page size and 1-based page number.
 * The result reaches the listener on the main looper with code 1000 (success), as the real
 * asynchronous call does. Only the members the project calls are here.
 */
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        /**
         * @param ctgr category; the project always passes "", so it is not used here
         * @param city city name, area code or adcode; "" for anywhere
         */
        public Query(String keyword, String ctgr, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final PoiResult result = new PoiResult(search());
        final OnPoiSearchListener target = listener;
        Places.post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private ArrayList<PoiItem> search() {
        List<Places.Place> found = new ArrayList<>();
        for (Places.Place place : Places.all()) {
            if (matches(place)
                    && (bound == null || Places.distance(bound.center, place.point()) <= bound.radiusInMeters)) {
                found.add(place);
            }
        }
        if (bound != null) {
            final LatLonPoint center = bound.center;
            Collections.sort(found, new Comparator<Places.Place>() {
                @Override
                public int compare(Places.Place a, Places.Place b) {
                    return Double.compare(Places.distance(center, a.point()), Places.distance(center, b.point()));
                }
            });
        } else if (!query.city.isEmpty()) {
            Collections.sort(found, new Comparator<Places.Place>() {
                @Override
                public int compare(Places.Place a, Places.Place b) {
                    return Boolean.compare(!a.inCity(query.city), !b.inCity(query.city));
                }
            });
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = Math.max(query.pageNum - 1, 0) * query.pageSize;
        for (int i = from; i < found.size() && i < from + query.pageSize; i++) {
            page.add(toItem(found.get(i)));
        }
        return page;
    }

    private boolean matches(Places.Place place) {
        for (String word : query.keyword.split("\\|")) {
            if (!word.isEmpty() && (place.name.contains(word) || place.address.contains(word) || place.type.contains(word))) {
                return true;
            }
        }
        return false;
    }

    private static PoiItem toItem(Places.Place place) {
        PoiItem item = new PoiItem(place.id, place.point(), place.name, place.address);
        item.setProvinceName(place.province);
        item.setCityName(place.city);
        item.setAdName(place.district);
        return item;
    }
}
