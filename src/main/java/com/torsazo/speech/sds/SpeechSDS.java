/*
 * Entry point wrapping a native instance that makeInstance creates and destroyInstance releases;
 * init, parameter exchange, cleanUp and access to named Service objects all run through it. The
 * wrappers returned by makeInstance and getService are created without ownership, so their delete
 * calls only clear the pointer.
 */
package com.torsazo.speech.sds;

public class SpeechSDS {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected SpeechSDS(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static SpeechSDS makeInstance() {
    long cPtr = torsazo_speech_sdsJNI.SpeechSDS_MakeInstance();
    return (cPtr == 0) ? null : new SpeechSDS(cPtr, false);
  }

  /**
   * With ownership set this throws, but it clears the flag first, so a second call reaches the
   * pointer reset and returns normally.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public Service getService(String name) {
    long cPtr = torsazo_speech_sdsJNI.SpeechSDS_GetService(swigCPtr, this, name);
    // Returns null when the native side gives a zero pointer for the name.
    return (cPtr == 0) ? null : new Service(cPtr, false);
  }

  public static void destroyInstance(SpeechSDS instance) {
    // A null instance sends pointer 0 to the native side.
    torsazo_speech_sdsJNI.SpeechSDS_DestroyInstance(getCPtr(instance), instance);
  }

  protected static long getCPtr(SpeechSDS obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public boolean cleanUp() {
    return torsazo_speech_sdsJNI.SpeechSDS_CleanUp(swigCPtr, this);
  }

  public Parameter getParam(Parameter param) {
    return new Parameter(torsazo_speech_sdsJNI.SpeechSDS_GetParam(swigCPtr, this, Parameter.getCPtr(param), param), true);
  }

  public boolean init(Parameter param) {
    return torsazo_speech_sdsJNI.SpeechSDS_Init(swigCPtr, this, Parameter.getCPtr(param), param);
  }

  public boolean releaseService(Service service) {
    return torsazo_speech_sdsJNI.SpeechSDS_ReleaseService(swigCPtr, this, Service.getCPtr(service), service);
  }

  public boolean setParam(Parameter param) {
    return torsazo_speech_sdsJNI.SpeechSDS_SetParam(swigCPtr, this, Parameter.getCPtr(param), param);
  }

}
