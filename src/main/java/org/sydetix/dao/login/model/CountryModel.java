/*
 * Keeps one shared table of countries, keyed by English name, that login code reads to turn a
 * country name into a dialling code and back. The table starts with one seeded entry. It is
 * refilled from one of three sources: a list request sent before login, a cache file in the app's
 * files directory, or a bundled asset file. The server path writes each successful list to the
 * cache file in the same semicolon format that the file loaders parse. Both public load
 * observables try these sources in a fixed order and emit a load state, which the loaders also
 * record through the synchronized state accessors.
 */
package org.sydetix.dao.login.model;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.sydetix.base.core.SGApplication;
import org.sydetix.dao.utils.IgnoreCaseLinkedHashMap;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGLoginRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class CountryModel {
    private static final String TAG = CountryModel.class.getSimpleName();
    /**
     * Created lazily by getInstance, so every caller shares this one table and load state.
     */
    private static CountryModel mInstance;

    public static final byte STATE_UNLOAD = 0x01;
    public static final byte STATE_LOADING = 0x02;
    public static final byte STATE_LOADED = 0x03;
    /**
     * File loaders set STATE_LOADING on entry and set STATE_LOADED only when the table ends up
     * non-empty, so a failed file load leaves STATE_LOADING. The server path sets STATE_LOADED
     * directly on success.
     */
    private volatile byte mState = STATE_UNLOAD;
    private static final String DEFAULT_COUNTRY = "China";
    private static final String DEFAULT_COUNTRY_ZCN = "中国";
    private static final String DEFAULT_LANGCODE = "86";

    /**
     * Cache file in the app's files directory. The server path writes it and
     * getCountryListFromLocalFile reads it, while the asset loader reads a different name,
     * countries.txt.
     */
    private static final String FILE = "country.txt";
    private static final String SEPERATOR = ";";

    /**
     * The server loader replaces this field with a new map, so a caller holding an earlier
     * reference keeps the old table.
     */
    public IgnoreCaseLinkedHashMap<String, SGLoginRpc.GetCountryListResp.Country> mCountryListMap;

    private CountryModel() {
        mCountryListMap = new IgnoreCaseLinkedHashMap<>();

        // The seed entry (id 10001, "China", code "86") lets lookups answer before any load
        // finishes.
        SGLoginRpc.GetCountryListResp.Country.Builder builder = SGLoginRpc.GetCountryListResp.Country.newBuilder();
        builder.setCountryId(10001);
        builder.setEnglishName(DEFAULT_COUNTRY);
        builder.setNativeName(DEFAULT_COUNTRY_ZCN);
        builder.setLangCode(DEFAULT_LANGCODE);
        SGLoginRpc.GetCountryListResp.Country country = builder.build();
        mCountryListMap.put(country.getEnglishName(), country);
    }

    public static CountryModel getInstance() {
        // The field is read once into a local. The lock is taken only when it is null, and the
        // value is re-checked inside the lock so racing threads create a single instance.
        CountryModel localInstance = mInstance;
        if (localInstance == null) {
            synchronized (CountryModel.class) {
                localInstance = mInstance;
                if (localInstance == null) {
                    mInstance = localInstance = new CountryModel();
                }
            }
        }
        return localInstance;
    }

    public byte getLoadState() {
        synchronized (this) {
            return mState;
        }
    }

    public void setLoadState(byte state) {
        synchronized (this) {
            mState = state;
        }
    }

    public static String getDefaultCountry(){
        return DEFAULT_COUNTRY;
    }
    public static String getDefaultLangcode(){
        return DEFAULT_LANGCODE;
    }

    /**
     * Returns the dialling code for a name, or "" when the table has no entry, and logs the name
     * and the lookup result at error level.
     */
    public String getCodeByCountryName(String countryName) {
        SGLoginRpc.GetCountryListResp.Country country = mCountryListMap.get(countryName);
        LogUtil.e("Login","countryName = "+countryName);
        LogUtil.e("Login", country == null ? "is null" : country.toString());
        if (country != null) {
            return country.getLangCode();
        }

        return "";
    }
    /**
     * An unknown name falls back to the entry stored under "china", and returns null if the table
     * has no entry under that key.
     */
    public SGLoginRpc.GetCountryListResp.Country getCountryByCountryName(String countryName) {
        SGLoginRpc.GetCountryListResp.Country country = mCountryListMap.get(countryName);
        if (country != null) {
            return country;
        }

        return mCountryListMap.get("china");
    }

    public String getCountryNameByCode(String code) {
        // The values are copied into a list first, so the scan walks that fixed list. When two
        // countries share a code, such as "1", the first in the table's iteration order wins.
        java.util.ArrayList<SGLoginRpc.GetCountryListResp.Country> list = new java.util.ArrayList<>();
        list.addAll(mCountryListMap.values());
        for (SGLoginRpc.GetCountryListResp.Country country : list) {
            if (country.getLangCode().equals(code)) {
                return country.getEnglishName();
            }
        }
        return "";
    }

    /**
     * Tries the server first, then the cache file, then the asset, and emits STATE_LOADED from
     * whichever succeeds, or STATE_UNLOAD if none does. The fallback runs only after a server
     * response arrives, and one state is emitted per response.
     */
    public Observable<Byte> loadCountryListFromServer() {
        Observable<Byte> observable = Observable.create(new ObservableOnSubscribe<Byte>() {
            @Override
            public void subscribe(final ObservableEmitter<Byte> e) throws Exception {
                getCountryListFromServer().map(new Function<Boolean, Byte>() {
                    @Override
                    public Byte apply(Boolean isServerSuccess) throws Exception {
                        boolean isLocalFileSuccess, isAssertFileSuccess;
                        // Trace: a response with a nonzero error code maps to false, so the cache
                        // file is read. If that file is missing, the asset is read.
                        if (isServerSuccess) {
                            return STATE_LOADED;
                        } else if (isLocalFileSuccess = getCountryListFromLocalFile()) {
                            return STATE_LOADED;
                        } else if (isAssertFileSuccess = getCountryListFromAssertFile()) {
                            return STATE_LOADED;
                        } else {
                            return STATE_UNLOAD;
                        }
                    }
                }).subscribe(new Consumer<Byte>() {
                    @Override
                    public void accept(Byte state) throws Exception {
                        e.onNext(state);
                    }
                });

            }
        }).subscribeOn(Schedulers.io());
        return observable;
    }

    public Observable<Byte> loadCountryListFromLocal() {

        // Cache-first: emits a state from the file sources without waiting for the network.
        Observable<Byte> observable = Observable.create(new ObservableOnSubscribe<Byte>() {
            @Override
            public void subscribe(ObservableEmitter<Byte> e) throws Exception {
                boolean isLocalFileSuccess, isAssertFileSuccess;
                if (isLocalFileSuccess = getCountryListFromLocalFile()) {
                    //先拿到缓存数据执行后续操作
                    asyncLoadCountryListFromServer();
                    e.onNext(STATE_LOADED);
                    return;
                }
                //本地数据没有的话，先从asset中读取
                else if (isAssertFileSuccess = getCountryListFromAssertFile()) {
                    asyncLoadCountryListFromServer();
                    e.onNext(STATE_LOADED);
                } else {
                    asyncLoadCountryListFromServer();
                    e.onNext(STATE_UNLOAD);
                }
            }
        }).subscribeOn(Schedulers.io());
        return observable;
    }


    private void asyncLoadCountryListFromServer() {
        // Subscribing with no consumer discards the Boolean, and only the side effects in the
        // mapping of getCountryListFromServer take place.
        getCountryListFromServer().subscribe();
    }

    /**
     * Sends the list request through the pre-login endpoint and maps each callback response to a
     * Boolean. Success needs a zero transport error code, a body, and a zero error code in the
     * body.
     */
    public Observable<Boolean> getCountryListFromServer() {
        Observable<Boolean> observable = Observable.create(new ObservableOnSubscribe<Response<SGLoginRpc.GetCountryListResp>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<SGLoginRpc.GetCountryListResp>> e) throws Exception {
                SGLoginRpc.GetCountryListReq.Builder req = SGLoginRpc.GetCountryListReq.newBuilder();
                NettyEndpoint.getInstance().sendRequestBeforeLogin(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).map(new Function<Response<SGLoginRpc.GetCountryListResp>, Boolean>() {
            @Override
            public Boolean apply(Response<SGLoginRpc.GetCountryListResp> response) throws Exception {
                if (response.errorCode == 0 && response.resp != null && response.resp.getErrorCode() == 0) {
                    SGLoginRpc.GetCountryListResp resp = response.resp;
                    // The table is built in a fresh map and swapped in at the end, so readers
                    // never see it half filled. The file loaders instead clear and refill the
                    // shared map in place.
                    IgnoreCaseLinkedHashMap<String, SGLoginRpc.GetCountryListResp.Country> countryListMap = new IgnoreCaseLinkedHashMap<>();
                    StringBuilder sb = new StringBuilder();
                    // An empty list gives size 0: nothing is cached, but the table is still
                    // replaced by an empty map and true is returned.
                    int size = resp.getCountryListList() == null ? 0 : resp.getCountryListList().size();
                    for (int i = 0; i < size; i++) {
                        SGLoginRpc.GetCountryListResp.Country country = resp.getCountryListList().get(i);
                        countryListMap.put(country.getEnglishName(), country);
                        // For the seed country this writes "10001;86;China;中国;" with a trailing
                        // separator.
                        sb.append(country.getCountryId()).append(SEPERATOR).append(country.getLangCode()).append(SEPERATOR)
                                .append(country.getEnglishName()).append(SEPERATOR).append(country.getNativeName()).append(SEPERATOR).append("\n");
                    }
                    //本地化缓存一份
                    if (sb.length() > 0) {
                        // A failed cache write is only logged. The table is still swapped and true
                        // returned.
                        try {
                            File rootDir = SGApplication.applicationContext.getFilesDir();
                            File destFile = new File(rootDir, FILE);
                            // FileOutputStream truncates any existing file, so the cache holds
                            // only the latest list.
                            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(destFile)));
                            try {
                                writer.write(sb.toString());
                                writer.flush();
                            } finally {
                                writer.close();
                            }
                        } catch (Exception e) {
                            LogUtil.e("CountryModel", e);
                        }
                    }

                    mCountryListMap = countryListMap;
                    setLoadState(STATE_LOADED);
                    LogUtil.d(TAG, "getCountryListFromServer success");
                    return true;
                }
                return false;
            }
        });

        return observable;
    }


    public boolean getCountryListFromLocalFile() {
        // Clearing first also removes the seeded entry. If the file is missing, the method returns
        // false with an empty table and STATE_LOADING set.
        mCountryListMap.clear();
        setLoadState(STATE_LOADING);
        try {
            File rootDir = SGApplication.applicationContext.getFilesDir();
            File destFile = new File(rootDir, FILE);
            if (!destFile.exists()) {
                return false;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(destFile)));
            try {
            String line;
            while ((line = reader.readLine()) != null) {
                // String.split drops trailing empty strings, so "10001;86;China;中国;" yields four
                // fields. A line with fewer fields or a non-numeric id throws. The catch below
                // then ends the read, and entries parsed so far stay.
                String[] args = line.split(SEPERATOR);
                if (args != null && args.length > 0) {
                    SGLoginRpc.GetCountryListResp.Country.Builder item = SGLoginRpc.GetCountryListResp.Country.newBuilder();
                    item.setCountryId(Long.valueOf(args[0]));
                    item.setLangCode(args[1]);
                    item.setEnglishName(args[2]);
                    item.setNativeName(args[3]);
                    SGLoginRpc.GetCountryListResp.Country country = item.build();
                    mCountryListMap.put(country.getEnglishName(), country);
                }
            }
            } finally {
                reader.close();
            }
        } catch (Exception exception) {
            LogUtil.e(TAG, "getCountryListFromLocalFile error.=", exception);
        }
        // Success means at least one entry was parsed, so a partly read file still counts as
        // loaded.
        if (mCountryListMap.isEmpty()) {
            return false;
        }
        setLoadState(STATE_LOADED);
        LogUtil.d(TAG, "getCountryListFromLocalFile success");
        return true;
    }

    /**
     * Same line format and rules as the cache file, but reads the bundled asset countries.txt. It
     * also clears the shared table first.
     */
    public boolean getCountryListFromAssertFile() {
        mCountryListMap.clear();
        setLoadState(STATE_LOADING);
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(SGApplication.applicationContext.getResources().getAssets().open("countries.txt")));
            try {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] args = line.split(SEPERATOR);
                if (args != null && args.length > 0) {
                    SGLoginRpc.GetCountryListResp.Country.Builder item = SGLoginRpc.GetCountryListResp.Country.newBuilder();
                    item.setCountryId(Long.valueOf(args[0]));
                    item.setLangCode(args[1]);
                    item.setEnglishName(args[2]);
                    item.setNativeName(args[3]);
                    SGLoginRpc.GetCountryListResp.Country country = item.build();
                    mCountryListMap.put(country.getEnglishName(), country);
                }
            }
            } finally {
                reader.close();
            }
        } catch (Exception exception) {
            LogUtil.e(TAG, "getCountryListFromAssertFile error.=", exception);
        }
        if (mCountryListMap.isEmpty()) {
            return false;
        }
        setLoadState(STATE_LOADED);
        LogUtil.d(TAG, "getCountryListFromAssertFile success");
        return true;
    }

    /**
     * 获取国家(语言代码)
     */
    public String getCountryAndLangCode(String langCode) {
        // With the seed entry, "86" gives "China" and then "中国(China)(+86)". When the second
        // lookup finds no country, only the name and the code are joined.
        String countryName = getCountryNameByCode(langCode);
        SGLoginRpc.GetCountryListResp.Country country = mCountryListMap.get(countryName);
        if (country != null) {
            return country.getNativeName() + "(" + countryName + ")" + "(+" + langCode + ")";
        }
        return countryName + "(+" + langCode + ")";
    }

}
