package com.garsaza.markbase.persistent;

import android.content.Context;

import com.garsaza.markbase.utils.SPUtils_;
import com.garsaza.markbase.utils.X_;

public final class RemotePresenter_
  extends RemotePresenter
{

  private Context context_;

  private RemotePresenter_(Context context) {
    context_ = context;
    init_();
  }

  public static RemotePresenter_ getInstance_(Context context) {
    return new RemotePresenter_(context);
  }

  private void init_() {
    sp = new SPUtils_(context_);
    x = X_.getInstance_(context_);
    context = context_;
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

}
