/*
 * Static bridge for the SDS wrapper classes, where each entry takes the long values and wrapper
 * objects for one SDK operation. The operations cover making an instance, setting or reading
 * parameters, invoking a service, and building values, parameters, buffers, callbacks and string
 * vectors. Some methods are declared native, and the rest pass their arguments unchanged to the
 * same-named static method of SdsEngine and return its result. Loading the class runs
 * swig_module_init, and SwigDirector_CallBackBase_CallBack carries calls back up into Java
 * callback objects.
 */
package com.torsazo.speech.sds;

import java.nio.ByteBuffer;

public class torsazo_speech_sdsJNI {
  static {
    // Runs once, when the class is initialized and before any method here can be called.
    swig_module_init();
  }

  /**
   * Making an instance and Init go through SdsEngine, while DestroyInstance and CleanUp are
   * native. Init returns the boolean it gets from SdsEngine.
   */
  public final static long SpeechSDS_MakeInstance() { return SdsEngine.SpeechSDS_MakeInstance(); }
  public final static native void SpeechSDS_DestroyInstance(long jarg1, SpeechSDS jarg1_);
  public final static boolean SpeechSDS_Init(long jarg1, SpeechSDS jarg1_, long jarg2, Parameter jarg2_) { return SdsEngine.SpeechSDS_Init(jarg1, jarg1_, jarg2, jarg2_); }
  public final static native boolean SpeechSDS_CleanUp(long jarg1, SpeechSDS jarg1_);
  /**
   * Invoke, GetParam and GetService forward to SdsEngine and return a long, while SetParam and
   * ReleaseService are native.
   */
  public final static long Service_Invoke(long jarg1, Service jarg1_, long jarg2, Parameter jarg2_) { return SdsEngine.Service_Invoke(jarg1, jarg1_, jarg2, jarg2_); }
  public final static native boolean SpeechSDS_SetParam(long jarg1, SpeechSDS jarg1_, long jarg2, Parameter jarg2_);
  public final static long SpeechSDS_GetParam(long jarg1, SpeechSDS jarg1_, long jarg2, Parameter jarg2_) { return SdsEngine.SpeechSDS_GetParam(jarg1, jarg1_, jarg2, jarg2_); }
  public final static long SpeechSDS_GetService(long jarg1, SpeechSDS jarg1_, String jarg2) { return SdsEngine.SpeechSDS_GetService(jarg1, jarg1_, jarg2); }
  public final static native boolean SpeechSDS_ReleaseService(long jarg1, SpeechSDS jarg1_, long jarg2, Service jarg2_);
  /**
   * There is one SetParam variant per value type, named by suffix: String (_0), Buf (_1), short
   * (_2), int (_3), float (_5), double (_6), CallBackBase (_7), boolean (_8), Value (_9) and
   * StringVector (_10). The String, Buf, CallBackBase, boolean and StringVector variants forward
   * to SdsEngine, and the numeric and Value variants are native.
   */
  public final static void Parameter_SetParam__SWIG_0(long jarg1, Parameter jarg1_, String jarg2, String jarg3) { SdsEngine.Parameter_SetParam__SWIG_0(jarg1, jarg1_, jarg2, jarg3); }
  public final static void Parameter_SetParam__SWIG_1(long jarg1, Parameter jarg1_, String jarg2, long jarg3, Buf jarg3_) { SdsEngine.Parameter_SetParam__SWIG_1(jarg1, jarg1_, jarg2, jarg3, jarg3_); }
  public final static native void Parameter_SetParam__SWIG_2(long jarg1, Parameter jarg1_, String jarg2, short jarg3);
  public final static native void Parameter_SetParam__SWIG_3(long jarg1, Parameter jarg1_, String jarg2, int jarg3);
  public final static native void Parameter_SetParam__SWIG_5(long jarg1, Parameter jarg1_, String jarg2, float jarg3);
  public final static native void Parameter_SetParam__SWIG_6(long jarg1, Parameter jarg1_, String jarg2, double jarg3);
  public final static void Parameter_SetParam__SWIG_7(long jarg1, Parameter jarg1_, String jarg2, long jarg3, CallBackBase jarg3_) { SdsEngine.Parameter_SetParam__SWIG_7(jarg1, jarg1_, jarg2, jarg3, jarg3_); }
  public final static void Parameter_SetParam__SWIG_8(long jarg1, Parameter jarg1_, String jarg2, boolean jarg3) { SdsEngine.Parameter_SetParam__SWIG_8(jarg1, jarg1_, jarg2, jarg3); }
  public final static native void Parameter_SetParam__SWIG_9(long jarg1, Parameter jarg1_, String jarg2, long jarg3, Value jarg3_);
  public final static void Parameter_SetParam__SWIG_10(long jarg1, Parameter jarg1_, String jarg2, long jarg3, StringVector jarg3_) { SdsEngine.Parameter_SetParam__SWIG_10(jarg1, jarg1_, jarg2, jarg3, jarg3_); }
  /**
   * The intent accessors, DropParam, ClearParam and GetParamKeys are native, while HasParam and
   * GetParam forward to SdsEngine.
   */
  public final static native void Parameter_SetIntent(long jarg1, Parameter jarg1_, String jarg2);
  public final static native String Parameter_GetIntent__SWIG_0(long jarg1, Parameter jarg1_);
  public final static boolean Parameter_HasParam(long jarg1, Parameter jarg1_, String jarg2) { return SdsEngine.Parameter_HasParam(jarg1, jarg1_, jarg2); }
  public final static native boolean Parameter_DropParam(long jarg1, Parameter jarg1_, String jarg2);
  public final static native void Parameter_ClearParam(long jarg1, Parameter jarg1_);
  public final static long Parameter_GetParam(long jarg1, Parameter jarg1_, String jarg2) { return SdsEngine.Parameter_GetParam(jarg1, jarg1_, jarg2); }
  public final static native long Parameter_GetParamKeys(long jarg1, Parameter jarg1_);
  /**
   * Of the callback, ownership and connect entries, only director_connect forwards to SdsEngine,
   * passing both boolean flags through unchanged.
   */
  public final static native void CallBackBase_CallBack(long jarg1, CallBackBase jarg1_, long jarg2, Parameter jarg2_);
  public final static native void CallBackBase_change_ownership(CallBackBase obj, long cptr, boolean take_or_release);
  public final static void CallBackBase_director_connect(CallBackBase obj, long cptr, boolean mem_own, boolean weak_global) { SdsEngine.CallBackBase_director_connect(obj, cptr, mem_own, weak_global); }
  /**
   * AsInt, AsString and AsStrVec forward to SdsEngine, while the type, double, buffer, boolean,
   * callback and key readers are native.
   */
  public final static native int Value_GetType(long jarg1, Value jarg1_);
  public final static int Value_AsInt(long jarg1, Value jarg1_) { return SdsEngine.Value_AsInt(jarg1, jarg1_); }
  public final static native double Value_AsDouble(long jarg1, Value jarg1_);
  public final static String Value_AsString(long jarg1, Value jarg1_) { return SdsEngine.Value_AsString(jarg1, jarg1_); }
  public final static native long Value_AsBuf(long jarg1, Value jarg1_);
  public final static native boolean Value_AsBool(long jarg1, Value jarg1_);
  public final static native long Value_AsCallBack(long jarg1, Value jarg1_);
  public final static long Value_AsStrVec(long jarg1, Value jarg1_) { return SdsEngine.Value_AsStrVec(jarg1, jarg1_); }
  public final static native String Value_GetKey(long jarg1, Value jarg1_);
  /**
   * Every Value constructor and delete_Value are native, with one constructor per value type, as
   * in SetParam.
   */
  public final static native long new_Value__SWIG_0();
  public final static native long new_Value__SWIG_1(long jarg1, Value jarg1_);
  public final static native long new_Value__SWIG_2(String jarg1);
  public final static native void delete_Value(long jarg1);
  public final static native long new_Value__SWIG_3(String jarg1, String jarg2);
  public final static native long new_Value__SWIG_4(String jarg1, long jarg2, Buf jarg2_);
  public final static native long new_Value__SWIG_5(String jarg1, short jarg2);
  public final static native long new_Value__SWIG_6(String jarg1, int jarg2);
  public final static native long new_Value__SWIG_8(String jarg1, float jarg2);
  public final static native long new_Value__SWIG_9(String jarg1, double jarg2);
  public final static native long new_Value__SWIG_10(String jarg1, long jarg2, CallBackBase jarg2_);
  public final static native long new_Value__SWIG_11(String jarg1, boolean jarg2);
  public final static native long new_Value__SWIG_12(String jarg1, long jarg2, StringVector jarg2_);
  /**
   * The no-argument Parameter constructor is native, while the String overload and
   * delete_Parameter forward to SdsEngine.
   */
  public final static native long new_Parameter__SWIG_0();
  public final static long new_Parameter__SWIG_1(String jarg1) { return SdsEngine.new_Parameter__SWIG_1(jarg1); }
  public final static void delete_Parameter(long jarg1) { SdsEngine.delete_Parameter(jarg1); }
  public final static native void delete_Service(long jarg1);
  /**
   * The empty Buf constructor and all four accessors are native. new_Buf__SWIG_1 and delete_Buf
   * forward to SdsEngine, and new_Buf__SWIG_1 takes a ByteBuffer with an int, the same pair that
   * AsrHelper.setAudioData passes to new Buf.
   */
  public final static native long new_Buf__SWIG_0();
  public final static long new_Buf__SWIG_1(ByteBuffer jarg1, int jarg2) { return SdsEngine.new_Buf__SWIG_1(jarg1, jarg2); }
  public final static native byte[] Buf_GetAddr(long jarg1, Buf jarg1_);
  public final static native int Buf_GetSize(long jarg1, Buf jarg1_);
  public final static native void Buf_SetAddr(long jarg1, Buf jarg1_, ByteBuffer jarg2);
  public final static native void Buf_SetSize(long jarg1, Buf jarg1_, int jarg2);
  public final static void delete_Buf(long jarg1) { SdsEngine.delete_Buf(jarg1); }
  /**
   * CallBackBase creation and deletion both forward to SdsEngine.
   */
  public final static void delete_CallBackBase(long jarg1) { SdsEngine.delete_CallBackBase(jarg1); }
  public final static long new_CallBackBase() { return SdsEngine.new_CallBackBase(); }
  /**
   * The default StringVector constructor, delete, size, add and get forward to SdsEngine, while
   * the long-taking constructor, capacity, reserve, isEmpty, clear and set are native. size
   * returns a long, while get and set take an int index.
   */
  public final static void delete_StringVector(long jarg1) { SdsEngine.delete_StringVector(jarg1); }
  public final static long new_StringVector__SWIG_0() { return SdsEngine.new_StringVector__SWIG_0(); }
  public final static native long new_StringVector__SWIG_1(long jarg1);
  public final static long StringVector_size(long jarg1, StringVector jarg1_) { return SdsEngine.StringVector_size(jarg1, jarg1_); }
  public final static native long StringVector_capacity(long jarg1, StringVector jarg1_);
  public final static native void StringVector_reserve(long jarg1, StringVector jarg1_, long jarg2);
  public final static native boolean StringVector_isEmpty(long jarg1, StringVector jarg1_);
  public final static native void StringVector_clear(long jarg1, StringVector jarg1_);
  public final static void StringVector_add(long jarg1, StringVector jarg1_, String jarg2) { SdsEngine.StringVector_add(jarg1, jarg1_, jarg2); }
  public final static String StringVector_get(long jarg1, StringVector jarg1_, int jarg2) { return SdsEngine.StringVector_get(jarg1, jarg1_, jarg2); }
  public final static native void StringVector_set(long jarg1, StringVector jarg1_, int jarg2, String jarg3);

  /**
   * Wraps jarg2 in a new Parameter, passing false as the second argument, and calls callback on
   * jself. For an OfflineAsrCallback in AsrHelper, this runs its override, which reads the
   * callback type from that Parameter.
   */
  public static void SwigDirector_CallBackBase_CallBack(CallBackBase jself, long jarg2) {
    jself.callback(new Parameter(jarg2, false));
  }

  /**
   * Private, so only the static initializer above calls it.
   */
  private final static void swig_module_init() { SdsEngine.swig_module_init(); }
}
