/*
 * Sends requests through the inherited newapiService, which is built from ApiClient's match
 * client. Each method creates a Call and enqueues it, so it returns at once and results reach only
 * the given callback.
 */
package com.lordera.DataProvider;

import com.google.gson.JsonObject;

import retrofit2.Call;

public class DPSecurity extends DataProvider
{

    /**
     * get all subjects
     *
     * @param secureCallback callback
     */
    public void getData(RetrofitCallbacks<JsonObject> secureCallback)
    {
        Call<JsonObject> call = newapiService.getData();
        call.enqueue(secureCallback);
    }

    public void getVersion(RetrofitCallbacks<JsonObject> secureCallback,String version)
    {
        // The version string goes out as the version query parameter of the check-version
        // endpoint.
        Call<JsonObject> call = newapiService.getVersionCode(version);
        call.enqueue(secureCallback);
    }

}
