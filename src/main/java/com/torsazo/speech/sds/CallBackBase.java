/*
 * Wraps a native callback object; the class is not final, so callback can be overridden. The
 * constructor first creates the native object and only then passes this Java object, its pointer
 * and its ownership flag to the native connect call. Ownership can later be switched either way,
 * and that decides whether delete frees native memory.
 */
package com.torsazo.speech.sds;

public class CallBackBase {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CallBackBase(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        torsazo_speech_sdsJNI.delete_CallBackBase(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Clearing ownership first makes delete only drop the pointer, leaving the native object alive.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    torsazo_speech_sdsJNI.CallBackBase_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    torsazo_speech_sdsJNI.CallBackBase_change_ownership(this, swigCPtr, true);
  }

  public CallBackBase() {
    this(torsazo_speech_sdsJNI.new_CallBackBase(), true);
    torsazo_speech_sdsJNI.CallBackBase_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  protected static long getCPtr(CallBackBase obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void callback(Parameter param) {
    torsazo_speech_sdsJNI.CallBackBase_CallBack(swigCPtr, this, Parameter.getCPtr(param), param);
  }

  protected void finalize() {
    delete();
  }

}
