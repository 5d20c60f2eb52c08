/*
 * Wraps a native parameter set made of an intent string plus values stored under string keys. Each
 * setParam overload sends its Java type to its own native entry point. The Buf, CallBackBase,
 * Value and StringVector overloads pass the wrapped native pointer, or 0 for null, next to the
 * Java object. Reads come back as wrappers whose ownership differs per method, as noted on
 * getParam and getParamKeys.
 */
package com.torsazo.speech.sds;

public class Parameter {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected Parameter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        torsazo_speech_sdsJNI.delete_Parameter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setParam(String key, String v) {
    torsazo_speech_sdsJNI.Parameter_SetParam__SWIG_0(swigCPtr, this, key, v);
  }

  public void setParam(String key, Buf v) {
    torsazo_speech_sdsJNI.Parameter_SetParam__SWIG_1(swigCPtr, this, key, Buf.getCPtr(v), v);
  }

  /**
   * Java overload resolution picks the setter: setParam(k, 5) binds to the int version because a
   * literal 5 is an int, and only a short-typed expression such as (short) 5 reaches this one;
   * likewise 1.5f goes to float and 1.5 to double.
   */
  public void setParam(String key, short v) {
    torsazo_speech_sdsJNI.Parameter_SetParam__SWIG_2(swigCPtr, this, key, v);
  }

  public Parameter() {
    this(torsazo_speech_sdsJNI.new_Parameter__SWIG_0(), true);
  }

  public void setParam(String key, int v) {
    torsazo_speech_sdsJNI.Parameter_SetParam__SWIG_3(swigCPtr, this, key, v);
  }

  public Parameter(String intent) {
    this(torsazo_speech_sdsJNI.new_Parameter__SWIG_1(intent), true);
  }

  public void setParam(String key, float v) {
    torsazo_speech_sdsJNI.Parameter_SetParam__SWIG_5(swigCPtr, this, key, v);
  }

  public void setParam(String key, double v) {
    torsazo_speech_sdsJNI.Parameter_SetParam__SWIG_6(swigCPtr, this, key, v);
  }

  public void setParam(String key, CallBackBase v) {
    torsazo_speech_sdsJNI.Parameter_SetParam__SWIG_7(swigCPtr, this, key, CallBackBase.getCPtr(v), v);
  }

  public void setParam(String key, boolean v) {
    torsazo_speech_sdsJNI.Parameter_SetParam__SWIG_8(swigCPtr, this, key, v);
  }

  public void setParam(String key, Value v) {
    torsazo_speech_sdsJNI.Parameter_SetParam__SWIG_9(swigCPtr, this, key, Value.getCPtr(v), v);
  }

  public void setParam(String key, StringVector v) {
    torsazo_speech_sdsJNI.Parameter_SetParam__SWIG_10(swigCPtr, this, key, StringVector.getCPtr(v), v);
  }

  protected static long getCPtr(Parameter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void clearParam() {
    torsazo_speech_sdsJNI.Parameter_ClearParam(swigCPtr, this);
  }

  public boolean dropParam(String key) {
    return torsazo_speech_sdsJNI.Parameter_DropParam(swigCPtr, this, key);
  }

  protected void finalize() {
    delete();
  }

  public String getIntent() {
    return torsazo_speech_sdsJNI.Parameter_GetIntent__SWIG_0(swigCPtr, this);
  }

  /**
   * The returned Value is created without ownership, so its delete and finalize only drop the
   * pointer and never free the native value.
   */
  public Value getParam(String key) {
    return new Value(torsazo_speech_sdsJNI.Parameter_GetParam(swigCPtr, this, key), false);
  }

  /**
   * The key list is created with ownership, so the caller's wrapper frees it on delete or
   * finalize.
   */
  public StringVector getParamKeys() {
    return new StringVector(torsazo_speech_sdsJNI.Parameter_GetParamKeys(swigCPtr, this), true);
  }

  public boolean hasParam(String key) {
    return torsazo_speech_sdsJNI.Parameter_HasParam(swigCPtr, this, key);
  }

  public void setIntent(String intent) {
    torsazo_speech_sdsJNI.Parameter_SetIntent(swigCPtr, this, intent);
  }

}
