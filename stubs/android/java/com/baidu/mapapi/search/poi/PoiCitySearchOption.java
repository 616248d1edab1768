// Stand-in for the Baidu search SDK (not served; a map service): a reverse geocode answers one place at the asked point (the location stand-in's setting names it); POI searches answer empty. Called members only, written from the callers.
package com.baidu.mapapi.search.poi;

/** A keyword search within a city. */
public class PoiCitySearchOption {

    private String keyword;
    private String city;
    private int pageCapacity = 10;

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption pageCapacity(int pageCapacity) {
        this.pageCapacity = pageCapacity;
        return this;
    }

    public String getKeyword() {
        return keyword;
    }
}
