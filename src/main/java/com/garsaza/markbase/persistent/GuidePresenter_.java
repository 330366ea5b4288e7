/*
 * Builds GuidePresenter instances bound to a Context. getInstance_ returns a new object on every
 * call, and init_ creates the preferences store and copies the context into the parent's fields;
 * rebind runs init_ again with a new context.
 */
package com.garsaza.markbase.persistent;

import android.content.Context;

import com.garsaza.markbase.utils.SPUtils_;

public final class GuidePresenter_
  extends GuidePresenter
{

  private Context context_;

  private GuidePresenter_(Context context) {
    context_ = context;
    init_();
  }

  public static GuidePresenter_ getInstance_(Context context) {
    return new GuidePresenter_(context);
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
