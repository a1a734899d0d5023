/*
 * Shows the charity items on offer. The view model's state flow is collected as Compose state, and
 * loading is started from a launched effect. Listed state shows one card per item, or an empty
 * message for none. Failed state shows an error text, and any other state shows a spinner. A tap
 * on a card hands that item to the hosting context's openCheckout with SOURCE.
 */
package com.app.tgtg.activities.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.charity2.CharityItemState
import app.charity2.CharityItemViewModel
import app.charity2.loadCharityHome
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import itemview.ItemViewModelImpressions
import pricing.PriceFormatter

/**
 * The charity items on offer, from the charity home; a tap on one opens its checkout through the
 * hosting screen.
 */
@Composable
fun CharityBrowseScreen(viewModel: CharityItemViewModel = viewModel()) {
    // The screen must be hosted by a context that implements ItemViewModelImpressions; with any
    // other context this cast throws ClassCastException.
    val host = LocalContext.current as ItemViewModelImpressions
    val state by viewModel.state.collectAsState()
    // Keyed on the view model, so it loads once on first composition and again only when a
    // different view model is passed; recompositions don't reload.
    LaunchedEffect(viewModel) { viewModel.loadCharityHome() }
    Column(modifier = Modifier.systemBarsPadding()) {
        Text(
            text = stringResource(R.string.charity_browse_title),
            style = MaterialTheme.typography.h5,
            modifier = Modifier.padding(16.dp),
        )
        // Copied to a local because a delegated property can't be smart-cast in the branches
        // below.
        when (val current = state) {
            is CharityItemState.Listed -> if (current.items.isEmpty()) {
                Text(text = stringResource(R.string.charity_browse_empty), modifier = Modifier.padding(16.dp))
            } else {
                LazyColumn {
                    // No key is given, so rows are matched by position when the list changes.
                    items(current.items) { item ->
                        CharityItemRow(item) { host.openCheckout(item, SOURCE) }
                    }
                }
            }
            is CharityItemState.Failed ->
                Text(text = stringResource(R.string.charity_browse_error), modifier = Modifier.padding(16.dp))
            else -> CircularProgressIndicator(modifier = Modifier.padding(16.dp))
        }
    }
}

@Composable
private fun CharityItemRow(item: BasicItem, onClick: () -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clickable(onClick = onClick),
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            // A null name or store name shows as blank text instead of failing.
            Text(text = item.information.name.orEmpty(), style = MaterialTheme.typography.h6)
            Text(text = item.store.storeName.orEmpty(), style = MaterialTheme.typography.body2)
            Text(text = PriceFormatter.format(item.information.displayPrice, 1), style = MaterialTheme.typography.body1)
        }
    }
}

/**
 * The source label passed with each charity checkout opened from this screen.
 */
private const val SOURCE = "charity"
