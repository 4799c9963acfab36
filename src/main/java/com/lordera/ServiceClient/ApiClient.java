/*
 * Builds a new Retrofit client on each call, rooted at ServiceUrl.BASEURL and parsing bodies with
 * Gson; getMatchClient returns one built the same way.
 */
package com.lordera.ServiceClient;

import com.lordera.Utils.ServiceUrl;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient
{
    public static Retrofit getClient()
    {
        return new Retrofit.Builder()
                .baseUrl(ServiceUrl.BASEURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static Retrofit getMatchClient()
    {
        return getClient();
    }
}
