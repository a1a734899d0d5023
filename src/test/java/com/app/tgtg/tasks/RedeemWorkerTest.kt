/*
 * Exercises RedeemWorker and the order repository it serves. The app's current server points at a
 * port where a StubServer process is started, killed and restarted as each test needs. The first
 * test creates an order, stops the server, and collects the order so it is stored as redeemed with
 * needsSync set. It then drives the enqueued unique work through WorkManager's test driver,
 * polling with waitForRun between attempts. The second test calls doWork directly at chosen
 * attempt counts with no server running, and the third compares the server's orders to collect
 * with the stored ones.
 */
package com.app.tgtg.tasks

import android.os.Looper
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.api.ApiService
import app.config.SettingsStore
import app.di.AppComponent
import app.di.BaseApplication
import com.app.tgtg.AppTestRunner
import com.app.tgtg.StubServer
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequestV8
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import orders.OrderRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * An order collected while the server is down (the order screen's collect) is kept as redeemed and
 * RedeemWorker is enqueued; WorkManager runs it once online: it retries while the server stays down
 * and succeeds, the server's order collected, once it is back. It gives up on its twelfth run.
 */
@RunWith(AppTestRunner::class)
class RedeemWorkerTest {

    /**
     * These are read through getters, so each use asks the app component's providers again instead
     * of keeping one instance for the whole test.
     */
    private val app = RuntimeEnvironment.getApplication() as BaseApplication
    private val repository get() = app.appComponent.orderRepositoryProvider.get() as OrderRepository
    private val api get() = app.appComponent.apiServiceProvider.get() as ApiService

    @Test
    fun redeemKeptWhileOfflineIsSentByTheWorkerOnceTheServerIsBack() {
        // The port is picked before any server starts, so the settings can name it while the
        // process is stopped and later restarted on the same port.
        val port = StubServer.freePort()
        SettingsStore.appsettings.edit()
            .putString("currentServer", Server("Test", "http://127.0.0.1:$port/").toJson()).commit()
        // Installs a test WorkManager with the app's configuration, so the unique work that
        // collect enqueues can be inspected and driven through the test driver.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        var server = StubServer.start(port)
        val orderId = runBlocking {
            // Reading the order once through the repository stores it locally before the server
            // goes away.
            api.createOrder("20", CreateOrderRequestV8(1)).getOrThrow().orderId!!.also { repository.getOrder(it, false).getOrThrow() }
        }
        // Calling destroy and then waitFor ensures the process has exited, so the calls that
        // follow cannot connect.
        server.destroy()
        server.waitFor()

        val kept = runBlocking { repository.collect(orderId, false, null) }.getOrThrow()
        assertEquals(OrderState.REDEEMED to true, kept.state to kept.needsSync)
        // single() fails unless exactly one work item is enqueued under REDEEM_WORK.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(REDEEM_WORK).get().single()
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        // Meeting the constraints lets the first run happen; it fails while offline and returns to
        // ENQUEUED with runAttemptCount 1.
        driver.setAllConstraintsMet(work.id)
        assertEquals(WorkInfo.State.ENQUEUED to 1, waitForRun(work.id, 1).let { it.state to it.runAttemptCount })

        server = StubServer.start(port)
        try {
            // This call is made against the restarted server before the worker retries; its result
            // is not checked.
            runBlocking { api.createOrder("20", CreateOrderRequestV8(1)) }
            // The retry is scheduled again after the run: online, its back-off over once the driver says so.
            val retried = waitForRun(work.id, 2) {
                driver.setAllConstraintsMet(work.id)
                driver.setInitialDelayMet(work.id)
            }
            // Success on attempt 2 means the retry sent the redeem, which the next two lines
            // confirm at the server and in the local sync flag.
            assertEquals(WorkInfo.State.SUCCEEDED to 2, retried.state to retried.runAttemptCount)
            assertEquals(OrderState.COLLECTED, runBlocking { api.getOrder(orderId) }.getOrThrow().order.state)
            assertEquals(false, runBlocking { repository.getOrder(orderId, true) }.getOrThrow().needsSync)
        } finally {
            server.destroy()
        }
    }

    @Test
    fun workerRetriesWhileTheServerIsDownAndGivesUpOnItsTwelfthRun() {
        // Nothing is ever started on this free port, so every API call the worker makes fails.
        SettingsStore.appsettings.edit()
            .putString("currentServer", Server("Test", "http://127.0.0.1:${StubServer.freePort()}/").toJson()).commit()
        // A redeem kept for later, which can't be sent while the server is down.
        val order = Order(
            quantity = 1, orderId = "c1", state = OrderState.REDEEMED, storeId = "30", needsSync = true,
            timeOfPurchase = "2026-01-01T10:00:00Z", orderType = "CHARITY", totalPrice = Price("DKK", 2, 0),
        )
        // The order is written straight to the DAO, so setting it up needs no server.
        runBlocking { AppComponent.orderDao(app.appComponent).saveOrder(order) }
        // Builds the worker with the app's worker factory, so its dependencies are the app's, and
        // with a chosen runAttemptCount.
        fun runAt(attempts: Int) = runBlocking {
            TestListenableWorkerBuilder<RedeemWorker>(app).setWorkerFactory(app.workManagerConfiguration.workerFactory)
                .setRunAttemptCount(attempts).build().doWork()
        }
        // runAttemptCount counts from 0, so 10 is the eleventh run and still returns Retry, while
        // 11, the twelfth, returns Failure.
        assertTrue(runAt(10) is ListenableWorker.Result.Retry)
        assertTrue(runAt(11) is ListenableWorker.Result.Failure)
    }

    @Test
    fun theServersOrdersToCollectAreComparedWithTheStoredOnes() {
        val port = StubServer.freePort()
        SettingsStore.appsettings.edit()
            .putString("currentServer", Server("Test", "http://127.0.0.1:$port/").toJson()).commit()
        val server = StubServer.start(port)
        try {
            // Order 100, which the server still has to collect, collected here while it was down.
            val kept = runBlocking { api.getOrder("100") }.getOrThrow().order.copy(state = OrderState.REDEEMED, needsSync = true)
            runBlocking { AppComponent.orderDao(app.appComponent).saveOrder(kept) }
            // The charity order c1, stored while still to collect, then cancelled at the server.
            runBlocking { repository.getOrder("c1", false).getOrThrow() }
            runBlocking { api.cancelOrder("c1", CancelOrderRequest()) }.getOrThrow()
            // first() takes the flow's first emission. Only 101 is expected there, because order
            // 100 is kept as redeemed locally and c1 was cancelled.
            val pending = runBlocking { repository.getPendingOrders().first() }
            assertEquals(listOf("101"), pending.map { it.orderId })
            // The comparison leaves order 100's pending redeem in place and records c1's
            // cancellation from the server.
            assertEquals(true, runBlocking { repository.getOrder("100", true) }.getOrThrow().needsSync)
            assertEquals(OrderState.REFUNDED_OR_CANCELLED, runBlocking { repository.getOrder("c1", true) }.getOrThrow().state)
        } finally {
            server.destroy()
        }
    }

    /**
     * Polls for up to 10 seconds while the work is RUNNING, or while it is unfinished with
     * runAttemptCount below attempt. It returns the last WorkInfo without asserting anything. For
     * attempt 2, it keeps looping while the count is 1 and the state ENQUEUED, calling nudge each
     * time.
     */
    private fun waitForRun(id: java.util.UUID, attempt: Int, nudge: () -> Unit = {}): WorkInfo {
        val deadline = System.currentTimeMillis() + 10_000
        var info = WorkManager.getInstance(app).getWorkInfoById(id).get()!!
        while (System.currentTimeMillis() < deadline &&
            (info.state == WorkInfo.State.RUNNING || info.runAttemptCount < attempt && !info.state.isFinished)
        ) {
            nudge()
            // Idling the main looper lets WorkManager's posted callbacks run between polls.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            info = WorkManager.getInstance(app).getWorkInfoById(id).get()!!
        }
        return info
    }
}
