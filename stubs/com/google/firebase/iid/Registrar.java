// Stand-in for Firebase's com.google.firebase.iid.Registrar (firebase-iid), which is not served
// here. It keeps only the nested wrapper that InstanceIdComponentFactory makes.
package com.google.firebase.iid;

/**
 * Registers the instance id components.
 */
public final class Registrar {

  /**
   * Wraps a {@link FirebaseInstanceId}.
   */
  public static class IhGdF {

    public final FirebaseInstanceId instanceId;

    public IhGdF(FirebaseInstanceId instanceId) {
      this.instanceId = instanceId;
    }
  }

}
