/*
 * Stand-in for the AMap search SDK's InputtipsQuery (com.amap.api.services); see Inputtips.
 * Only the members the project calls are here.
 */
package com.amap.api.services.help;

public class InputtipsQuery {
    final String keyword;
    final String city;
    boolean cityLimit;

    /**
     * @param city city name, area code or adcode; "" for anywhere
     */
    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword == null ? "" : keyword;
        this.city = city == null ? "" : city;
    }

    /** true keeps only tips in the query's city; false puts them first. */
    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }
}
