/*
 * Wires an AdapterSubject.ViewHolder to its row views. The constructor looks up three children of
 * the source view by id, casts them into the holder's fields, and keeps the holder so that unbind
 * can clear those fields later.
 */
package com.lordera.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordera.R;

public class AdapterSubject$ViewHolder_ViewBinding implements Unbinder {
  private AdapterSubject.ViewHolder target;

  @UiThread
  public AdapterSubject$ViewHolder_ViewBinding(AdapterSubject.ViewHolder target, View source) {
    this.target = target;

    target.xLlCommand = Utils.findRequiredViewAsType(source, R.id.xLlCommand, "field 'xLlCommand'", LinearLayout.class);
    target.xIvIcon = Utils.findRequiredViewAsType(source, R.id.xIvIcon, "field 'xIvIcon'", ImageView.class);
    target.xTvSubject = Utils.findRequiredViewAsType(source, R.id.xTvSubject, "field 'xTvSubject'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterSubject.ViewHolder target = this.target;
    // Clearing target first means a second unbind call finds null and throws, so each binding can
    // be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xLlCommand = null;
    target.xIvIcon = null;
    target.xTvSubject = null;
  }
}
