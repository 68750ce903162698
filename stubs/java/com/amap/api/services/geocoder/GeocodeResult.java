/*
 * Stand-in for the AMap search SDK's GeocodeResult (com.amap.api.services). The project only
 * names it in a listener method it leaves empty (forward geocoding is never asked for), so it has
 * no members.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
    GeocodeResult() {
    }
}
