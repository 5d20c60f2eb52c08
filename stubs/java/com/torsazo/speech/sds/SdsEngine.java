package com.torsazo.speech.sds;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the native offline speech engine (libmobvoisds.so) behind the SWIG class
 * torsazo_speech_sdsJNI, which is not served and can't be loaded here. The JNI methods that the
 * app's AsrHelper reaches are routed here under the same names; native objects (SpeechSDS,
 * Service, Parameter, Value, StringVector, Buf, CallBackBase) are plain Java objects kept under
 * made-up pointers, freed by the same delete calls.
 * <p>
 * It recognises NO speech: audio fed with TORSAZO_SDS_FEED_SPEECH is accepted and ignored.
 * What the customer "says" is given as text, with {@link #hear(String)} (a test, or any code
 * standing in for the customer) or, for a whole run, the system property
 * {@value #UTTERANCES_PROPERTY} ("是的|不同意|…", read once at load()). Utterances are queued in
 * order. While the offline ASR service is started (TORSAZO_SDS_START until STOP or CANCEL), the
 * next queued utterance is transcribed as it is: the service's callback gets
 * TORSAZO_SDS_CB_PARTIAL_TRANSCRIPT (when partial results are enabled) and then
 * TORSAZO_SDS_CB_FINAL_TRANSCRIPT, with the text as TORSAZO_SDS_CB_INFO, on the thread that
 * started the service or called hear(). One utterance is taken per start. The keyword list and
 * mode are kept but change nothing: deciding yes or no stays with AsrHelper. Nothing queued means
 * nothing heard, and AsrHelper's own timer reports the timeout.
 * <p>
 * TORSAZO_SDS_INIT succeeds when TORSAZO_SDS_BASE_DIR is an existing directory (the unpacked
 * resource); no model is read. The only service is TORSAZO_SDS_OFFLINE_ASR.
 */
public final class SdsEngine {
    public static final String UTTERANCES_PROPERTY = "sds.standin.utterances";
    private static final String OFFLINE_ASR = "TORSAZO_SDS_OFFLINE_ASR";

    private static final Map<Long, Object> objects = new HashMap<>();
    // pointer -> pointer of the object that owns it (values inside a parameter)
    private static final Map<Long, Long> owners = new HashMap<>();
    private static long nextPtr = 1;
    private static final Deque<String> heard = new ArrayDeque<>();
    private static AsrService listening;

    private static final class Engine {
        boolean initialized;
    }

    private static final class Params {
        String intent;
        final Map<String, Object> values = new LinkedHashMap<>();
    }

    private static final class Val {
        final String key;
        final Object value;

        Val(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }

    private static final class CallbackRef {
        WeakReference<CallBackBase> target = new WeakReference<>(null);
    }

    private static final class AsrService {
        final Map<String, Object> settings = new HashMap<>();
        WeakReference<CallBackBase> callback = new WeakReference<>(null);
        boolean started;
    }

    private SdsEngine() {
    }

    /** Where the real library would be loaded: queues the utterances of the system property. */
    public static synchronized void load() {
        String utterances = System.getProperty(UTTERANCES_PROPERTY);
        if (utterances != null && !utterances.isEmpty()) {
            heard.addAll(Arrays.asList(utterances.split("\\|")));
        }
    }

    /** What the customer says next: transcribed now if the service is started, else at its next start. */
    public static synchronized void hear(String utterance) {
        heard.add(utterance);
        deliver();
    }

    /** Whether the offline ASR service is started and waiting for speech. */
    public static synchronized boolean isListening() {
        return listening != null;
    }

    /** Forgets queued utterances. */
    public static synchronized void clearHeard() {
        heard.clear();
    }

    private static void deliver() {
        AsrService service = listening;
        if (service == null || heard.isEmpty()) {
            return;
        }
        CallBackBase callback = service.callback.get();
        if (callback == null) {
            return;
        }
        String text = heard.poll();
        if (Boolean.TRUE.equals(service.settings.get("TORSAZO_SDS_ENABLE_CB_PARTIAL"))) {
            callBack(callback, "TORSAZO_SDS_CB_PARTIAL_TRANSCRIPT", text);
        }
        callBack(callback, "TORSAZO_SDS_CB_FINAL_TRANSCRIPT", text);
    }

    private static void callBack(CallBackBase callback, String type, String info) {
        Params params = new Params();
        params.intent = "TORSAZO_SDS_CALLBACK";
        params.values.put("TORSAZO_SDS_CB_TYPE", type);
        params.values.put("TORSAZO_SDS_CB_INFO", info);
        long ptr = put(params, 0);
        try {
            torsazo_speech_sdsJNI.SwigDirector_CallBackBase_CallBack(callback, ptr);
        } finally {
            delete(ptr);
        }
    }

    private static synchronized long put(Object object, long owner) {
        long ptr = nextPtr++;
        objects.put(ptr, object);
        if (owner != 0) {
            owners.put(ptr, owner);
        }
        return ptr;
    }

    @SuppressWarnings("unchecked")
    private static synchronized <T> T get(long ptr) {
        Object object = objects.get(ptr);
        if (object == null) {
            throw new NullPointerException("sds stand-in: no object at " + ptr);
        }
        return (T) object;
    }

    /** Frees the object and whatever it owns. */
    private static synchronized void delete(long ptr) {
        objects.remove(ptr);
        owners.remove(ptr);
        List<Long> owned = new ArrayList<>();
        for (Iterator<Map.Entry<Long, Long>> it = owners.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Long, Long> entry = it.next();
            if (entry.getValue() == ptr) {
                owned.add(entry.getKey());
            }
        }
        for (long child : owned) {
            delete(child);
        }
    }

    // ---- the routed JNI methods, named as in torsazo_speech_sdsJNI ----

    public static void swig_module_init() {
    }

    public static synchronized long SpeechSDS_MakeInstance() {
        return put(new Engine(), 0);
    }

    public static synchronized boolean SpeechSDS_Init(long jarg1, SpeechSDS jarg1_, long jarg2, Parameter jarg2_) {
        Engine engine = get(jarg1);
        Object baseDir = SdsEngine.<Params>get(jarg2).values.get("TORSAZO_SDS_BASE_DIR");
        engine.initialized = baseDir instanceof String && new File((String) baseDir).isDirectory();
        return engine.initialized;
    }

    public static synchronized long SpeechSDS_GetParam(long jarg1, SpeechSDS jarg1_, long jarg2, Parameter jarg2_) {
        Engine engine = get(jarg1);
        Params asked = get(jarg2);
        Params result = new Params();
        result.intent = asked.intent;
        if (engine.initialized && asked.values.containsKey("TORSAZO_SDS_AVAIL_SERVICES")) {
            result.values.put("TORSAZO_SDS_AVAIL_SERVICES", new ArrayList<>(Collections.singletonList(OFFLINE_ASR)));
        }
        return put(result, 0);
    }

    public static synchronized long SpeechSDS_GetService(long jarg1, SpeechSDS jarg1_, String jarg2) {
        Engine engine = get(jarg1);
        return engine.initialized && OFFLINE_ASR.equals(jarg2) ? put(new AsrService(), 0) : 0;
    }

    @SuppressWarnings("unchecked")
    public static synchronized long Service_Invoke(long jarg1, Service jarg1_, long jarg2, Parameter jarg2_) {
        AsrService service = get(jarg1);
        Params params = get(jarg2);
        Params result = new Params();
        result.intent = params.intent;
        switch (String.valueOf(params.intent)) {
            case "TORSAZO_SDS_SET_PARAM":
                service.settings.putAll(params.values);
                // the engine holds the callback weakly, as the native side does
                Object callback = service.settings.remove("TORSAZO_SDS_CALLBACK");
                if (callback instanceof CallBackBase) {
                    service.callback = new WeakReference<>((CallBackBase) callback);
                }
                break;
            case "TORSAZO_SDS_START":
                service.started = true;
                listening = service;
                deliver();
                break;
            case "TORSAZO_SDS_STOP":
            case "TORSAZO_SDS_CANCEL":
                service.started = false;
                if (listening == service) {
                    listening = null;
                }
                break;
            default:
                // TORSAZO_SDS_BUILD_MODEL, TORSAZO_SDS_FEED_SPEECH: nothing to do
                break;
        }
        return put(result, 0);
    }

    public static synchronized long new_Parameter__SWIG_1(String jarg1) {
        Params params = new Params();
        params.intent = jarg1;
        return put(params, 0);
    }

    private static synchronized void setParam(long ptr, String key, Object value) {
        SdsEngine.<Params>get(ptr).values.put(key, value);
    }

    public static void Parameter_SetParam__SWIG_0(long jarg1, Parameter jarg1_, String jarg2, String jarg3) {
        setParam(jarg1, jarg2, jarg3);
    }

    public static synchronized void Parameter_SetParam__SWIG_1(long jarg1, Parameter jarg1_, String jarg2, long jarg3, Buf jarg3_) {
        byte[] data = jarg3 == 0 ? null : SdsEngine.<byte[]>get(jarg3);
        setParam(jarg1, jarg2, data == null ? null : data.clone());
    }

    public static void Parameter_SetParam__SWIG_7(long jarg1, Parameter jarg1_, String jarg2, long jarg3, CallBackBase jarg3_) {
        setParam(jarg1, jarg2, jarg3_);
    }

    public static void Parameter_SetParam__SWIG_8(long jarg1, Parameter jarg1_, String jarg2, boolean jarg3) {
        setParam(jarg1, jarg2, jarg3);
    }

    public static synchronized void Parameter_SetParam__SWIG_10(long jarg1, Parameter jarg1_, String jarg2, long jarg3, StringVector jarg3_) {
        List<String> list = jarg3 == 0 ? new ArrayList<>() : SdsEngine.<List<String>>get(jarg3);
        setParam(jarg1, jarg2, new ArrayList<>(list));
    }

    public static synchronized boolean Parameter_HasParam(long jarg1, Parameter jarg1_, String jarg2) {
        return SdsEngine.<Params>get(jarg1).values.containsKey(jarg2);
    }

    public static synchronized long Parameter_GetParam(long jarg1, Parameter jarg1_, String jarg2) {
        return put(new Val(jarg2, SdsEngine.<Params>get(jarg1).values.get(jarg2)), jarg1);
    }

    public static synchronized String Value_AsString(long jarg1, Value jarg1_) {
        Object value = SdsEngine.<Val>get(jarg1).value;
        return value instanceof String ? (String) value : "";
    }

    public static synchronized int Value_AsInt(long jarg1, Value jarg1_) {
        Object value = SdsEngine.<Val>get(jarg1).value;
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public static synchronized long Value_AsStrVec(long jarg1, Value jarg1_) {
        Object value = SdsEngine.<Val>get(jarg1).value;
        return put(value instanceof List ? value : new ArrayList<String>(), jarg1);
    }

    public static synchronized long new_StringVector__SWIG_0() {
        return put(new ArrayList<String>(), 0);
    }

    public static synchronized void StringVector_add(long jarg1, StringVector jarg1_, String jarg2) {
        SdsEngine.<List<String>>get(jarg1).add(jarg2);
    }

    public static synchronized long StringVector_size(long jarg1, StringVector jarg1_) {
        return SdsEngine.<List<String>>get(jarg1).size();
    }

    public static synchronized String StringVector_get(long jarg1, StringVector jarg1_, int jarg2) {
        return SdsEngine.<List<String>>get(jarg1).get(jarg2);
    }

    public static synchronized long new_Buf__SWIG_1(ByteBuffer jarg1, int jarg2) {
        ByteBuffer source = jarg1.duplicate();
        source.clear();
        byte[] data = new byte[Math.max(0, Math.min(jarg2, source.capacity()))];
        source.get(data);
        return put(data, 0);
    }

    public static synchronized long new_CallBackBase() {
        return put(new CallbackRef(), 0);
    }

    public static synchronized void CallBackBase_director_connect(CallBackBase obj, long cptr, boolean mem_own, boolean weak_global) {
        SdsEngine.<CallbackRef>get(cptr).target = new WeakReference<>(obj);
    }

    public static void delete_Parameter(long jarg1) {
        delete(jarg1);
    }

    public static void delete_StringVector(long jarg1) {
        delete(jarg1);
    }

    public static void delete_Buf(long jarg1) {
        delete(jarg1);
    }

    public static void delete_CallBackBase(long jarg1) {
        delete(jarg1);
    }
}
