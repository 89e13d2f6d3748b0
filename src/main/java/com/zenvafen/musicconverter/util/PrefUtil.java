/*
 * Keeps the app's free-conversion quota and first-use flag in shared preferences through Prefs,
 * and holds the AppConfig received as JSON. Setting the config copies its convert limit into
 * conversionLimit, which isFreeConversionAvailable and addConversionUseCount compare against the
 * stored count. addConversionUseCount stamps the time of the first conversion after a reset.
 * updateConversionUse later zeroes the count once 24 hours have passed since that stamp. An ads
 * counter lives only in memory.
 */
package com.zenvafen.musicconverter.util;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.zenvafen.helper.config.AppConfigManager;
import com.zenvafen.musicconverter.config.AppConfig;

import es.dmoral.prefs.Prefs;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Store here the strings used for
 * sharedpreferences keys.
 * Implements AppConfigManager interface to store valuable AppConfig
 * for app config
 */
public class PrefUtil implements AppConfigManager {

    /**
     * Null until one of the setAppConfig methods runs; isAppConfigReady and getApisKeys test for
     * that.
     */
    private AppConfig appConfig;

    /**
     * Retrieved Api keys
     */
    public static final String CLOUD_KEY = "CLOUD_API_KEY";
    public static final String ZAMZAR_KEY = "ZAMZAR_API_KEY";

    /**
     * Held in memory only, so it starts at zero for every new PrefUtil and is never saved.
     */
    private int adsCount;
    private static final String CONVERSION_COUNT_KEY = "CONVERSION_COUNT";
    private static final String LAST_USE_CONVERSION_KEY = "LAST_USE_CONVERSION";
    private static final String FIRST_USE_KEY = "FIRST_USE";
    /**
     * Stays 0 until an AppConfig is set, so until then isFreeConversionAvailable returns false for
     * any stored count.
     */
    private int conversionLimit;

    public PrefUtil(Context context) {
        // Seeds the count and the first-use flag only when absent, so values written in earlier
        // runs survive a new instance.
        if (!Prefs.with(context).contains(CONVERSION_COUNT_KEY)) {
            Prefs.with(context).writeInt(CONVERSION_COUNT_KEY, 0);
        }
        if(!Prefs.with(context).contains(FIRST_USE_KEY)){
            Prefs.with(context).writeBoolean(FIRST_USE_KEY, true);
        }
        adsCount = 0;
    }

    public void increaseAdsCount()
    {
        adsCount++;
    }

    public int getAdsCount()
    {
        return adsCount;
    }

    @Override
    public void setAppConfig(String json) {
        // Parses the JSON into AppConfig with Gson and goes through the object overload, so the
        // conversion limit is refreshed too.
        setAppConfig(new Gson().fromJson(json, AppConfig.class));
    }

    @Override
    public boolean useTalkaoTranslations() {
        return false;
    }

    @Override
    public boolean isAppConfigReady() {
        return this.appConfig != null? true:false;
    }

    @Override
    public Map<String, String> getApisKeys() {
        Map<String, String> keyFields = new HashMap<>();
        // Returns an empty map when there is no config or no keys block; callers look up values by
        // CLOUD_KEY and ZAMZAR_KEY.
        if(getAppConfig() != null && getAppConfig().getKeys() != null) {
            keyFields.put(CLOUD_KEY, getAppConfig().getKeys().getCloudConvertKey());
            keyFields.put(ZAMZAR_KEY, getAppConfig().getKeys().getZamzarKey());
        }
        return keyFields;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public void setConversionLimit()
    {
        // Requires an AppConfig to be set already; setAppConfig calls this right after assigning
        // the field.
        this.conversionLimit = getAppConfig().getConvertLimit();
        Log.i("TAG", String.valueOf(conversionLimit));
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
        setConversionLimit();
    }

    public boolean isFirstUse(Context context){
        // True from the constructor's default until disableFirstUse writes false.
        return Prefs.with(context).readBoolean(FIRST_USE_KEY);
    }

    public void disableFirstUse(Context context){
        Prefs.with(context).writeBoolean(FIRST_USE_KEY, false);
    }

    public boolean isFreeConversionAvailable(Context context) {
        int converted = Prefs.with(context).readInt(PrefUtil.CONVERSION_COUNT_KEY);
        // Example: with a limit of 3, stored counts 0 to 2 allow a conversion and 3 does not.
        return converted < conversionLimit;
    }

    public void reset(Context context) {
        resetConversionUse(context);
    }

    public int getConversionUseCount(Context context) {
        return Prefs.with(context).readInt(PrefUtil.CONVERSION_COUNT_KEY);
    }

    public void updateConversionUse(Context context){
        Prefs prefs = Prefs.with(context);
        if(prefs.contains(LAST_USE_CONVERSION_KEY)){
            // The current-time default is not reached here, because the key was just checked to
            // exist.
            long lastDateInMillis = Prefs.with(context).readLong(LAST_USE_CONVERSION_KEY, new DateTime().getMillis());
            DateTimeFormatter formatter = DateTimeFormat.forPattern("MM/dd/yyyy HH:mm:ss");
            DateTime lastDt = new DateTime(lastDateInMillis);

            Log.d("lastDt", ""+lastDt.getMillis());
            Log.d("lastDt", lastDt.toString(formatter));

            DateTime currentDt = new DateTime();
            Log.d("currentDt", currentDt.toString(formatter));

            //Get difference
            int days = Days.daysBetween(lastDt, currentDt).getDays();
            // Only whole hours decide the reset; the day count is just logged. Example: last use
            // at 10:00 and now 09:59 the next day gives 23 hours and no reset, while 10:00 gives
            // 24 and resets the count.
            int hours = Hours.hoursBetween(lastDt, currentDt).getHours();
            Log.d("difference", "days: "+days+", hours: "+hours);

            if (hours >= 24){
                resetConversionUse(context);
            }
        }else{
            Log.d(PrefUtil.class.getSimpleName(), "Don't update conversion");
        }
    }

    public void setLastUseConversion(Context context){
        DateTime currentDt = new DateTime();
        DateTimeFormatter formatter = DateTimeFormat.forPattern("MM/dd/yyyy HH:mm:ss");
        String formattedDateTime = currentDt.toString(formatter);

        Log.d(PrefUtil.class.getSimpleName(), "update conversion: "+formattedDateTime);
        // Stores epoch milliseconds; the formatted string is only for the log.
        Prefs.with(context).writeLong(LAST_USE_CONVERSION_KEY, currentDt.getMillis());
    }

    public void resetConversionUse(Context context) {
        Prefs.with(context).writeInt(PrefUtil.CONVERSION_COUNT_KEY, 0);
        Log.d(PrefUtil.class.getSimpleName(), "Reset conversion use");
    }

    // don't overflow
    public void addConversionUseCount(Context context) {
        // Clamps at conversionLimit: with a limit of 3 and a stored 3, next becomes 4 and is cut
        // back to 3, so the count never passes the limit.
        int max = conversionLimit;
        int previous = getConversionUseCount(context);
        int next = previous + 1;
        if (next > max) next = max;

        // Only the step from 0 to 1 records a timestamp, so the 24-hour window in
        // updateConversionUse starts at the first conversion after a reset.
        if(next == 1){
            setLastUseConversion(context);
        }

        Prefs.with(context).writeInt(PrefUtil.CONVERSION_COUNT_KEY, next);
        Log.d(PrefUtil.class.getSimpleName(), "conversion use count: "+next);
    }
}
