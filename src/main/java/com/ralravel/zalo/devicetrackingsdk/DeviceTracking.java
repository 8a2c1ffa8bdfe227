package com.ralravel.zalo.devicetrackingsdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.ralravel.zalo.zalosdk.core.helper.Utils;
import com.ralravel.zalo.zalosdk.core.http.HttpClientRequest;
import com.ralravel.zalo.zalosdk.core.http.HttpClientRequest.Type;
import com.ralravel.zalo.zalosdk.core.log.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that gathers device and app details, keeps the server-issued IDs in
 * BaseAppInfoStorage, and runs every ID request on one HandlerThread. Because requests go through
 * handleMessage one at a time, they never overlap each other.
 */
public class DeviceTracking implements Handler.Callback {
    public HandlerThread thread;
    public Handler handler;
    /**
     * Message codes for handleMessage. ACT_LOAD runs once after init and again after
     * generateSDKID; the others each start one blocking network request.
     */
    private static final int ACT_LOAD = 0x00004000;
    private static final int ACT_GEN = 0x00004001;
    private static final int ACT_GEN_SDK_ID = 0x00004002;
    private static final int ACT_GEN_DEVICE_ID_4ADS = 0x00004003;


    /**
     * Receives the generated id, or null when there is no storage or no stored device id yet.
     * After a successful call the listener is removed from its list, so it is called at most
     * once per registration.
     */
    public interface GetInfoListener {
        void onGetDeviceIdComplete(String deviceId);
    }

    public interface DataListener {
        void onAppendText(String text);

        void onResetText();
    }

    public interface OnGetAdsID {
        void onResult(String result);
    }

    public static final boolean TEST_PRELOAD_FILE = false;
    public final static String TEST_PRELOAD_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/test";

    public static final boolean USE_PRELOAD = true;

    private Context context;
    public List<GetInfoListener> infoListeners;
    public List<GetInfoListener> infoListeners4Ads;
    private BaseAppInfoStorage storage;
    private static DeviceTracking baseAppInfoInstance;
    public AppTracker tracker;
    private boolean isGeneratingDeviceId;
    private boolean isGeneratingSDKId;
    private boolean isGeneratingDeviceId4Ads;
    private static boolean isInitialized = false;
    private boolean isSubmitingOauthStat;

    public String appID;
    private String pkg;
    private String pl;
    private String osv;
    private String an;
    private String av;
    private String dId;
    private String aId;
    private String ser;
    private String mod;
    private String ss;
    private String mac;
    private String conn;
    private String mno;
    private String ap;
    private String lat;
    private String lng;
    private String preload;
    private String adId;
    private String ins_pkg;
    private String ins_dte;
    private String fst_ins_dte;
    private String lst_ins_dte;
    private String fst_run_dte;
    private String ref;
    private String avc;
    private String was_ins;
    private JSONArray preloadJSonFailed;

    private DeviceTracking() {
    }

    /**
     * The getters start generation as a side effect when the cached id is missing or expired. The
     * ads id request is skipped until a device id is stored.
     */
    private void loadDeviceId() {
        getDeviceId();
        getDeviceId4Ads();
    }

    /**
     * Runs on the loader thread before ACT_LOAD is posted, so the handler sees stored ids and
     * filled-in device fields.
     */
    private void pre_initLoad() {
        if (storage == null)
            return;
        storage.loadDeviceId();
        storage.loadDeviceId4Ads();
        prepareDeviceInfo();
    }

    /**
     * Fills the fields in order. Any exception stops the rest, so later fields (location, dId,
     * mno) stay null. JSONObject.put drops keys whose value is null, so those fields are then
     * missing from the payloads.
     */
    @SuppressLint("MissingPermission")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void prepareDeviceInfo() {

        try {
            String packageName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            pkg = packageName;
            pl = "android";
            osv = android.os.Build.VERSION.RELEASE;
            an = URLEncoder.encode(String.valueOf(ai.loadLabel(pm)), "UTF-8");
            av = pi.versionName;
            // Stays "unknow" unless Constant.ENABLE_IMEI is set.
            String android_id = "unknow";
            if (Constant.ENABLE_IMEI)
                android_id = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);

            aId = android_id;
            ser = android.os.Build.SERIAL;
            mod = android.os.Build.MODEL;
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // For example, "1080x1920" for width 1080 and height 1920.
            ss = size.x + "x" + size.y;

            mac = Utils.getWLANMACAddress(context);
            conn = Utils.getConnectionType(context);

            // set advertiser id
            adId = Utils.getAdvertiseID(context);
            Log.i("debuglog", "DeviceTracking.java see adId: " + adId);
            // Cached under "adsid"/"adsidstr". getAdsID and prepareTrackingData read it from here
            // before looking it up again.
            SharedPreferences sharePref = context.getSharedPreferences("adsid", Context.MODE_PRIVATE);
            Editor edit = sharePref.edit();
            edit.putString("adsidstr", adId);
            edit.commit();
            ins_pkg = pm.getInstallerPackageName(context.getPackageName());
            ins_dte = String.valueOf(pi.firstInstallTime);
            fst_ins_dte = String.valueOf(pi.firstInstallTime);
            lst_ins_dte = String.valueOf(pi.lastUpdateTime);
            avc = String.valueOf(pi.versionCode);
            was_ins = String.valueOf(storage.ispreInstalled());

            // Accumulates every requested permission followed by ";", e.g.
            // "android.permission.INTERNET;android.permission.CAMERA;".
            ap = "";
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            for (int i = 0; i < pInfo.requestedPermissions.length; i++) {
                ap = ap + pInfo.requestedPermissions[i] + ";";

                if (pInfo.requestedPermissions[i]
                        .equalsIgnoreCase("android.permission.ACCESS_FINE_LOCATION")
                        || pInfo.requestedPermissions[i]
                        .equalsIgnoreCase("android.permission.ACCESS_COARSE_LOCATION")) {
                    // Location is read only if the app declares a location permission. This catch
                    // keeps the loop going when the permission is declared but the lookup throws.
                    try {
                        LocationManager locationManager = (LocationManager) context
                                .getSystemService(Context.LOCATION_SERVICE);
                        if (locationManager != null) {
                            // Only the network provider's last known fix is used. lat/lng keep
                            // their previous values when it is null.
                            Location l = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            if (l != null) {
                                lat = String.valueOf(l.getLatitude());
                                lng = String.valueOf(l.getLongitude());
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }

            // set device_id
            if (ZPermissionManager.isPermissionGranted(context, Manifest.permission.READ_PHONE_STATE)) {
                // Without READ_PHONE_STATE, dId falls back to adId and mno to "unknown".
                TelephonyManager mTelephony = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                dId = mTelephony.getDeviceId();
                mno = mTelephony.getSimOperator();
            } else {
                dId = adId;
                mno = "unknown";
            }
            // Once this is reached, dId is never null or empty.
            if (TextUtils.isEmpty(dId)) {
                dId = "unknown";
            }
        } catch (Exception e) {
            Log.e(e);
        }
    }

    /**
     * Valid only after init, with storage present, a non-empty id and an expiry still in the
     * future. The expiry is an absolute epoch-millis value, so storing -1 forces regeneration.
     */
    private boolean isDeviceId4AdsValid() {
        if (!isInitialized)
            return false;
        if (storage == null) {
            Log.i("debuglog", "storage is NULL");
            return false;
        }
        String deviceId4Ads = storage.getDeviceId4Ads();
        return System.currentTimeMillis() < storage.getDeviceId4AdsExpiredTime() && !deviceId4Ads.equals("");
    }

    private boolean isDeviceIdValid() {
        if (!isInitialized)
            return false;
        if (storage == null)
            return false;
        String deviceId = storage.getDeviceId();
        return System.currentTimeMillis() < storage.getDeviceIdExpiredTime() && !deviceId.equals("");
    }

    /**
     * Returns "" when the pid is not listed or on any exception. Used only as a suffix of the
     * handler thread name.
     */
    public static String getCurrentProcessName(Context context) {
        try {
            int pid = Process.myPid();
            ActivityManager mgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo procInfo : mgr.getRunningAppProcesses()) {
                if (procInfo.pid == pid) {
                    return procInfo.processName;
                }
            }
            return "";
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Lazily creates the single shared instance.
     */
    public static DeviceTracking getInstance() {
        if (baseAppInfoInstance == null) {
            baseAppInfoInstance = new DeviceTracking();
        }
        return baseAppInfoInstance;
    }


    /**
     * Only the first call takes effect. isInitialized is static and set before the loader thread
     * runs, so getters may post requests while fields are still being filled.
     */
    public void initDeviceTracking(final Context context, BaseAppInfoStorage storage, String zaloAppID) {
        if (isInitialized) {
            Log.i("debuglog", "DeviceTracking already initialize -- return");
            return;
        }

        Log.i("debuglog", "DeviceTracking is not initialize -- start init");

        this.storage = storage;
        this.context = context;
        this.appID = zaloAppID;
        infoListeners = Collections.synchronizedList(new ArrayList<GetInfoListener>());
        infoListeners4Ads = Collections.synchronizedList(new ArrayList<GetInfoListener>());
        isInitialized = true;

        // wait load config and prepare Tracking
        Thread loadConfig = new Thread(new Runnable() {
            @Override
            public void run() {
                fst_run_dte = String.valueOf(System.currentTimeMillis());
                preloadJSonFailed = new JSONArray();
                pre_initLoad();
                // Posted last so ACT_LOAD runs after pre_initLoad has finished.
                sendMessage(ACT_LOAD);
            }
        });

        loadConfig.start();
    }



    /**
     * A cached id is returned synchronously on the caller's thread. Otherwise it is looked up on a
     * new thread, and the callback runs there. With a null callback nothing is looked up, and the
     * fresh value is not cached here.
     */
    public void getAdsID(final OnGetAdsID callback) {
        SharedPreferences sharePref = context.getSharedPreferences("adsid", Context.MODE_PRIVATE);
        String adId = sharePref.getString("adsidstr", null);
        if (!TextUtils.isEmpty(adId)) {
            Log.i("debuglog", "getAdsID: adId: " + adId);
            if (callback != null)
                callback.onResult(adId);
        } else {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        String adId = Utils.getAdvertiseID(context);
                        Log.i("debuglog", "11111 adId: " + adId);
                        callback.onResult(adId);
                    }
                }
            });
            thread.start();
        }
    }


    /**
     * Returns an empty object when storage is null. getDeviceId here may post ACT_GEN if the id is
     * expired. Null ids are sent as "".
     */
    public JSONObject prepareTrackingData4Ads() {
        JSONObject data = new JSONObject();
        if (storage == null) {
            Log.i("debuglog", "storage is NULL prepareTrackingData4Ads");
            return data;
        }
        try {
            data.put("ad_id", adId);
            data.put("android_id", aId);
            data.put("self_id", storage.getSelfId());
            data.put("device_id", dId);
            String deviceId = getDeviceId();
            data.put("centralize_id", deviceId == null ? "" : deviceId);
            String sdkId = getSDKId();
            data.put("sdk_id", sdkId == null ? "" : sdkId);
            data.put("mac", mac);
            data.put("ss", ss);
            data.put("osv", osv);
            data.put("sdkv", storage.getSDKVersion());
            data.put("brd", Build.BRAND);
            data.put("dev", Build.DEVICE);
            data.put("prd", Build.PRODUCT);
            data.put("adk_ver", Build.VERSION.SDK_INT);
            data.put("mod", Build.MODEL);
            data.put("mnft", Build.MANUFACTURER);
            data.put("ser", Build.SERIAL);
            data.put("dev_type", Build.TYPE);
            data.put("dpi", context.getResources().getDisplayMetrics().density);
            data.put("pkg", pkg);
            data.put("av", av);
            data.put("avc", avc);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Tries the three paths in order, and the first readable "key:value" file wins. If all fail,
     * preload becomes "" and the collected failure records are saved, so prepareTrackingData can
     * send them as preloadFailed.
     */
    private void handlePreloadFromFile() {
        // check preload from file
        boolean check = loadPreloadWithFile("/data/etc/appchannel/zalo_appchannel.in");
        if (!check) {
            check = loadPreloadWithFile("/data/etc/appchannel");
            if (!check) {
                check = loadPreloadWithFile("/system/etc/zalo_appchannel.in");
                if (!check) {
                    preload = "";
                    Utils.saveExceptionFilePreload(context, preloadJSonFailed);
                }
            }
        }
    }

    /**
     * Normally runs on the handler thread through ACT_GEN. The flag is cleared at the end on every
     * path because all exceptions are caught. Preload saved in preferences takes priority over the
     * files.
     */
    public void generateDeviceId() {
        Log.i("debuglog", "GENERATE DEVICE ID-----00000000000---");

        isGeneratingDeviceId = true;
        try {

            try {
                if (context != null && Utils.existsPreload(context)) {
                    preload = Utils.getSavedPreloadValue(context);
                    Log.i("debuglog", "DeviceTracking.java -- exist preload in sharepreference (SKIP read file): "
                            + preload);
                } else {
                    handlePreloadFromFile();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            JSONObject deviceData = prepareDeviceIdData();
            JSONObject trackingData = prepareTrackingData();
            Date currentDate = new Date();

            String pl = "android";
            String appId = appID;
            String oauthCode = storage.getOAuthCode();
            String device = deviceData.toString();
            String data = trackingData.toString();
            String ts = currentDate.getTime() + "";
            String sdkId = getSDKId();
            if (sdkId == null) {
                sdkId = "";
            }

            // key and value must stay index-aligned, and each signed value must equal the
            // parameter sent below, or the signature will not match.
            String[] key = {
                    "pl", "appId", "oauthCode", "device", "data", "ts", "sdkId"
            };

            String[] value = {
                    pl, appId, oauthCode, device, data, ts, sdkId
            };

            // "sig" itself is not part of the signed pairs.
            String signature = Utils.getSignature("https://tracking.example", "/id/mobile/android", key,
                    value, "YOUR_SIGNATURE_SECRET");
            Log.v("sigdebug", "sig: " + signature);
            HttpClientRequest httpClientRequest = new HttpClientRequest(Type.POST,
                    "https://tracking.example/id/mobile/android");
            httpClientRequest.addParams("pl", pl);
            httpClientRequest.addParams("appId", appId);
            httpClientRequest.addParams("oauthCode", oauthCode);
            httpClientRequest.addParams("device", device);
            httpClientRequest.addParams("data", data);
            httpClientRequest.addParams("ts", ts);
            httpClientRequest.addParams("sig", signature);
            httpClientRequest.addParams("sdkId", sdkId);

            Log.i("pl: " + pl);
            Log.i("appId: " + appId);
            // The oauth code is masked in logs; only whether it is empty shows.
            Log.i("oauthCode: " + (TextUtils.isEmpty(oauthCode) ? "" : "<hidden>"));
            Log.i("device: " + device);
            Log.i("data: " + data);
            Log.i("ts: " + ts);
            Log.i("sig: " + signature);
            Log.i("sdkId: " + sdkId);

            JSONObject resp = httpClientRequest.getJSON();

            if (resp != null) {
                // A missing "error" or "data" throws JSONException, which the outer catch handles,
                // so nothing is stored.
                int error = resp.getInt("error");
                if (error == 0) {
                    JSONObject resultData = resp.getJSONObject("data");
                    String deviceId = resultData.optString("deviceId");
                    // expiredTime from the server is relative. For example, 86400000 stored at
                    // now=1000 gives an expiry of 86401000, one day later.
                    long expiredTime = resultData.optLong("expiredTime") + System.currentTimeMillis();
                    storage.setDeviceId(deviceId, expiredTime);

                    // Null entries are never removed. Every non-null listener gets this id and is
                    // dropped.
                    if (infoListeners != null) synchronized (infoListeners) {
                        Iterator<GetInfoListener> iterator = infoListeners.iterator();
                        while (iterator.hasNext()) {
                            GetInfoListener infoListener = iterator.next();
                            if (infoListener != null) {
                                infoListener.onGetDeviceIdComplete(deviceId);
                                iterator.remove();
                            }
                        }
                    }
                    // A device id is stored now, so the ads id request passes its empty-device-id
                    // guard.
                    this.getDeviceId4Ads();
                }
            }
        } catch (Exception e) {
            Log.e(e);
        }
        isGeneratingDeviceId = false;
    }

    /**
     * Clears the SDK id and key, then reposts ACT_LOAD. The handler sees them empty and calls
     * generateSDKId. ACT_LOAD also creates a new AppTracker.
     */
    public void generateSDKID() {
        if (storage == null)
            return;
        storage.setSDKId("", "");
        sendMessage(ACT_LOAD);
    }

    public String getGuestDeviceId() {
        if (storage == null) {
            Log.i("debuglog", "storage is NULL getGuestDeviceId");
            return null;
        }
        return storage.getGuestDeviceId();
    }

    public int getIsGuestCertificated() {
        if (storage == null) {
            Log.i("debuglog", "storage is NULL getIsGuestCertificated");
            return 0;
        }
        return storage.getIsGuestCertificated();

    }

    public String getLoginChannel() {
        if (storage == null) {
            Log.i("debuglog", "storage is NULL getLoginChannel");
            return null;
        }
        return storage.getLoginChannel();

    }

    /**
     * Returns null while no key is stored and posts at most one ACT_GEN_SDK_ID. generateSDKId
     * clears the flag when it finishes.
     */
    public String getPrivateKey() {
        if (storage == null) {
            return null;
        }
        String privateKey = storage.getPrivateKey();
        if (!TextUtils.isEmpty(privateKey)) {
            return privateKey;
        } else {
            if (!isGeneratingSDKId) {
                isGeneratingSDKId = true;
                sendMessage(ACT_GEN_SDK_ID);
            }
            return null;
        }
    }

    public String getSDKId() {
        if (storage == null) {
            return null;
        }
        return storage.getSDKId();
    }

    public int getIsProtected() {
        if (storage == null) {
            Log.i("debuglog", "storage is NULL getIsProtected");
            return 0;
        }
        return storage.getIsProtected();
    }

    public String getAppUser() {
        if (storage == null) {
            Log.i("debuglog", "storage is NULL getAppUser");
            return null;
        }
        return storage.getAppUser();
    }

    public String getDistributionSource() {
        if (storage == null) {
            Log.i("debuglog", "storage is NULL getDistributionSource");
            return null;
        }
        return storage.getDistributionSource();
    }

    /**
     * Does nothing when all four values equal the stored ones; the stored getters must not return
     * null. A call made while a previous submit is in flight is dropped, not queued. Values are
     * stored before the request and restored if it fails, so a failed request can be repeated. The
     * callback runs on the worker thread and is not called when the request throws.
     */
    public void submitAppUserData(final String appUser,
                                  final String loginChannel,
                                  final String distributionSource,
                                  final String appUTMSource,
                                  final AppUserDataCallback callback) {

        if (storage == null) {
            Log.i("debuglog", "storage is NULL");
            return;
        }
        if (storage.getAppUser().equals(appUser) && storage.getLoginChannel().equals(loginChannel) &&
                storage.getDistributionSource().equals(distributionSource) && storage.getAppUTMSource().equals(appUTMSource)) {
            return;
        }

        if (isSubmitingOauthStat) {
            return;
        }

        isSubmitingOauthStat = true;
        final String oldDistributionSource = storage.getDistributionSource();
        final String oldLoginChannel = storage.getLoginChannel();
        final String oldAppUser = storage.getAppUser();
        final String oldAppUTMSource = storage.getAppUTMSource();
        storage.setDistributionSource(distributionSource);
        storage.setLoginChannel(loginChannel);
        storage.setAppUser(appUser);
        storage.setAppUTMSource(appUTMSource);

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpClientRequest httpClientRequest = new HttpClientRequest(Type.POST,
                            "https://tracking.example/oauth/mobile/android");
                    httpClientRequest.addParams("appId", appID);
                    httpClientRequest.addParams("pl", "android");
                    httpClientRequest.addParams("oauthCode", storage.getOAuthCode());

                    String deviceId = getDeviceId();
                    if (!TextUtils.isEmpty(deviceId)) {
                        httpClientRequest.addParams("zdId", deviceId);
                    }

                    String sdkId = getSDKId();
                    if (!TextUtils.isEmpty(sdkId)) {
                        httpClientRequest.addParams("sdkId", sdkId);
                    }

                    httpClientRequest.addParams("appUser", appUser);
                    httpClientRequest.addParams("distrSrc", distributionSource);
                    httpClientRequest.addParams("loginChannel", loginChannel);
                    httpClientRequest.addParams("utmSrc", appUTMSource);

                    JSONObject json = httpClientRequest.getJSON();
                    Log.d(json.toString());
                    int error = json.getInt("error");
                    String errorMsg = json.getString("errorMsg");

                    if (callback != null) {
                        callback.onResult(error, errorMsg);
                    }
                } catch (Exception e) {
                    Log.e(e);
                    storage.setDistributionSource(oldDistributionSource);
                    storage.setLoginChannel(oldLoginChannel);
                    storage.setAppUser(oldAppUser);
                    storage.setAppUTMSource(oldAppUTMSource);
                } finally {
                    isSubmitingOauthStat = false;
                }
            }

        });
        thread.start();
    }

    /**
     * Reads the whole file and joins the lines without separators. Content must contain exactly
     * one ":", e.g. "preload:abc" gives "abc". Returns true only after the value is saved to
     * preferences. Every failed attempt appends one record to preloadJSonFailed.
     */
    private boolean loadPreloadWithFile(String path) {
        JSONObject failedObject = new JSONObject();
        try {
            failedObject.put("fileName", path);
        } catch (Exception e) {
        }

        try {
            Log.i("debuglog", "BaseAppinfo.java-preload- PreloadPath: " + path);
            File file = new File(path);
            if (file.exists()) {
                FileInputStream inputStream = new FileInputStream(file);
                InputStreamReader isReader = new InputStreamReader(inputStream);
                BufferedReader bufReader = new BufferedReader(isReader);
                StringBuilder builder = new StringBuilder(256);
                String line = bufReader.readLine();
                while (line != null) {
                    builder.append(line);
                    line = bufReader.readLine();
                }
                inputStream.close();
                line = builder.toString();

                if (!TextUtils.isEmpty(line)) {
                    String targetStr = ":";
                    line = line.trim();
                    String[] values = null;
                    if (line.contains(targetStr)) {
                        values = line.split(targetStr);
                        // With more than one ":", the split does not give 2 parts. The failure
                        // record then holds only fileName.
                        if (values != null && values.length == 2) {
                            String key = values[0].trim();
                            String value = values[1].trim();
                            preload = value;
                            // save preload to sharepreference
                            Utils.savePreloadValue(context, preload);
                            Log.i("debuglog", "generate deviceId preload: " + preload);
                            return true;
                        }
                    } else {
                        failedObject.put("err", "File content wrong format. Content text is: preload:value");
                    }
                } else {
                    Log.i("debuglog", "preload no value");
                    failedObject.put("err", "File content is empty");
                }
            } else {
                Log.i("debuglog", "BaseAppinfo.java----preload---file not exist!");
                failedObject.put("err", "File is not exists");
                // Records and returns here, so the missing-file case is not appended twice.
                preloadJSonFailed.put(failedObject);
                return false;
            }
        } catch (FileNotFoundException e) {
            Log.i("debuglog", "preload FileNotFoundException");
            try {
                failedObject.put("err", "FileNotFoundException " + e.getMessage());
            } catch (Exception e2) {
            }
        } catch (Exception e) {
            Log.i("debuglog", "preload Exception: " + e.getMessage());
            try {
                failedObject.put("err", "Exception when read file: " + e.getMessage());
            } catch (Exception e2) {
            }
        }
        preloadJSonFailed.put(failedObject);
        return false;
    }

    /**
     * Reads the app's manifest meta-data. Returns "unknown" when the key is absent, and "" when
     * there is no meta-data bundle or the lookup throws.
     */
    private String loadPreloadConfig(Context context) {
        String preload = "";
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle aBundle = ai.metaData;

            if (aBundle.containsKey("com.zalo.sdk.preloadChannel")) {
                preload = (String) aBundle.get("com.zalo.sdk.preloadChannel");
            } else {
                preload = "unknown";
            }

        } catch (Exception e) {
            e.printStackTrace();
            preload = "";
        }
        Log.i("debuglog", "baseappinfo: preload preloadChannel: " + preload);

        return preload;
    }

    /**
     * Prepare data to identify device - To generate device id from ZDK
     */
    public JSONObject prepareDeviceIdData() {

        // Null fields are left out, because JSONObject.put removes a key when its value is null.
        JSONObject data = new JSONObject();
        try {
            data.put("dId", dId);
            data.put("aId", aId);
            data.put("ser", ser);
            data.put("mod", mod);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return data;
    }

    /**
     * Prepare data to track - To generate device id from ZDK
     */
    public JSONObject prepareTrackingData() {
        // Refreshes conn and adId on each call. If any put throws, the partly filled object is
        // returned without preloadFailed.
        if (storage == null)
            return new JSONObject();
        JSONObject data = new JSONObject();
        try {
            conn = Utils.getConnectionType(context);
            data.put("pkg", pkg);
            data.put("pl", pl);
            data.put("osv", osv);
            data.put("sdkv", storage.getSDKVersion());
            data.put("an", an);
            data.put("av", av);
            data.put("dId", dId);
            data.put("aId", aId);
            data.put("ser", ser);
            data.put("mod", mod);
            data.put("ss", ss);
            data.put("mac", mac);
            data.put("conn", conn);
            data.put("mno", mno);
            // The stored device id is sent as is, even if empty or expired.
            data.put("sId", storage.getDeviceId());
            // calculate adId if adId is empty before send to server
            if (context != null) {
                SharedPreferences sharePref = context.getSharedPreferences("adsid", Context.MODE_PRIVATE);
                String adId = sharePref.getString("adsidstr", null);
                if (!TextUtils.isEmpty(adId)) {
                    this.adId = adId;
                    Log.i("debuglog", " adId: get from SharedPreferences " + adId);
                } else {
                    this.adId = Utils.getAdvertiseID(context);
                    Log.i("debuglog", "DeviceTracking.java see get adId with reflection: " + this.adId);
                    Editor edit = sharePref.edit();
                    edit.putString("adsidstr", this.adId);
                    edit.commit();
                }
            }

            data.put("adId", adId);
            Log.i("debuglog", "GENERATE DEVICE ID----see adId----" + adId);
            data.put("ins_pkg", ins_pkg);
            data.put("ref", ref);
            data.put("ins_dte", ins_dte);
            data.put("fst_ins_dte", fst_ins_dte);
            data.put("lst_ins_dte", lst_ins_dte);
            data.put("fst_run_dte", fst_run_dte);
            data.put("dist_src", storage.getDistributionSource());
            data.put("ts", String.valueOf(new Date().getTime()));

            data.put("brd", Build.BRAND);
            data.put("dev", Build.DEVICE);
            data.put("prd", Build.PRODUCT);
            data.put("adk_ver", Build.VERSION.SDK_INT);
            data.put("mnft", android.os.Build.MANUFACTURER);
            data.put("dev_type", Build.TYPE);
            data.put("avc", avc);
            data.put("was_ins", was_ins);
            data.put("lang", Locale.getDefault().toString());
            data.put("lat", lat);
            data.put("lng", lng);
            data.put("dpi", context.getResources().getDisplayMetrics().density);
            data.put("lc", storage.getLoginChannel());
            data.put("utm_src", storage.getAppUTMSource());
            data.put("ap", ap);
            data.put("preload", preload);

            data.put("preloadDefault", loadPreloadConfig(context));
        } catch (Exception e) {
            e.printStackTrace();
            return data;
        }
        // Failure records are attached only when no usable preload value was found.
        if (preload == null || TextUtils.isEmpty(preload) || preload.equalsIgnoreCase("unknown")) {
            try {
                data.put("preloadFailed", Utils.getExceptionFilePreload(context));
                Log.i("see getExceptionFilePreload: " + Utils.getExceptionFilePreload(context));
            } catch (Exception e) {
            }

        }
        return data;
    }

    /**
     * Blocking request; from ACT_LOAD it runs on the handler thread. A reset happens only when a
     * cached version exists, is longer than one character, and differs after trimming. The first
     * run just stores the server version.
     */
    public void getVersionConfig(final DataListener callback) {
        try {
            if (callback != null)
                callback.onResetText();
            HttpClientRequest httpClientRequest = new HttpClientRequest(Type.GET,
                    "https://dev.tracking.example/appsv2/mobile/version");
            httpClientRequest.addParams("pl", "android");
            httpClientRequest.addParams("appId", appID);
            httpClientRequest.addParams("zdId", storage.getDeviceId());
            httpClientRequest.addParams("sdkId", storage.getSDKId());

            JSONObject resp = httpClientRequest.getJSON();
            if (resp != null) {
                Log.i("debuglog", "Get Version config : " + resp.toString());
                if (resp.has("data")) {
                    JSONObject data = resp.getJSONObject("data");
                    if (data != null) {
                        String serverVersion = data.getString("version");
                        if (serverVersion != null) {
                            String cacheVersion = storage.getVersionCheck();
                            Log.i("debuglog", "Server Version : " + serverVersion);
                            Log.i("debuglog", "Cached Version : " + cacheVersion);
                            if (callback != null) {
                                callback.onAppendText("\n CacheVersion: " + cacheVersion);
                                callback.onAppendText("\n Server Version: " + serverVersion);
                            }

                            if (cacheVersion != null && cacheVersion.length() > 1 && !cacheVersion.trim().equals(serverVersion.trim())) {
                                Log.i("debuglog", "RESET DETECTED --- reset config");
                                if (callback != null)
                                    callback.onAppendText("\n RESET DETECTED --- reset config successful");

                                // The install tracking expiry becomes 0 and both ids keep their
                                // values but get expiry -1, so the next validity checks fail and
                                // the ids are regenerated.
                                storage.setTrackingAppInstallExpireTime(0);
                                storage.setDeviceId(storage.getDeviceId(), -1);
                                storage.setDeviceId4Ads(storage.getDeviceId4Ads(), -1);
                            } else {
                                if (callback != null)
                                    callback.onAppendText("\n Cùng version, ko reset config !");
                            }
                            storage.setVersionCheck(serverVersion);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Requests an SDK id and private key from the server
     */
    private void generateSDKId() {
        isGeneratingSDKId = true;
        try {
            JSONObject deviceId = prepareDeviceIdData();

            String appId = appID;
            String sdkVersion = storage.getSDKVersion();
            String pl = "android";
            HttpClientRequest httpClientRequest = new HttpClientRequest(Type.POST,
                    "https://tracking.example/sdk/mobile/android");
            httpClientRequest.addParams("appId", appId);
            httpClientRequest.addParams("sdkv", sdkVersion);
            httpClientRequest.addParams("pl", pl);
            httpClientRequest.addParams("osv", osv);
            httpClientRequest.addParams("model", mod);
            httpClientRequest.addParams("screenSize", ss);
            httpClientRequest.addParams("device", deviceId.toString());
            SharedPreferences sharedPreferences = context.getSharedPreferences("zacCookie",
                    Context.MODE_PRIVATE);
            ref = sharedPreferences.getString("referrer", "");
            httpClientRequest.addParams("ref", ref);
            Log.v("Referer generateSDKId: " + ref);

            JSONObject resp = httpClientRequest.getJSON();

            if (resp != null) {
                Log.v("gen sdk id response " + resp.toString());
                int error = resp.getInt("error");
                if (error == 0) {
                    JSONObject resultData = resp.getJSONObject("data");
                    // Missing fields become "" through optString, so empty values can be stored.
                    String sdkId = resultData.optString("sdkId");
                    String privateKey = resultData.optString("privateKey");
                    storage.setSDKId(sdkId, privateKey);
                }
            } else {
                Log.v("gen sdk id resp null");
            }
        } catch (Exception e) {
            Log.e(e);
        }
        isGeneratingSDKId = false;
    }

    /**
     * Signs three pairs, with the same index alignment rule as generateDeviceId. Only listeners queued
     * by getDeviceId4Ads get the ads id.
     */
    private void generateDeviceId4Ads() {
        if (storage == null)
            return;
        isGeneratingDeviceId4Ads = true;
        try {

            Date currentDate = new Date();
            JSONObject data = prepareTrackingData4Ads();

            String pl = "android";
            String ts = currentDate.getTime() + "";
            String[] key = {
                    "pl", "data", "ts"
            };
            String[] value = {
                    pl, data.toString(), ts
            };
            String signature = Utils.getSignature("https://tracking.example", "/zaid/mobile/android", key,
                    value, "YOUR_SIGNATURE_SECRET");
            Log.i("debuglog", "sig: " + signature);
            HttpClientRequest httpClientRequest = new HttpClientRequest(Type.POST,
                    "https://tracking.example/zaid/mobile/android");
            httpClientRequest.addParams("pl", pl);
            httpClientRequest.addParams("data", data.toString());
            httpClientRequest.addParams("ts", ts);
            httpClientRequest.addParams("sig", signature);

            Log.i("debuglog", "gen device id 4Ads url: %s " , "https://tracking.example/zaid/mobile/android");
            Log.i("debuglog", "gen device id 4Ads data: %s " , data.toString());

            JSONObject resp = httpClientRequest.getJSON();
            if (resp != null) {
                Log.i("debuglog", "gen device id 4Ads response " + resp.toString());
                int error = resp.getInt("error");

                if (error == 0) {
                    JSONObject resultData = resp.getJSONObject("data");

                    String zaId = resultData.optString("zaId");
                    long expiredTime = resultData.optLong("expiredTime") + System.currentTimeMillis();

                    // save to preferences
                    storage.setDeviceId4Ads(zaId, expiredTime);

                    if (infoListeners4Ads != null) synchronized (infoListeners4Ads) {
                        Iterator<GetInfoListener> iterator = infoListeners4Ads.iterator();
                        while (iterator.hasNext()) {
                            GetInfoListener infoListener = iterator.next();
                            if (infoListener != null) {
                                infoListener.onGetDeviceIdComplete(zaId);
                                iterator.remove();
                            }
                        }
                    }
                }
            } else {
                Log.i("debuglog", "gen device id 4Ads resp null");
            }
        } catch (Exception e) {
            Log.i("debuglog", "gen device id 4Ads exception====");
            e.printStackTrace();
            Log.e(e);
        }
        isGeneratingDeviceId4Ads = false;
    }

    /**
     * Messages posted while ACT_LOAD runs (ACT_GEN, ACT_GEN_DEVICE_ID_4ADS) queue behind it. They
     * therefore run after the SDK id and referrer have been set here.
     */
    @Override
    public boolean handleMessage(final Message msg) {
        switch (msg.what) {
            case ACT_LOAD:
                // load deviceId from SharedPreferences
                loadDeviceId();
                loadSDKId();
                String sdkId = storage.getSDKId();
                String privateKey = storage.getPrivateKey();
                // Generated synchronously so the SDK id is stored before any queued device id
                // request builds its signed payload.
                if (TextUtils.isEmpty(sdkId) || TextUtils.isEmpty(privateKey)) {
                    generateSDKId();
                }

                // initiate tracking app installation
                tracker = new AppTracker(context, storage, appID, this);

                if (AppTracker.NEW_API_APPTRACKER) {
                    getVersionConfig(null);
                }
                return true;

            case ACT_GEN:
                generateDeviceId();
                break;

            case ACT_GEN_SDK_ID:
                generateSDKId();
                break;
            case ACT_GEN_DEVICE_ID_4ADS:
                generateDeviceId4Ads();
                break;
            default:
                return false;
        }
        return true;
    }

    private void loadSDKId() {
        if (storage == null)
            return;
        storage.loadSDKId();
    }

    /**
     * Synchronized so the handler thread is created only once. The thread priority is 5, and the
     * name ends with the process name, e.g. "zdt-device-trackercom.example.app".
     */
    private synchronized void sendMessage(int msgType) {
        if (handler == null) {
            thread = new HandlerThread("zdt-device-tracker" + getCurrentProcessName(context),
                    5);
            thread.start();
            handler = new Handler(thread.getLooper(), this);
        }
        Message message = handler.obtainMessage(msgType);
        if (message != null) {
            handler.sendMessage(message);
        }
    }

    /**
     * Never blocks. While the id is missing or expired it returns null and posts ACT_GEN at most
     * once, until generateDeviceId clears the flag. Before init it returns null without posting.
     */
    public String getDeviceId() {
        if (storage == null)
            return null;
        if (isDeviceIdValid()) {
            return storage.getDeviceId();
        } else {
            if (!isInitialized || isGeneratingDeviceId)
                return null;
            Log.i("debuglog", "ACT_GEN -- getDeviceId() --- 000");
            isGeneratingDeviceId = true;
            sendMessage(ACT_GEN);
        }
        return null;
    }

    public String getAn() {
        return an;
    }

    public String getAv() {
        return av;
    }

    /**
     * With a valid id or no storage, the listener is called at once. Otherwise it is queued before
     * the in-flight check, so it is served by a request already running. Later calls happen on the
     * handler thread.
     */
    public String getDeviceId(GetInfoListener infoListener) {
        if (storage == null) {
            if (infoListener != null)
                infoListener.onGetDeviceIdComplete(null);
            return null;
        }
        if (isDeviceIdValid()) {
            if (infoListener != null)
                infoListener.onGetDeviceIdComplete(storage.getDeviceId());
            return storage.getDeviceId();
        } else {
            if (infoListeners != null)
                infoListeners.add(infoListener);

            if (!isInitialized || isGeneratingDeviceId)
                return null;
            isGeneratingDeviceId = true;
            sendMessage(ACT_GEN);
            Log.i("debuglog", "ACT_GEN -- getDeviceId(GetInfoListener) --- 11111");
        }
        return null;
    }

    /**
     * Posts only when a device id is stored. The in-flight flag is set only once
     * generateDeviceId4Ads starts running.
     */
    public String getDeviceId4Ads() {
        if (storage == null) {
            Log.i("debuglog", "storage is NULL");
            return null;
        }
        if (isDeviceId4AdsValid()) {
            Log.v("device id 4Ads still valid " + storage.getDeviceId4Ads());
            return storage.getDeviceId4Ads();
        } else {
            if (!isInitialized || isGeneratingDeviceId4Ads || TextUtils.isEmpty(storage.getDeviceId()))
                return null;
            sendMessage(ACT_GEN_DEVICE_ID_4ADS);
        }
        return null;
    }

    /**
     * With a valid cached id the listener is not called; the value comes only from the return.
     * With no stored device id, the listener gets null at once. A null listener is never queued.
     */
    public String getDeviceId4Ads(GetInfoListener infoListener) {
        if (storage == null) {
            Log.i("debuglog", "storage is NULL getDeviceId4Ads");
            return null;
        }
        if (isDeviceId4AdsValid()) {
            Log.v("device id 4Ads still valid " + storage.getDeviceId4Ads());
            return storage.getDeviceId4Ads();
        } else {
            if (!isInitialized) {
                return null;
            }
            if (TextUtils.isEmpty(storage.getDeviceId())) {
                if (infoListener != null)
                    infoListener.onGetDeviceIdComplete(null);
                return null;
            }
            if (infoListeners4Ads != null && infoListener != null) {
                infoListeners4Ads.add(infoListener);
            }
            if (isGeneratingDeviceId4Ads) {
                return null;
            }
            // start gen device id 4Ads
            sendMessage(ACT_GEN_DEVICE_ID_4ADS);
        }
        return null;
    }

    public String getVersion() {
        return "2.4.2802.3";
    }
}
