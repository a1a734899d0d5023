package com.app.tgtg.activities.rating

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.api.ApiService
import app.di.BaseApplication
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderRatingItem
import kotlinx.coroutines.launch

/**
 * Asks the user to rate an order ("order", with the stars already given as "rating"; "source"
 * tells where they were asked from) and sends the rating to the server. The screen that asked
 * hears the order's id, the rating (ORDER_RATING) and whether the food was not fresh
 * (FOOD_NOT_FRESH) as request 128's result.
 */
class RatingActivity : BaseActivity() {

    private val stars = mutableIntStateOf(0)
    private val foodNotFresh = mutableStateOf(false)
    private val failed = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val order = intent.getParcelableExtra<Order>("order")
        if (order == null) {
            finish()
            return
        }
        stars.intValue = intent.getIntExtra("rating", 0)
        setContent {
            Column(Modifier.fillMaxSize().padding(24.dp)) {
                Text(stringResource(R.string.rating_title, order.storeNameAndBranch))
                Row {
                    for (star in 1..5) {
                        TextButton(onClick = { stars.intValue = star }) {
                            Text(if (star <= stars.intValue) "★$star" else "☆$star")
                        }
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = foodNotFresh.value, onCheckedChange = { foodNotFresh.value = it })
                    Text(stringResource(R.string.rating_food_not_fresh))
                }
                if (failed.value) {
                    Text(stringResource(R.string.order_screen_error))
                }
                Button(enabled = stars.intValue > 0, onClick = { send(order) }) {
                    Text(stringResource(R.string.rating_send))
                }
            }
        }
    }

    private fun send(order: Order) {
        val apiService = (application as BaseApplication).appComponent.apiServiceProvider.get() as ApiService
        lifecycleScope.launch {
            apiService.rateOrder(order.orderId, OrderRatingItem(stars.intValue, foodNotFresh.value))
                .onSuccess {
                    setResult(
                        128,
                        Intent().putExtra("orderId", order.orderId)
                            .putExtra("ORDER_RATING", stars.intValue)
                            .putExtra("FOOD_NOT_FRESH", foodNotFresh.value),
                    )
                    finish()
                }
                .onFailure { failed.value = true }
        }
    }
}
