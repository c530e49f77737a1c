/*
 * Reads the connected network's name and access point address, and runs an asynchronous scan whose
 * results reach a listener as WifiResult objects. scanWifis registers a BroadcastWifiReceiver for
 * scan-result and wifi-state broadcasts and starts a scan when CHANGE_WIFI_STATE is granted. It
 * also posts a fallback that calls the receiver directly after 8000 ms. Whichever comes first, a
 * real broadcast or the fallback, unregisters the receiver and notifies the listener; the later
 * one returns early on the unRes flag.
 */
package com.pelbeza.commons.tools;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class WifiUtil {
    /**
     * Checks the grant through PackageManager for this app's own package name.
     */
    private static boolean checkPermission(String permission, Context context) {
        return context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    public static String getWifiName(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        // Returns the SSID as WifiInfo reports it, or null when there is no connection info.
        return info != null ? info.getSSID() : null;
    }

    public static String getWifiMacAddr(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        // The BSSID is the access point's hardware address; it is logged through DevUtil before
        // being returned.
        String s = info.getBSSID();
        DevUtil.d("zqt", s);
        return s;
    }

    public static boolean scanWifis(final Context context, final OnAfterScanListener listener) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        final BroadcastWifiReceiver myBroadCast = new BroadcastWifiReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        context.registerReceiver(myBroadCast, filter);
        if (checkPermission(Manifest.permission.CHANGE_WIFI_STATE, context)) {
            wifiManager.startScan();
        }
        // Deliver whatever results exist if no broadcast arrives in time
        Container.getHandler().postDelayed(new Runnable() {
               @Override
               public void run() {
                   new Handler();
                   try {
                       myBroadCast.onReceive(context, new Intent());
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
               }
           }

                , 8000);
        // Returns true whether or not the scan was started; the listener is still called by the
        // fallback.
        return true;
    }

    public interface OnAfterScanListener {
        void onAfterScan(List<WifiResult> wifiResultList);
    }

    /**
     * 监听wifi搜索结果的广播
     */
    public static class BroadcastWifiReceiver extends BroadcastReceiver {
        /**
         * Set once the receiver is unregistered, so the second of the broadcast and the fallback,
         * and any later broadcast, does nothing; unregistering twice would throw.
         */
        private boolean unRes = false;
        private OnAfterScanListener scanListener;

        public BroadcastWifiReceiver(OnAfterScanListener scanListener) {
            this.scanListener = scanListener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The last wifi-state broadcast is sticky and arrives at once on registration; it says
            // nothing about the requested scan.
            if (isInitialStickyBroadcast()) return;
            if (unRes) return;
            // Unregistering happens before the listener check, so even with no listener the
            // receiver stops after its first non-sticky delivery.
            context.unregisterReceiver(this);
            unRes = true;
            if (scanListener == null) return;
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            List< ScanResult > results = null;

            // Without ACCESS_WIFI_STATE, or if getScanResults throws, results stay null and the
            // listener receives null rather than an empty list.
            if (checkPermission(Manifest.permission.ACCESS_WIFI_STATE, context)) {
                try {
                    results = wifiManager.getScanResults();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            List< WifiResult > wifiResults = null;
            if (results != null) {
                wifiResults = new ArrayList<>();
                // Each ScanResult is copied into a WifiResult with its SSID, BSSID and signal
                // level in dBm.
                for (ScanResult scanResult : results) {
                    WifiResult wifi = new WifiResult();
                    wifi.setName(scanResult.SSID);
                    wifi.setMacAddr(scanResult.BSSID);
                    wifi.setLevel(scanResult.level);
                    wifiResults.add(wifi);
                }
            }
            scanListener.onAfterScan(wifiResults);
        }
    }

    public static class WifiResult {
        private String name;
        private int level;
        private String macAddr;

        public int getLevel() {
            return level;
        }

        public String getMacAddr() {
            return macAddr;
        }

        public String getName() {
            return name;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setMacAddr(String macAddr) {
            this.macAddr = macAddr;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            // Serialises the result as one JSON object with the keys name, macAddr and level.
            JSONObject json = new JSONObject();
            json.put("name", name);
            json.put("macAddr", macAddr);
            json.put("level", level);
            return json.toJSONString();
        }
    }
}
