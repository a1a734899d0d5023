/*
 * Multi-role holder: an int kind and an untyped value, where the kind chosen at construction
 * decides what value holds and which methods apply. Kind 11 keeps an EnumMap of consent statuses
 * that parse and toString convert to and from a one-line code. Kind 17 keeps a CountDownLatch that
 * the success, failure and cancel callbacks release and runForegroundCheck awaits. Kind 7 wraps an
 * s2_2 stream that the write methods fill with tagged fields. Most other methods cast value to the
 * one type they expect, so calling one on a holder built for another role throws
 * ClassCastException.
 */
package app.di;

import J2.L_2;

import K2.N_2;

import La.B_2;

import android.app.ActivityManager;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.app.tgtg.activities.main.MainActivity;
import com.google.android.gms.internal.measurement.B2_2;
import com.google.android.gms.internal.measurement.S2_2;
import com.google.android.gms.internal.measurement.b3_2;
import com.google.android.gms.internal.measurement.h2_2;
import com.google.android.gms.internal.measurement.q2_2;
import com.google.android.gms.internal.measurement.s2_2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.navigation.NavigationView;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.EnumMap;
import java.util.LinkedList;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;

import w1.e0_2;

import x1.u_2;

import z9.J_2;
import z9.U_2;
import z9.Y_2;
import z9.d1_2;
import z9.h0_2;
import z9.q0_2;
import z9.q1_2;
import z9.w0_2;

public final class TaggedHolder implements b9.d_2,
        a9.n_2,
        b9.c_2,
    F9.e_2,
    F9.d_2,
        F9.b_2,
    u_2,
        R9.a_2,
        o.m_2,
        Ja.a_2 {
  public TaggedHolder(MaterialButtonToggleGroup state) {
      this(state, 19);
  }

  /**
   * Role selector, set once by a constructor and read by toString, runForegroundCheck, logEvent
   * and getPayloadSize to choose a branch.
   */
  public int kind;
  /**
   * Role-dependent payload; its type must match whatever the called method casts it to.
   */
  public Object value;

  /**
   * General form: the caller pairs a payload with the kind that matches its type, and nothing
   * checks the pair.
   */
  public TaggedHolder(Object msgInternal, int t) {
    this.kind = t;
      this.value = msgInternal;
  }

  /**
   * Kind 2 leaves value null, kind 11 starts an empty consent EnumMap, and any other kind starts
   * an empty concurrent map.
   */
  public TaggedHolder(int t) {
    kind = t;
    if (kind != 2) {
      if (kind != 11) {
          value = new ConcurrentHashMap<>();
      } else {
          value = new EnumMap<>(q0_2.class);
      }
    }
  }

  public TaggedHolder(h9.a_2 appContextService) {
      kind = 9;
      L_2.L(appContextService);
      value = appContextService;
  }

  public TaggedHolder(Y_2 consentControl) {
      kind = 12;
      L_2.L(consentControl);
      value = consentControl;
  }

  /**
   * Kind 17: a latch with count one, so the first of onSuccess, k or c releases every waiter and
   * later calls change nothing.
   */
  public TaggedHolder() {
      kind = 17;
      value = new CountDownLatch(1);
  }

  public TaggedHolder(s2_2 output) {
      kind = 7;
      // Reads the shared charset constant; the value itself is not used.
      Charset charset = B2_2.a;
      // Rejects null before linking, so value is never null for kind 7.
      if (output == null) {
          throw new NullPointerException("output");
      }
      value = output;
      // Back-link from the stream to this holder; writeGroup and writeGroupMessage pass output.d
      // to the schema, so nested fields are written through this same holder.
      output.d = this;
  }

  public TaggedHolder(EnumMap<q0_2, z9.h_2> map) {
    // this(11) already makes an EnumMap; it is replaced by a new one filled with the given
    // entries, so later changes to the caller's map do not reach this holder.
    this(11);
      value = new EnumMap<>(q0_2.class);
      ((EnumMap) value).putAll(map);
  }

  public TaggedHolder(ViewGroup group) {
      kind = 21;
      value = group.getOverlay();
  }

  /**
   * Reads '1' followed by one character per q0_2 constant in declaration order. Too short a string
   * or any other first character yields an empty consent holder, and a null string throws. With
   * three constants, four characters is the minimum, and characters past the fourth are ignored.
   */
  public static TaggedHolder parse(String value) {
      EnumMap<q0_2, z9.h_2> consents = new EnumMap<>(q0_2.class);

      if (value.length() < q0_2.values().length + 1 || value.charAt(0) != '1') {
          return new TaggedHolder(11);
      }

      int index = 1;
      for (q0_2 consentType : q0_2.values()) {
          // Each character is matched against every status's a field; a character that matches
          // none leaves that type UNSET.
          char character = value.charAt(index++);
          z9.h_2 status = z9.h_2.UNSET;
          for (z9.h_2 consentStatus : z9.h_2.values()) {
              if (consentStatus.a == character) {
                  status = consentStatus;
                  break;
              }
          }

          consents.put(consentType, status);
      }

      return new TaggedHolder(consents);
  }

  /**
   * For kind 11 this writes the code parse reads, "1" then each constant's status character, with
   * absent entries written as UNSET; other kinds fall back to Object.toString.
   */
  @Override
  public String toString() {
      switch (kind) {
          case 11:
              StringBuilder codeBuilder = new StringBuilder("1");
              for (q0_2 consentType : q0_2.values()) {
                  z9.h_2 status = ((EnumMap<q0_2, z9.h_2>) value).get(consentType);
                  if (status == null) {
                      status = z9.h_2.UNSET;
                  }
                  codeBuilder.append(status.a);
              }
              return codeBuilder.toString();
          default:
              return super.toString();
      }
  }

  /**
   * 0 and -20 give API, 30 INITIALIZATION, -30 TCF and -10 MANIFEST; any other code, such as 5,
   * stores UNSET and replaces whatever status was there.
   */
  public void setConsentFromCode(q0_2 consentType, int code) {
      z9.h_2 status = z9.h_2.UNSET;

    switch (code) {
      case -20:
      case 0:
        status = z9.h_2.API;
        break;
      case 30:
        status = z9.h_2.INITIALIZATION;
        break;
      case -30:
        status = z9.h_2.TCF;
        break;
        case -10:
        status = z9.h_2.MANIFEST;
        break;
    }
      ((EnumMap) value).put(consentType, status);
  }

  public void setConsent(q0_2 consentType, z9.h_2 status) {
      ((EnumMap) value).put(consentType, status);
  }

  /**
   * Each of the three callbacks counts the kind-17 latch down, releasing any thread blocked in
   * runForegroundCheck.
   */
  @Override
  public void onSuccess(Object obj) {
      ((CountDownLatch) value).countDown();
  }

  @Override
  public void k(Exception e) {
      ((CountDownLatch) value).countDown();
  }

  @Override
  public void c() {
      ((CountDownLatch) value).countDown();
  }

  /**
   * For kind 15, value is a d1_2: when its state's D check passes for the current time, flag n is
   * set, and a session starts at once only if the process importance is 100, the foreground level.
   * Any other kind blocks on the latch until a callback releases it.
   */
  public void runForegroundCheck() {
      try {
          switch (kind) {
              case 15:
                  ((d1_2) value).x();
                  U_2 state = ((d1_2) value).v();
                  ((f9.c_2) ((d1_2) value).j()).getClass();
                  if (state.D(System.currentTimeMillis())) {
                      ((d1_2) value).v().n.a(true);
                      ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
                      ActivityManager.getMyMemoryState(runningAppProcessInfo);
                      if (runningAppProcessInfo.importance == 100) {
                          ((d1_2) value).d().o.b("Detected application was in foreground");
                          ((f9.c_2) ((d1_2) value).j()).getClass();
                          startSession(System.currentTimeMillis());
                      }
                  }
                  return;
              default:
                  ((CountDownLatch) value).await();
                  return;
          }
      } catch (Throwable error) {
          // InterruptedException from await and any other failure leave as unchecked throws, so
          // callers need no throws clause.
          throw sneakyThrow(error);
      }
  }

  @Override
  public void b(Y8.b_2 result) {
    // A nonzero result.b goes to listener p when one is set and is otherwise dropped; zero calls e
    // with the value of o().
    if (result.b != 0) {
        b9.c_2 listener = ((b9.e_2) value).p;
      if (listener != null) {
        listener.g(result);
        return;
      }
      return;
    }
      b9.e_2 handler = (b9.e_2) value;
      handler.e(null, handler.o());
  }

  @Override
  public void a(Object modelGetter, Object objCozy) throws RemoteException {
    d9.c_2 modelGetter2 = ((d9.c_2) modelGetter);
    F9.h_2 objCozy2 = (F9.h_2) objCozy;

    l9.a_2 bundle = (d9.a_2) modelGetter2.p();
      Parcelable bundleBody = (b9.q_2) value;

    // The Parcel is written by hand: interface token, then a 0 or 1 presence flag and the
    // parcelable's fields, sent as transaction code 1 with the one-way flag.
    Parcel build = Parcel.obtain();
    build.writeInterfaceToken(bundle.i);
      int ignored = m9.a_2.a;
    if (bundleBody == null) {
      build.writeInt(0);
    } else {
      build.writeInt(1);
      bundleBody.writeToParcel(build, 0);
    }
    try {
        bundle.h.transact(1, build, null, 1);
    } finally {
      // Recycled in finally so the pooled Parcel is returned even when transact throws.
      build.recycle();
    }

    // Reached only after transact returns; a RemoteException skips it and propagates.
    objCozy2.b(null);
  }

  @Override
  public void g(Y8.b_2 workflowConstants) {
      ((a9.l_2) value).g(workflowConstants);
  }

  @Override
  public boolean h(o.o_2 store, MenuItem changeBBInfo) {
      ba.o_2 selectListener = ((NavigationView) value).j;
    // Returns true only when a select listener exists, and that listener is then cast to
    // MainActivity.
    if (selectListener != null) {
        ((MainActivity) selectListener).S(changeBBInfo);
      return true;
    }
    return false;
  }

  @Override
  public void q(o.o_2 listener) {
  }

  public void startSession(long timestamp) {
      ((d1_2) value).x();
    // Nothing is recorded when b.i() is false, not even the timestamp.
    if (!((h0_2) ((d1_2) value).b).i()) {
      return;
    }
      ((d1_2) value).v().r.b(timestamp);
    ((f9.c_2) ((d1_2) value).j()).getClass();
    long elapsedRealtime = SystemClock.elapsedRealtime();
      ((d1_2) value).d().o.a(Long.valueOf(elapsedRealtime), "Session started, time");
    // The session id is the timestamp in whole seconds: 12345678 ms gives 12345.
    long sessionId = timestamp / 1000;
      ((d1_2) value).A().O("auto", "_sid", Long.valueOf(sessionId), timestamp);
      ((d1_2) value).v().s.b(sessionId);
      ((d1_2) value).v().n.a(false);
    Bundle bundle = new Bundle();
    bundle.putLong("_sid", sessionId);
      ((d1_2) value).A().H(timestamp, bundle, "auto", "_s");
    String savedValue = ((d1_2) value).v().x.f();
    // The _ssr event is logged only when x holds a non-empty saved value.
    if (!TextUtils.isEmpty(savedValue)) {
      Bundle bundle2 = new Bundle();
      bundle2.putString("_ffr", savedValue);
        ((d1_2) value).A().H(timestamp, bundle2, "auto", "_ssr");
    }
  }

  public void onActivityResumed(long timestamp, boolean flag) {
      ((d1_2) value).x();
      ((d1_2) value).I();
      // When D passes for this timestamp, flag n is set before the timestamp is recorded; a
      // session then starts whenever n.b() reports true.
      if (((d1_2) value).v().D(timestamp)) {
      ((d1_2) value).v().n.a(true);
      ((d1_2) value).y().J();
    }
      ((d1_2) value).v().r.b(timestamp);
      if (((d1_2) value).v().n.b()) {
      startSession(timestamp);
    }
  }

  public void logEvent(String appId, String eventName, Bundle event) {
    switch (kind) {
      case 14:
      // Kind 14 logs with the current time only for an empty appId; a non-empty appId throws.
      if (TextUtils.isEmpty(appId)) {
          ((f9.c_2) ((w0_2) value).j()).getClass();
          ((w0_2) value).N("auto", eventName, event, true, true, System.currentTimeMillis());
        return;
      }
        ((h0_2) ((w0_2) value).b).getClass();
        throw new IllegalStateException("Unexpected call on client side");
    }
    // Other kinds hold a q1_2: an empty appId is only reported as a warning when the host exists,
    // and a non-empty one posts the event to h() as a task instead of logging it inline.
    if (TextUtils.isEmpty(appId)) {
        h0_2 host = ((q1_2) value).l;
      if (host != null) {
          J_2 logger = host.i;
          h0_2.g(logger);
          logger.g.a(eventName, "AppId not known when logging event");
        return;
      }
      return;
    }
      ((q1_2) value).h().G(new o.g_2(this, appId, eventName, event, 7));
  }

  /**
   * Each call builds a new AppComponent from the application in value and new module instances, so
   * nothing is shared with a component made earlier.
   */
  public AppComponent createCrashComponents() {
      n.a_2 appComponentModule = new n.a_2(((BaseApplication) value));
      app.modules.ProvidesModule persistentModule = new app.modules.ProvidesModule();
      app.modules.ProvidesModule transientModule = new app.modules.ProvidesModule();
      app.modules.ProvidesModule contextModule = new app.modules.ProvidesModule();
      app.modules.ProvidesModule moduloModule = new app.modules.ProvidesModule();
      app.messaging.MessagingModule messagingServiceModule = new app.messaging.MessagingModule();

    return new AppComponent(appComponentModule, persistentModule, transientModule, contextModule, moduloModule, messagingServiceModule);
  }

  @Override
  public void j(Bundle mention) {
      ((Ca.b_2) (Ca.a_2) value).a("clx", "_ae", mention);
  }

  @Override
  public boolean d(View view) {
      if (!((SwipeDismissBehavior) value).x(view)) return false;
      // Touches the view registry; the map itself is not used.
      WeakHashMap viewMap = e0_2.a;
    boolean isRtl = true;
      if (view.getLayoutDirection() != 1) {
        isRtl = false;
    }
      int swipeDirection = ((SwipeDismissBehavior) value).e;
    // Direction 0 in right-to-left or 1 in left-to-right slides the view by minus its width, any
    // other case by plus it: width 300, direction 0, left-to-right gives +300.
    if ((swipeDirection == 0 && isRtl) || (swipeDirection == 1 && !isRtl)) {
      e0_2.l(view, -view.getWidth());
    } else {
      e0_2.l(view, view.getWidth());
    }
    view.setAlpha(0.0f);
    TaggedHolder listener = ((SwipeDismissBehavior) value).b;
      if (listener != null) listener.hideView(view);
    return true;
  }

  /**
   * The registration is stored before the queued listeners run, then the queue is emptied and b
   * cleared.
   */
  public void setListener(v9.m_2 listenerRegistration) {
      ((v9.n_2) value).a = listenerRegistration;
      for (h9.e_2 listener : (LinkedList<h9.e_2>) ((v9.n_2) value).c) {
        v9.m_2 listenerRegistration2 = ((v9.n_2) value).a;
      listener.a();
    }
      ((v9.n_2) value).c.clear();
      ((v9.n_2) value).b = null;
  }

  public String serializeToString(Object matchers) {
    StringWriter stringWriter;
    stringWriter = new StringWriter();
    try {
        // An IOException is dropped and the text written so far is returned.
        serializeTo(matchers, stringWriter);
    } catch (IOException ignored) {
    }
    return stringWriter.toString();
  }

  public void serializeTo(Object consentInformationContent, Writer consentInformationWriter)
            throws IOException {
        ab.d_2 builtinSettings = (ab.d_2) value;

        ab.e_2 consentDefaultsContainer =
          new ab.e_2(
              consentInformationWriter,
              builtinSettings.a,
              builtinSettings.b,
              builtinSettings.c,
              builtinSettings.d);
        consentDefaultsContainer.g(consentInformationContent);
    consentDefaultsContainer.i();
    consentDefaultsContainer.b.flush();
  }

  public void hideView(View view) {
      // Sets visibility 8 (GONE) only while the view has a parent; the delegate is told either
      // way.
      if (view.getParent() != null) {
      view.setVisibility(8);
    }
      ka.j_2 delegate = (ka.j_2) value;
        delegate.a(0);
  }

  public void handleUncaughtException(
          N_2 appSettingsData, Thread thread, Throwable error) {
      La.n_2 crashHandler = (La.n_2) value;
    // Synchronized on the crash handler, so two crashing threads are handled one after the other.
    synchronized (crashHandler) {
      String message = "Handling uncaught exception \"" + error + "\" from thread " + thread.getName();
      if (Log.isLoggable("FirebaseCrashlytics", 3)) {
        Log.d("FirebaseCrashlytics", message, null);
      }
      long currentTimeMillis = System.currentTimeMillis();
      F9.g_2 task = crashHandler.e.h(new La.j_2(crashHandler, currentTimeMillis, error, thread, appSettingsData));
      try {
        // Waits on the task; a timeout or any other failure is logged and never rethrown.
        B_2.a(task);
      } catch (TimeoutException unused) {
        Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
      } catch (Exception e) {
        Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
      }
    }
  }

  public void writeFloat(float f, int fieldNumber) {
      s2_2 output = (s2_2) value;
    output.getClass();
    // The float goes out as its raw 32-bit pattern through q: 1.0f becomes 0x3F800000.
    output.q(fieldNumber, Float.floatToRawIntBits(f));
  }

  public void writeDouble(int fieldNumber, double d) {
      s2_2 output = (s2_2) value;
    output.getClass();
    output.f(fieldNumber, Double.doubleToRawLongBits(d));
  }

  public void writeUInt32(int fieldNumber, int fieldValue) {
      ((s2_2) value).z(fieldNumber, fieldValue);
  }

  public void writeInt32(int fieldNumber, int fieldValue) {
      ((s2_2) value).e(fieldNumber, fieldValue);
  }

  public void writeFixed32(int fieldNumber, int fieldValue) {
      ((s2_2) value).q(fieldNumber, fieldValue);
  }

  public void writeUInt64(int fieldNumber, long fieldValue) {
      ((s2_2) value).r(fieldNumber, fieldValue);
  }

  public void writeInt64(int fieldNumber, long fieldValue) {
      ((s2_2) value).r(fieldNumber, fieldValue);
  }

  public void writeFixed64(int fieldNumber, long fieldValue) {
      ((s2_2) value).f(fieldNumber, fieldValue);
  }

  public void writeBool(int fieldNumber, boolean fieldValue) {
      s2_2 output = (s2_2) value;
    // Wire type 0 tag, then a single byte 1 or 0.
    output.w(fieldNumber, 0);
    output.c((byte) (fieldValue ? 1 : 0));
  }

  public void writeGroup(int fieldNumber, b3_2 schema, Object unleakedObject2) {
      s2_2 output = (s2_2) value;
    S2_2 abstractEncodedCachedObject = (S2_2) unleakedObject2;

    // Wire type 2 tag, then the value a(schema) returns, then the body written by the schema.
    output.w(fieldNumber, 2);

    output.v(((h2_2) abstractEncodedCachedObject).a(schema));
    schema.f(abstractEncodedCachedObject, output.d);
  }

  public void writeSFixed64(int fieldNumber, long fieldValue) {
    ((s2_2) value).f(fieldNumber, fieldValue);
  }

  public void writeGroupMessage(int fieldNumber, b3_2 schema, Object object) {
      s2_2 output = (s2_2) value;
    S2_2 abstractEncodedCachedObject = (S2_2) object;

    // Start-group tag 3 and end-group tag 4 bracket the body, so no length is written.
    output.w(fieldNumber, 3);

    schema.f(abstractEncodedCachedObject, output.d);
    output.w(fieldNumber, 4);
  }

  public void writeSInt64(int fieldNumber, long fieldValue) {
      s2_2 output = (s2_2) value;

    // Zigzag encoding keeps small negatives short: -1 becomes 1, 1 becomes 2, -2 becomes 3.
    long encoded = (fieldValue >> 63) ^ (fieldValue << 1);

    output.r(fieldNumber, encoded);
  }

  public void writeSInt32(int fieldNumber, int fieldValue) {
      s2_2 output = (s2_2) value;

    int encoded = (fieldValue >> 31) ^ (fieldValue << 1);

    output.z(fieldNumber, encoded);
  }

  public void writeBytes(int fieldNumber, int fieldValue) {
      ((s2_2) value).q(fieldNumber, fieldValue);
  }

  public void writeEnum(int fieldNumber, int fieldValue) {
      ((s2_2) value).e(fieldNumber, fieldValue);
  }

  public void writeMessageBytes(int fieldNumber, q2_2 bytes) {
      s2_2 output = (s2_2) value;

    output.w(fieldNumber, 2);
    output.h(bytes);
  }

  /**
   * Kind 7 reports 1; other kinds take the size from a q2_2 held in value.
   */
  public int getPayloadSize() {
      switch (kind) {
          case 7:
              return 1;
          default:
              return ((q2_2) value).i();
      }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The erased cast means the compiler does not require the checked type to be declared.
      throw (T) thrown;
  }
}
