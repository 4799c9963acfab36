/*
 * Declares Retrofit endpoints that return raw Gson JsonObject calls, so callers read the response
 * fields themselves.
 */
package com.lordera.interfaces;

import com.lordera.Utils.ServiceUrl;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface
{
    @GET(ServiceUrl.GET_ALL_SUBJECT)
    Call<JsonObject> getData();

    /**
     * Retrofit skips a null version rather than sending an empty parameter.
     */
    @GET(ServiceUrl.GET_VERSION)
    Call<JsonObject> getVersionCode(@Query("version") String version);
}
