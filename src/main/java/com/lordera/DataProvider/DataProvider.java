/*
 * Holds two Retrofit ApiInterface proxies, one per ApiClient client, and a static shared instance
 * created at class load.
 */
package com.lordera.DataProvider;

import com.lordera.ServiceClient.ApiClient;
import com.lordera.interfaces.ApiInterface;

public class DataProvider
{
    public ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
    public ApiInterface newapiService = ApiClient.getMatchClient().create(ApiInterface.class);
    /**
     * Each DPSecurity object builds its own proxies; getInstance returns only this base object.
     */
    public static DataProvider instance = new DataProvider();
    public static DataProvider getInstance()
    {
        return instance;
    }
}
