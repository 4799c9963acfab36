/*
 * Shows one item's HTML content with the item's subject as the screen title, both read from the
 * intent extras that AdapterSubject sets. A banner ad is shown only when a connection is detected;
 * otherwise the ad view is hidden.
 */
package com.lordera;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordera.Utils.ConnectionDetector;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class DetailActivity extends AppCompatActivity {

    @BindView(R.id.adView)
    AdView mAdView;

    @BindView(R.id.xTvContent)
    HtmlTextView xTvContent;
    String data;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Binding must come before setAd and the typeface call, because both use the bound mAdView
        // and xTvContent.
        ButterKnife.bind(this);
        setAd();
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/roboto.ttf");
        xTvContent.setTypeface(typeface);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getIntent().getStringExtra("title"));
        data = getIntent().getStringExtra("contect");
        // HtmlHttpImageGetter lets images referenced in the HTML be fetched over HTTP and drawn
        // into xTvContent.
        xTvContent.setHtml(data,
                new HtmlHttpImageGetter(xTvContent));
        if (checkConnection()) {
            mAdView.setVisibility(View.VISIBLE);
            setAd();

        } else {
            // GONE removes the ad view from the layout, so no empty banner space is left when
            // there is no connection.
            mAdView.setVisibility(View.GONE);

        }
    }

    private void setAd() {
        // The builder registers one device id as a test device, so ads requested from that device
        // are test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        mAdView.loadAd(adRequest);
    }


    private boolean checkConnection() {
        ConnectionDetector cd = new ConnectionDetector(this);
        return cd.isConnectingToInternet();
    }
}
