/*
 * Binding object for DetailActivity: the constructor looks up the ad view and the HTML text view
 * in the given root and writes them into the activity's fields, and unbind sets those fields back
 * to null.
 */
package com.lordera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Fills DetailActivity's bound fields from its content view.
 */
public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target, View source) {
    this.target = target;

    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.xTvContent = Utils.findRequiredViewAsType(source, R.id.xTvContent, "field 'xTvContent'", HtmlTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdView = null;
    target.xTvContent = null;
  }
}
