package repository;

import kotlin.coroutines.Continuation;

import uc.ContinuationImpl;

/**
 * Resume state for SuspendStore.load.
 */
public final class StoreGContinuation extends ContinuationImpl {
   public SuspendStore L$0;
   public int label;
   public Object result;
   public final SuspendStore this$0;

   public StoreGContinuation(SuspendStore $super, Continuation $completion) {
      super($completion);
      this.this$0 = $super;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit tells the suspend function that it is being resumed.
      this.label |= Integer.MIN_VALUE;
      // Re-enters load with this same object; its value is returned without a Result wrapper.
      return this.this$0.load(this);
   }
}
