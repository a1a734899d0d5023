/*
 * Holds the resume state for SuspendStore.update. Each resume re-enters update on this$0 with this
 * object as the continuation.
 */
package repository;

import kotlin.Result;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import uc.ContinuationImpl;

public final class StoreIContinuation extends ContinuationImpl {
   public SuspendStore L$0;
   public int label;
   public Object result;
   public final SuspendStore this$0;

   public StoreIContinuation(SuspendStore $super, Continuation $completion) {
      super($completion);
      this.this$0 = $super;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit tells the suspend function that it is being resumed.
      this.label |= Integer.MIN_VALUE;
      Object value = this.this$0.update(null, this);
      // The suspension marker is returned as is. Anything else is boxed in kotlin.Result before
      // returning.
      return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new Result<>(value);
   }
}
