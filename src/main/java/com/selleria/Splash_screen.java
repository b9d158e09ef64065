/*
 * Shows the app name on a splash screen, sets up ads, then opens the menu activity. When the ads
 * flag is "1" and a network is connected, a Volley GET fetches a JSON document, and its "Ads"
 * entries are copied into static fields shared with the rest of the app before the menu opens.
 * Without a network the menu opens at once, and with any other flag value it opens after a fixed
 * three-second delay. Every path ends in openMain, whether parsing succeeds, fails or the request
 * errors.
 */
package com.selleria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selleria.isConfig.isAdsConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash_screen extends Activity {

    private void openMain(){

        startActivity(new Intent(getBaseContext(), ActivityMenu.class));

        // Finishing the splash removes it from the back stack, so pressing back in the menu does
        // not return here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        TextView appname_txt=findViewById(R.id.appname);
        appname_txt.setText(BuildConfig.APPNAME);

        // This runs before the flag check, so ads are initialised on every path, including the
        // no-network and delayed ones.
        isAdsConfig.initAds(this);

        if(SettingsAlien.ON_OFF_ADS.equals("1")){
            if(checkConnectivity()){
                loadUrlData();
            }
            else{
                openMain();
            }
        }
        else{
            // A no-argument Handler is bound to the calling thread's looper, here the main thread,
            // so the runnable runs there about 3000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openMain();
                }
            }, 3000);
        }


    }

    // Loads the remote ad settings into SettingsAlien, then opens the menu
    private void loadUrlData() {

        StringRequest stringRequest = new StringRequest(Request.Method.GET, SettingsAlien.URL_DATA, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray ads_items_array = new JSONObject(response).getJSONArray("Ads");

                    // Every element writes the same static fields, so with several entries the
                    // last one wins; an empty array changes nothing and the menu still opens with
                    // the previous values.
                    for (int index=0; index<ads_items_array.length(); index++)
                    {
                        JSONObject object = ads_items_array.getJSONObject(index);

                        SettingsAlien.STATUS_APP = object.getString("status_app");
                        SettingsAlien.LINK_REDIRECT = object.getString("link_redirect");
                        SettingsAlien.SELECT_MAIN_ADS = object.getString("select_main_ads");
                        SettingsAlien.SELECT_BACKUP_ADS = object.getString("select_backup_ads");
                        SettingsAlien.MAIN_ADS_BANNER = object.getString("main_ads_banner");
                        SettingsAlien.ADMOB_BANNER_COLLAPSE = object.getString("admob_banner_collapse");
                        // getBoolean and getInt throw JSONException when the key is missing or the
                        // value cannot be converted.
                        SettingsAlien.ENABLE_BANNER_MAINACTIVITY = object.getBoolean("enable_banner_mainactivity");
                        SettingsAlien.NATIVE_BANNER_MAINACTIVITY = object.getBoolean("native_banner_mainactivity");
                        SettingsAlien.RINGTONE_SETTING = object.getBoolean("ringtone_setting");
                        SettingsAlien.MAIN_ADS_INTERTITIAL= object.getString("main_ads_intertitial");
                        SettingsAlien.MAIN_NATIVE_ADS_FOR_ADMOB_APPLOVIN = object.getString("main_native_ads_Admob_or_applovin");
                        SettingsAlien.BACKUP_ADS_BANNER = object.getString("backup_ads_banner");
                        SettingsAlien.BACKUP_ADS_INTERTITIAL = object.getString("backup_ads_intertitial");
                        SettingsAlien.BACKUP_NATIVE_ADS_FOR_ADMOB_APPLOVIN = object.getString("backup_native_ads_Admob_or_applovin");
                        SettingsAlien.INITIALIZE_MAIN_SDK = object.getString("initialize_sdk");
                        SettingsAlien.INITIALIZE_SDK_BACKUP_ADS = object.getString("initialize_sdk_backup_ads");
                        SettingsAlien.INTERVAL = object.getInt("interval_intertitial");

                        SettingsAlien.HIGH_PAYING_KEYWORD1 = object.getString("high_paying_keyword_1");
                        SettingsAlien.HIGH_PAYING_KEYWORD2 = object.getString("high_paying_keyword_2");
                        SettingsAlien.HIGH_PAYING_KEYWORD3 = object.getString("high_paying_keyword_3");
                        SettingsAlien.HIGH_PAYING_KEYWORD4 = object.getString("high_paying_keyword_4");
                        SettingsAlien.HIGH_PAYING_KEYWORD5 = object.getString("high_paying_keyword_5");
                    }

                    openMain();

                } catch (JSONException e) {
                    // A missing key or wrong type stops the loop midway; fields assigned before it
                    // keep their new values, the rest keep their old ones, and the menu still
                    // opens.
                    openMain();
                    Log.i("adslog", "onResponse: json excv "+e.getMessage());
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure falls back to the menu with whatever values the static
                // fields already hold.
                openMain();
                Log.i("adslog", "onErrorResponse: volley err "+error.getMessage());
                Toast.makeText(Splash_screen.this, "Error"+error.toString(), Toast.LENGTH_SHORT).show();

            }
        });

        // Volley delivers both listeners on the main thread, so openMain and the Toast run there.
        Volley.newRequestQueue(this).add(stringRequest);

    }
    private boolean checkConnectivity(){

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network; the short-circuit
        // check keeps isConnected from being called on null.
        return activeNetwork != null &&
                activeNetwork.isConnected() && activeNetwork.isAvailable();
    }
}
