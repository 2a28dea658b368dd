/*
 * Wraps a push SDK message model in a holder object that the dispatcher passes to the app
 * listener.
 */
package com.lorbetia.push;

import com.qihoo.manufacturer.PushMessageModel;

/**
 * 描述：消息
 */

public class PushMessageHolder {

  public PushMessageModel model;

  public static PushMessageHolder fromModel(PushMessageModel model) {
    PushMessageHolder holder = new PushMessageHolder();
    holder.model = model;
    return holder;
  }

}
