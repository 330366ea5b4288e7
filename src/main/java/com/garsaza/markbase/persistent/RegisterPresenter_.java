/*
 * Builds RegisterPresenter instances bound to a Context. getInstance_ returns a new object on
 * every call, and init_ copies the stored context into the parent's context field, again on
 * rebind.
 */
package com.garsaza.markbase.persistent;

import android.content.Context;

public final class RegisterPresenter_
  extends RegisterPresenter
{

  private Context context_;

  private RegisterPresenter_(Context context) {
    context_ = context;
    init_();
  }

  public static RegisterPresenter_ getInstance_(Context context) {
    return new RegisterPresenter_(context);
  }

  private void init_() {
    context = context_;
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

}
