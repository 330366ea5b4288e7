/*
 * Builds LoginPersistent instances bound to a Context. getInstance_ returns a new object on every
 * call, and init_ creates the preferences store and sets the parent's context; rebind repeats
 * init_ with a new context.
 */
package com.garsaza.markbase.persistent;

import android.content.Context;

import com.garsaza.markbase.utils.SPUtils_;

public final class LoginPersistent_
  extends LoginPersistent
{

  private Context context_;

  private LoginPersistent_(Context context) {
    context_ = context;
    init_();
  }

  public static LoginPersistent_ getInstance_(Context context) {
    return new LoginPersistent_(context);
  }

  private void init_() {
    sp = new SPUtils_(context_);
    context = context_;
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

}
