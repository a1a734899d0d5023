/*
 * Holds the resume state for UserRepository.refreshUser. Each resume re-enters refreshUser on
 * this$0 with this object as the continuation.
 */
package repository;

import kotlin.Result;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import uc.ContinuationImpl;

public final class UserRepositoryHContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final UserRepository this$0;

   public UserRepositoryHContinuation(UserRepository $super, Continuation $completion) {
      super($completion);
      this.this$0 = $super;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit tells the suspend function that it is being resumed.
      this.label |= Integer.MIN_VALUE;
      Object value = this.this$0.refreshUser(this);
      // The suspension marker is forwarded as is. Any other value is boxed in kotlin.Result for
      // the caller.
      return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new Result<>(value);
   }
}
