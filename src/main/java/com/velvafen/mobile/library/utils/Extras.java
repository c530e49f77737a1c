/*
 * Shared string keys for intent extras and bundles, so sender and receiver agree on the names used
 * for config, addresses, shop id, force update, coordinates and location details.
 */
package com.velvafen.mobile.library.utils;

public class Extras {

    public static final String CONFIG = "config";
    public static final String ADDRESS = "address";
    public static final String RECEIVER_ADDRESS = "receiver_address";
    public static final String SDCARD_ID = "sdcard_id";
    public static final String PHOTO_TAKER = "photo_taker";
    public static final String FORCE_UPDATE = "force_update";

    public static final String SHOPID = "shop_id";

    /**
     * LAT/LNG and EXTRA_LAT/EXTRA_LNG have different string values, so a value put under one pair
     * is not found under the other.
     */
    public static final String LAT = "lat";
    public static final String LNG = "lng";

    /**
     * LOCATION
     */
    public static final String EXTRA_LAT = "extra_lat";
    public static final String EXTRA_LNG = "extra_lng";
    public static final String EXTRA_CITY_NAME = "extra_city_name";
    public static final String EXTRA_ADCODE = "extra_adcode";

    public static final String EXTRA_DISTRICT_NAME = "extra_district_name";
    public static final String EXTRA_CITY_CODE = "extra_city_code";
    public static final String EXTRA_CITY_ID = "extra_city_id";
    public static final String EXTRA_LOCATION_ADDR = "extra_location_addr";
    public static final String EXTRA_STREET_NAME = "extra_street_name";
    public static final String EXTRA_STREET_NUM = "extra_street_num";
    public static final String EXTRA_LOCATION_PROVIDER = "extra_location_provider";
    public static final String EXTRA_LOCATE_TIME = "extra_locate_time";
    public static final String EXTRA_ACCURACY = "extra_accuracy";

}
