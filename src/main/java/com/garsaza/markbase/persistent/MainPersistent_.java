/*
 * Builds MainPersistent instances bound to a Context. Each getInstance_ call creates a new object,
 * and init_ sets the preferences store, the X helper from X_.getInstance_ and the context; rebind
 * reruns init_, so all three follow the new context.
 */
package com.garsaza.markbase.persistent;

import android.content.Context;

import com.garsaza.markbase.utils.SPUtils_;
import com.garsaza.markbase.utils.X_;

public final class MainPersistent_
  extends MainPersistent
{

  private Context context_;

  private MainPersistent_(Context context) {
    context_ = context;
    init_();
  }

  public static MainPersistent_ getInstance_(Context context) {
    return new MainPersistent_(context);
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
