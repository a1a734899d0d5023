/*
 * Holds the resume state for ItemRepository.fetchItems. When resumed, it re-enters fetchItems with
 * itself as the continuation.
 */
package repository;

import kotlin.Result;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import uc.ContinuationImpl;

public final class ItemRepositoryLContinuation extends ContinuationImpl {
   public ItemRepository L$0;
   public ItemRepository L$1;
   public int label;
   public Object result;
   public final ItemRepository this$0;

   public ItemRepositoryLContinuation(ItemRepository $super, Continuation $completion) {
      super($completion);
      this.this$0 = $super;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit tells the suspend function that it is being resumed.
      this.label |= Integer.MIN_VALUE;
      Object value = this.this$0.fetchItems(null, this);
      // The suspension marker goes back unwrapped, so the caller sees the call is still pending.
      // Any other value is boxed in kotlin.Result.
      return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new Result<>(value);
   }
}
