/*
 * Builds an X bound to a context; the constructor and rebind both refill sp and context and
 * register the pipe listener again through listen().
 */
package com.garsaza.markbase.utils;

import android.content.Context;

public final class X_
  extends X
{

  private Context context_;

  private X_(Context context) {
    context_ = context;
    init_();
  }

  public static X_ getInstance_(Context context) {
    return new X_(context);
  }

  private void init_() {
    sp = new SPUtils_(context_);
    context = context_;
    listen();
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

}
