/*
 * Wraps a native tagged value: a key plus one payload whose kind getType reports through the
 * nested Type enum. The constructors build owned values from each supported Java type or copy
 * another Value, and the as* methods read the payload back out. Results differ in ownership: asBuf
 * returns an owned Buf, while asStrVec and asCallBack return wrappers that leave the native object
 * to its owner.
 */
package com.torsazo.speech.sds;

public class Value {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected Value(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public CallBackBase asCallBack() {
    long cPtr = torsazo_speech_sdsJNI.Value_AsCallBack(swigCPtr, this);
    // A zero pointer from the native side gives null instead of a wrapper.
    return (cPtr == 0) ? null : new CallBackBase(cPtr, false);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        torsazo_speech_sdsJNI.delete_Value(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Value() {
    this(torsazo_speech_sdsJNI.new_Value__SWIG_0(), true);
  }

  public Value(Value value) {
    // A null argument passes pointer 0 to the native copy call.
    this(torsazo_speech_sdsJNI.new_Value__SWIG_1(Value.getCPtr(value), value), true);
  }

  public Value(String key) {
    this(torsazo_speech_sdsJNI.new_Value__SWIG_2(key), true);
  }

  public Value(String key, String v) {
    this(torsazo_speech_sdsJNI.new_Value__SWIG_3(key, v), true);
  }

  public Value(String key, Buf v) {
    this(torsazo_speech_sdsJNI.new_Value__SWIG_4(key, Buf.getCPtr(v), v), true);
  }

  public Value(String key, short v) {
    this(torsazo_speech_sdsJNI.new_Value__SWIG_5(key, v), true);
  }

  public Value(String key, int v) {
    this(torsazo_speech_sdsJNI.new_Value__SWIG_6(key, v), true);
  }

  public Value(String key, float v) {
    this(torsazo_speech_sdsJNI.new_Value__SWIG_8(key, v), true);
  }

  public Value(String key, double v) {
    this(torsazo_speech_sdsJNI.new_Value__SWIG_9(key, v), true);
  }

  public Value(String key, CallBackBase v) {
    this(torsazo_speech_sdsJNI.new_Value__SWIG_10(key, CallBackBase.getCPtr(v), v), true);
  }

  public Value(String key, boolean v) {
    this(torsazo_speech_sdsJNI.new_Value__SWIG_11(key, v), true);
  }

  public Value(String key, StringVector v) {
    this(torsazo_speech_sdsJNI.new_Value__SWIG_12(key, StringVector.getCPtr(v), v), true);
  }

  protected static long getCPtr(Value obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public String GetKey() {
    return torsazo_speech_sdsJNI.Value_GetKey(swigCPtr, this);
  }

  public boolean asBool() {
    return torsazo_speech_sdsJNI.Value_AsBool(swigCPtr, this);
  }

  public Buf asBuf() {
    return new Buf(torsazo_speech_sdsJNI.Value_AsBuf(swigCPtr, this), true);
  }

  public double asDouble() {
    return torsazo_speech_sdsJNI.Value_AsDouble(swigCPtr, this);
  }

  public int asInt() {
    return torsazo_speech_sdsJNI.Value_AsInt(swigCPtr, this);
  }

  public StringVector asStrVec() {
    // Created without ownership, so deleting this StringVector never frees the vector held by the
    // Value.
    return new StringVector(torsazo_speech_sdsJNI.Value_AsStrVec(swigCPtr, this), false);
  }

  public String asString() {
    return torsazo_speech_sdsJNI.Value_AsString(swigCPtr, this);
  }

  protected void finalize() {
    delete();
  }

  public Type getType() {
    // Converts the native integer tag through Type.swigToEnum, which throws
    // IllegalArgumentException for a tag that matches no constant.
    return Type.swigToEnum(torsazo_speech_sdsJNI.Value_GetType(swigCPtr, this));
  }

  /**
   * Enum-style class whose constants carry the integer tags used by the native side, exposed
   * through swigValue, with toString returning the constant's name.
   */
  public final static class Type {
    public final static Type kUndefined = new Type("kUndefined");
    public final static Type kString = new Type("kString");
    public final static Type kBuf = new Type("kBuf");
    public final static Type kInt = new Type("kInt");
    public final static Type kDouble = new Type("kDouble");
    public final static Type kCallBack = new Type("kCallBack");
    public final static Type kBool = new Type("kBool");
    public final static Type kStrVec = new Type("kStrVec");
    public final static Type kHandle = new Type("kHandle");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Tries the array slot equal to the value first, then scans every constant: swigToEnum(3) hits
     * swigValues[3], which is kInt with value 3, while 9 or -1 fails both steps and throws.
     */
    public static Type swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + Type.class + " with value " + swigValue);
    }

    /**
     * Each constant takes the next counter value, so the nine constants, created in declaration
     * order, get 0 for kUndefined through 8 for kHandle; swigNext still holds its default 0 here
     * because its own initializer runs after them.
     */
    private Type(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private Type(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private Type(String swigName, Type swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Listed in tag order so each constant sits at the index equal to its value, which the fast
     * path in swigToEnum relies on.
     */
    private static Type[] swigValues = { kUndefined, kString, kBuf, kInt, kDouble, kCallBack, kBool, kStrVec, kHandle };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

}
