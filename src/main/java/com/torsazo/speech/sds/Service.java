/*
 * Wraps a native service object handed out by SpeechSDS.getService; invoke sends a request
 * Parameter and returns the reply as a new owned Parameter that frees its native data on delete or
 * finalize.
 */
package com.torsazo.speech.sds;

public class Service {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected Service(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        torsazo_speech_sdsJNI.delete_Service(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected static long getCPtr(Service obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public Parameter invoke(Parameter param) {
    return new Parameter(torsazo_speech_sdsJNI.Service_Invoke(swigCPtr, this, Parameter.getCPtr(param), param), true);
  }

}
