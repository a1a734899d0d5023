/*
 * The serializable response type for aborting an order, declared without any fields.
 */
package com.app.tgtg.model.remote.order.response

@kotlinx.serialization.Serializable
class AbortOrderResponse
