/*
 * Singleton factory that takes FirebaseInstanceId from the given container and wraps it in
 * Registrar.IhGdF.
 */
package com.talreto.jacob;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.Registrar;

public final class InstanceIdComponentFactory implements ComponentFactory {
  public static final ComponentFactory INSTANCE = new InstanceIdComponentFactory();

  /**
   * Private, so INSTANCE is the sole instance.
   */
  private InstanceIdComponentFactory() {}

  @Override
  public final Object create(ComponentContainer container) {
    return new Registrar.IhGdF(container.get(FirebaseInstanceId.class));
  }
}
