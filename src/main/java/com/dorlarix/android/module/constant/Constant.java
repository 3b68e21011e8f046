/*
 * Shared string and number constants: key names for stored values and saved state, fragment tags,
 * address-level indices, storage names, and location timing values. The class holds no state and
 * has no methods, so other code uses these values by name and the same text is used for each write
 * and its later read.
 */
package com.dorlarix.android.module.constant;

public final class Constant {
    /**
     * If a key string is changed after values were saved under it, reads under the new text no
     * longer find the old value.
     */
    public static final String USERINFO_SAVEINSTANCE = "config";
    public static final String HASH = "hashCode";
    public static final String USERINFO = "userInfo";
    public static final String SHARED_PREF_NAME = "dorlaRixPref";
    public static final String ISLOGIN = "isLogin";
    public static final String USERPROFILE = "userProfile";
    public static final String VALIDATIONLIMIT = "validationLimit";
    public static final String CALLCENTERNUMBER = "callCenterNumber";

    public static final String SMS_CODE ="code";
    public static final String PHONETEXT ="phoneText";
    public static final String SPLASHFRAGMENT_TAG="SplashFragment";
    public static final String PHONEENTRYFRAGMENT_TAG="PhoneNumberFragment";
    public static final String SMSCODEFRAGMENT_TAG="SmsCodeFragment";
    public static final String HOMEFRAGMENT_TAG="HomeFragment";
    public static final String PROFILEFRAGMENT_TAG="Profile";


    public static final String API_KEY="YOUR_API_KEY";
    public static final String APPID="YOUR_APP_ID";

    public static final String PHONEENTRY_TAG = "PhoneEntryPresenter";

    public static final String CHANNEL_ID = "10";

    public static final String SASURL = "azureSasUrl";
    public static final String BARCODECOORDINTAION = "barcodeCoordinate";
    public static final String TYPE="type";

    public static final String MOBILE_NUMBER="mobile";



    /**
     * There is one storage name for each address level, in the same order as the 0, 1, 2 indices
     * below.
     */
    public static final String PROVINCE_STORAGE_NAME="province_pref";

    public static final String TOWN_STORAGE_NAME="town_pref";

    public static final String STREET_STORAGE_NAME="street_pref";



    /**
     * 0, 1 and 2 follow the declaration order of ChooseAddressType. Each one equals the ordinal()
     * of ChooseAddressType.PROVINCE, TOWM and STREET, in that order.
     */
    public static final int PROVINCE = 0;
    public static final int TOWN = 1;
    public static final int STREET = 2;
    /**
     * FASTEST_LOCATION_INTERVAL is one fifth of LOCATION_INTERVAL (2000 against 10000).
     */
    public static final long LOCATION_INTERVAL = 10000;
    public static final long FASTEST_LOCATION_INTERVAL = 2000;
    public static final String KEY_LOCATION_UPDATES_RESULT ="location-update-result" ;
    public static final String KEY_LOCATION_UPDATES_REQUESTED ="location-updates-requested" ;
    public static final int REGULARPHONESLENGTH =15;

    public static final int DELAY_1000_MS = 1000;

    public static final String DYNAMICBASEURL = "dynamicBaseUrl";
    public static final String DYNAMICBASEURL_PREF ="dynamicBaseUrlPref" ;




}
