/*
 * Stand-in for the AMap search SDK's Inputtips (com.amap.api.services), which asks a remote
 * service for completions of what the user types. This one looks the text up in the names of the
 * places data file (see core.Places): a tip for every place whose name contains it, or whose name
 * the text contains (a saved address that names a place finds it again); places in the query's
 * city are kept alone (city limit) or put first. The tips reach the listener on the main
 * looper with code 1000 (success), as the real asynchronous call does.
 * Only the members the project calls are here.
 */
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        List<Tip> inCity = new ArrayList<>();
        List<Tip> elsewhere = new ArrayList<>();
        if (!query.keyword.isEmpty()) {
            for (Places.Place place : Places.all()) {
                if (!place.name.contains(query.keyword) && !query.keyword.contains(place.name)) {
                    continue;
                }
                String district = place.province + (place.city.equals(place.province) ? "" : place.city) + place.district;
                Tip tip = new Tip(place.id, place.name, place.address, district, place.point());
                if (query.city.isEmpty() || place.inCity(query.city)) {
                    inCity.add(tip);
                } else if (!query.cityLimit) {
                    elsewhere.add(tip);
                }
            }
        }
        final List<Tip> tips = inCity;
        tips.addAll(elsewhere);
        final InputtipsListener target = listener;
        Places.post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }
}
