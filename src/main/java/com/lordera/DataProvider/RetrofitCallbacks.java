/*
 * Retrofit callback whose onResponse is empty, so any use of a reply needs an override, while
 * onFailure shows a short toast through the context held since construction.
 */
package com.lordera.DataProvider;

import android.content.Context;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the app's request callbacks; a failed request is told to the user.
 */
public class RetrofitCallbacks<T> implements Callback<T>
{
    Context context;

    public RetrofitCallbacks(Context context)
    {
        this.context = context;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response)
    {
    }

    @Override
    public void onFailure(Call<T> call, Throwable t)
    {
        Toast.makeText(context, "Could not reach the server", Toast.LENGTH_SHORT).show();
    }
}
