package com.app.tgtg.tasks

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import orders.OrderRepository
import java.util.concurrent.TimeUnit

/** The name RedeemWorker's work is kept under: one at a time, sending all the redeems kept. */
const val REDEEM_WORK = "redeem"

/**
 * Enqueues RedeemWorker to run once the device is online, unless it is waiting already; it
 * retries with a growing delay from 30 s.
 */
fun enqueueRedeem(context: Context) {
    val request = OneTimeWorkRequestBuilder<RedeemWorker>()
        .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
        .build()
    WorkManager.getInstance(context).enqueueUniqueWork(REDEEM_WORK, ExistingWorkPolicy.KEEP, request)
}

/**
 * Builds the app's workers with what they take from the app graph (RedeemWorker its
 * OrderRepository); other workers are left to WorkManager's default.
 */
class AppWorkerFactory(private val orderRepository: () -> OrderRepository) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? =
        if (workerClassName == RedeemWorker::class.java.name) {
            RedeemWorker(appContext, workerParameters, orderRepository())
        } else {
            null
        }
}
