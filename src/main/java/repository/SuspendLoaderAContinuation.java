/*
 * Holds the resume state for SuspendLoader.load. Each resume re-enters load on this$0 with this
 * object as the continuation.
 */
package repository;

import kotlin.Result;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import uc.ContinuationImpl;

public final class SuspendLoaderAContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final SuspendLoader this$0;

   public SuspendLoaderAContinuation(SuspendLoader $super, Continuation $completion) {
      super($completion);
      this.this$0 = $super;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit tells the suspend function that it is being resumed.
      this.label |= Integer.MIN_VALUE;
      Object value = this.this$0.load(null, this);
      // A renewed suspension is signalled by the unwrapped marker. A finished value comes back
      // inside kotlin.Result.
      return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new Result<>(value);
   }
}
