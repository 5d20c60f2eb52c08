/*
 * Wraps a native buffer object through the raw pointer in swigCPtr, with getters and setters for
 * its address and size routed through JNI calls. The ownership flag decides whether delete, called
 * directly or from finalize, frees the native object; both public constructors create an owned
 * one.
 */
package com.torsazo.speech.sds;

public class Buf {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected Buf(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Frees the native buffer only when owned, then zeroes the pointer, so a second call or a later
   * finalize does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        torsazo_speech_sdsJNI.delete_Buf(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Buf() {
    this(torsazo_speech_sdsJNI.new_Buf__SWIG_0(), true);
  }

  public Buf(java.nio.ByteBuffer addr, int size) {
    this(torsazo_speech_sdsJNI.new_Buf__SWIG_1(addr, size), true);
  }

  protected static long getCPtr(Buf obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public byte[] getAddr() {
    return torsazo_speech_sdsJNI.Buf_GetAddr(swigCPtr, this);
  }

  public int getSize() {
    return torsazo_speech_sdsJNI.Buf_GetSize(swigCPtr, this);
  }

  public void setAddr(java.nio.ByteBuffer addr) {
    torsazo_speech_sdsJNI.Buf_SetAddr(swigCPtr, this, addr);
  }

  public void setSize(int size) {
    torsazo_speech_sdsJNI.Buf_SetSize(swigCPtr, this, size);
  }

}
