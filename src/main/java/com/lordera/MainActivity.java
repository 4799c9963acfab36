/*
 * Lists subjects in a RecyclerView, drawing them from the network or from the local Realm store.
 * On the first onStart of a process, when a connection is detected, it either sends the stored
 * content version to the server or, with no stored version, downloads everything. Parsed items
 * replace the shared modelArrayList, are written to Realm and are shown through a fresh adapter.
 * When offline, and again on every onResume, rows are reloaded from Realm instead. The progress
 * dialog covers each network call and is dismissed on both success and failure.
 */
package com.lordera;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordera.Adapter.AdapterSubject;
import com.lordera.DataProvider.DPSecurity;
import com.lordera.DataProvider.RetrofitCallbacks;
import com.lordera.Utils.ConnectionDetector;
import com.lordera.Utils.Constant;
import com.lordera.Utils.RealmController;
import com.lordera.model.DataModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {
    /**
     * Shared by getRealmData, checkVersion and getSubjectData; each clears it before refilling and
     * then hands it to a new adapter.
     */
    ArrayList<DataModel> modelArrayList;
    AdapterSubject adapterSubject;
    @BindView(R.id.xRvCommand)
    RecyclerView xRvCommand;
    Realm realm;
    @BindView(R.id.adView)
    AdView mAdView;
    String Version;
    boolean flag=false;
    ProgressDialog pd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        modelArrayList = new ArrayList<>();
        pd=new ProgressDialog(this);
        pd.setMessage("Please Wait");
        // Realm has to be configured and opened here, before onStart and onResume, which reach
        // realm through getRealmData and storeToRealm.
        setRealmObject();
        xRvCommand.setHasFixedSize(true);

        xRvCommand.setLayoutManager(new LinearLayoutManager(this));
    }

    private void setAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        mAdView.loadAd(adRequest);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // MyApplication sets this flag true and it is cleared below, so the network-or-offline
        // choice runs once per process, not on every return to this screen.
        if (Constant.START_APP) {
             if (checkConnection()) {
            mAdView.setVisibility(View.VISIBLE);
                 setAd();
                // This must run before the test below: Version starts as null, and null would pass
                // the non-empty check and be sent to checkVersion.
                getDataVersion();
                // An empty Version is the getString default, meaning no version was ever saved, so
                // a full download is made. Otherwise the server is asked about the stored version.
                if (!"".equals(Version)) {
                    checkVersion(Version);
                } else {
                    getSubjectData();
                }

        } else {
            mAdView.setVisibility(View.GONE);
            // Offline, rows come only from Realm; if Realm holds nothing, the list stays empty.
            getRealmData();
        }
            Constant.START_APP = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onStart, so cached rows appear at once; a network result arriving
        // later clears the list and replaces them.
        getRealmData();
    }

    private void setRealmObject() {
        // With deleteRealmIfMigrationNeeded, a schema change wipes the stored rows instead of
        // migrating them, and a later online start must download them again.
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder(this)
                .name(Realm.DEFAULT_REALM_NAME)
                .schemaVersion(0)
                .deleteRealmIfMigrationNeeded()
                .build();

        Realm.setDefaultConfiguration(realmConfiguration);
        realm = RealmController.with(this).getRealm();
    }

    private void getDataVersion() {
        Version = PreferenceManager.getDefaultSharedPreferences(this).getString(Constant.VERSION, "");
    }

    /**
     * Sends the stored version. A true result with a data array replaces the list, stores it and
     * shows it; a false result falls back to the Realm copy. Unlike getSubjectData, this path does
     * not save a new version.
     */
    public void checkVersion(String version) {
        pd.show();
        RetrofitCallbacks<JsonObject> callback = new RetrofitCallbacks<JsonObject>(this) {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                super.onResponse(call, response);
                pd.dismiss();
                // Any code other than 200 only dismisses the dialog and leaves the rows already on
                // screen untouched.
                if (response.code() == 200) {
                    if (response.body().get("result").getAsBoolean()) {
                        if (response.body().get("data") != null) {
                            modelArrayList.clear();
                            JsonArray jsonArray = response.body().get("data").getAsJsonArray();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JsonObject item = jsonArray.get(i).getAsJsonObject();
                                DataModel dataModel = new DataModel();
                                // The id arrives as a JSON string and is parsed, so a non-numeric
                                // id throws NumberFormatException inside the callback.
                                dataModel.setId(Integer.parseInt(item.get("id").getAsString()));
                                dataModel.setIcon(item.get("icon").getAsString());
                                dataModel.setSubject(item.get("name").getAsString());
                                dataModel.setContent(item.get("content").getAsString());
                                modelArrayList.add(dataModel);
                            }
                            storeToRealm();
                            setAdapter();
                        }
                    } else {
                        // A false result leaves the network copy unused and reloads what Realm
                        // already holds.
                        getRealmData();
                    }

                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                super.onFailure(call, t);
                pd.dismiss();
            }
        };
        DPSecurity dpSecurity=new DPSecurity();
        dpSecurity.getVersion(callback,version);
    }

    private void getRealmData() {
        // When Realm has no data, the list and the current adapter are left exactly as they were.
        if (RealmController.with(this).hasData()) {
            modelArrayList.clear();
            RealmResults<DataModel> results = realm.where(DataModel.class).findAll();
            for (int i = 0; i < results.size(); i++) {
                // These are Realm-managed objects, so the list reads from the open realm rather
                // than holding detached copies.
                modelArrayList.add(results.get(i));
            }
            setAdapter();
        }

    }

    private boolean checkConnection() {
        ConnectionDetector cd = new ConnectionDetector(this);
        return cd.isConnectingToInternet();
    }

    /**
     * Full fetch, used when no version is stored. Its items replace modelArrayList, which onResume
     * may already have filled from Realm.
     */
    private void getSubjectData() {
        pd.show();
        RetrofitCallbacks<JsonObject> callback = new RetrofitCallbacks<JsonObject>(this) {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                super.onResponse(call, response);
                pd.dismiss();
                if (response.code() == 200) {
                    if (response.body().get("result").getAsBoolean()) {
                        if (response.body().get("data") != null) {
                            modelArrayList.clear();
                            JsonArray jsonArray = response.body().get("data").getAsJsonArray();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JsonObject item = jsonArray.get(i).getAsJsonObject();
                                DataModel dataModel = new DataModel();
                                dataModel.setId(Integer.parseInt(item.get("id").getAsString()));
                                dataModel.setIcon(item.get("icon").getAsString());
                                dataModel.setSubject(item.get("name").getAsString());
                                dataModel.setContent(item.get("content").getAsString());
                                modelArrayList.add(dataModel);
                            }
                            storeToRealm();
                            setAdapter();
                            // The version is saved only after a successful full fetch, so a failed
                            // first download leaves it unset and the next start tries the full
                            // fetch again.
                            PreferenceManager.getDefaultSharedPreferences(MainActivity.this).
                                    edit().putString(Constant.VERSION, response.body().get("version").getAsString()).
                                    commit();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                super.onFailure(call, t);
                pd.dismiss();
            }
        };
        DPSecurity dpSecurity=new DPSecurity();
        dpSecurity.getData(callback);
    }

    /**
     * All rows go in one transaction. copyToRealmOrUpdate overwrites an existing row with the same
     * primary key, so re-fetched items replace older copies instead of duplicating them. Rows
     * absent from the new list are not removed.
     */
    private void storeToRealm() {
        realm.beginTransaction();
        for (int i = 0; i < modelArrayList.size(); i++) {
            realm.copyToRealmOrUpdate(modelArrayList.get(i));
        }
        realm.commitTransaction();
        realm.refresh();
    }

    private void setAdapter() {
        // A new adapter is built on each call instead of notifying the old one; it shares
        // modelArrayList, which callers clear and refill beforehand.
        adapterSubject = new AdapterSubject(this, modelArrayList);
        xRvCommand.setAdapter(adapterSubject);
    }
}
