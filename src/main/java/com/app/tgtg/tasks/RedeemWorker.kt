/*
 * Background WorkManager job that succeeds once the order repository allows redeeming. Otherwise
 * it asks for a retry, and it fails once the attempt count passes DELTA.
 */
package com.app.tgtg.tasks

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import orders.OrderRepository

private const val DELTA = 10

class RedeemWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val orderRepository: OrderRepository
): CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return if (orderRepository.canRedeem())
            Result.success()
        else if (runAttemptCount > DELTA)
            // runAttemptCount starts at 0, so with DELTA 10 failure comes on the twelfth run
            // (count 11).
            Result.failure()
        else
            Result.retry()
    }
}
