/*
 * Factory subclass whose getInstance_ returns a new instance holding the context. init_ is empty,
 * so rebind only swaps the stored context and leaves the parent's view and counters untouched.
 */
package com.garsaza.markbase.persistent;

import android.content.Context;

public final class RealtimeDoublePersistent_
  extends RealtimeDoublePersistent
{

  private Context context_;

  private RealtimeDoublePersistent_(Context context) {
    context_ = context;
    init_();
  }

  public static RealtimeDoublePersistent_ getInstance_(Context context) {
    return new RealtimeDoublePersistent_(context);
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

  private void init_() {
  }

}
