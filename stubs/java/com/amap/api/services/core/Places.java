/*
 * Not an AMap SDK class: the data behind the AMap search stand-ins (PoiSearch, Inputtips,
 * GeocodeSearch), which in the real SDK ask a remote service. The places (name, type, street
 * address, coordinates, province / city / district names, city code, district adcode, township)
 * are read once from the class path resource /amap/places.json (stubs/resources/amap/places.json),
 * which also gives the default device position used by AMapLocationClient.
 * Results are handed to listeners on the main looper, as the real asynchronous calls do.
 */
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Places {

    /** One place of the data file. */
    public static final class Place {
        public String id;
        public String name;
        public String type;
        public String address;
        public double latitude;
        public double longitude;
        public String province;
        public String city;
        /** Telephone area code, as the location SDK reports it (e.g. "0755"). */
        public String cityCode;
        /** Empty for cities without districts. */
        public String district;
        /** Six-digit code of the district (of the city, for cities without districts). */
        public String adCode;
        public String township;

        public LatLonPoint point() {
            return new LatLonPoint(latitude, longitude);
        }

        /**
         * Whether the place lies in the city given as a name ("深圳市" or "深圳"), an area code
         * ("0755"), or a city or district adcode ("440300", "440305").
         */
        public boolean inCity(String cityKey) {
            return cityKey.equals(city) || city.startsWith(cityKey) || cityKey.equals(cityCode)
                    || cityKey.equals(adCode) || cityKey.equals(adCode.substring(0, 4) + "00");
        }
    }

    private static final class Data {
        Position defaultPosition;
        Place[] places;
    }

    private static final class Position {
        double latitude;
        double longitude;
    }

    private static Data data;

    private Places() {
    }

    private static synchronized Data data() {
        if (data == null) {
            InputStream in = Places.class.getResourceAsStream("/amap/places.json");
            if (in == null) {
                throw new IllegalStateException("/amap/places.json is not on the class path");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                data = new Gson().fromJson(reader, Data.class);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read /amap/places.json", e);
            }
        }
        return data;
    }

    public static List<Place> all() {
        return new ArrayList<>(Arrays.asList(data().places));
    }

    public static LatLonPoint defaultPosition() {
        return new LatLonPoint(data().defaultPosition.latitude, data().defaultPosition.longitude);
    }

    /** The place closest to the point. */
    public static Place nearest(LatLonPoint point) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place place : data().places) {
            double d = distance(point, place.point());
            if (d < bestDistance) {
                bestDistance = d;
                best = place;
            }
        }
        return best;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** Runs the callback on the main looper. */
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
