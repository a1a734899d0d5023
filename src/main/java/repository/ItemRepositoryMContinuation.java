/*
 * Holds the resume state for ItemRepository.fetchBucket. When resumed, it re-enters fetchBucket
 * with itself as the continuation.
 */
package repository;

import com.app.tgtg.model.remote.discover.request.BucketFillerType;
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging;

import kotlin.Result;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import uc.ContinuationImpl;

public final class ItemRepositoryMContinuation extends ContinuationImpl {
   /**
    * Typed slots for a BucketFillerType, a SingleBucketPaging and an ItemRepository, kept on this
    * object alongside this$0.
    */
   public BucketFillerType L$0;
   public SingleBucketPaging L$1;
   public ItemRepository L$2;
   public int label;
   public Object result;
   public final ItemRepository this$0;

   public ItemRepositoryMContinuation(ItemRepository $super, Continuation $completion) {
      super($completion);
      this.this$0 = $super;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit tells the suspend function that it is being resumed.
      this.label |= Integer.MIN_VALUE;
      // By this point a label of 1 has become -2147483647, with its low bits intact.
      Object value = this.this$0.fetchBucket(null, null, this);
      // The suspension marker is returned unchanged. Any finished value is wrapped in
      // kotlin.Result.
      return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new Result<>(value);
   }
}
