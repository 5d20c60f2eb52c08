/*
 * Wraps a native vector of strings whose storage stays on the native side; its accessors forward
 * to JNI calls with the pointer in swigCPtr. Parameter.getParamKeys hands out owned instances,
 * while Value.asStrVec hands out instances that do not own their native vector.
 */
package com.torsazo.speech.sds;

public class StringVector {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected StringVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Only owned vectors are freed here; a non-owning one from Value.asStrVec just loses its
   * pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        torsazo_speech_sdsJNI.delete_StringVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringVector() {
    this(torsazo_speech_sdsJNI.new_StringVector__SWIG_0(), true);
  }

  public StringVector(long n) {
    this(torsazo_speech_sdsJNI.new_StringVector__SWIG_1(n), true);
  }

  protected static long getCPtr(StringVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void add(String value) {
    torsazo_speech_sdsJNI.StringVector_add(swigCPtr, this, value);
  }

  public long capacity() {
    return torsazo_speech_sdsJNI.StringVector_capacity(swigCPtr, this);
  }

  public void clear() {
    torsazo_speech_sdsJNI.StringVector_clear(swigCPtr, this);
  }

  protected void finalize() {
    delete();
  }

  /**
   * Indexes are int while size and capacity are long, so elements past Integer.MAX_VALUE cannot be
   * reached through get or set.
   */
  public String get(int n) {
    return torsazo_speech_sdsJNI.StringVector_get(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return torsazo_speech_sdsJNI.StringVector_isEmpty(swigCPtr, this);
  }

  public void reserve(long n) {
    torsazo_speech_sdsJNI.StringVector_reserve(swigCPtr, this, n);
  }

  public void set(int n, String v) {
    torsazo_speech_sdsJNI.StringVector_set(swigCPtr, this, n, v);
  }

  public long size() {
    return torsazo_speech_sdsJNI.StringVector_size(swigCPtr, this);
  }

}
