/*
 * Stand-in for the AMap search SDK's AMapException (com.amap.api.services): only the result code
 * that the search stand-ins hand to their listeners when a search succeeds.
 */
package com.amap.api.services.core;

public class AMapException {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
