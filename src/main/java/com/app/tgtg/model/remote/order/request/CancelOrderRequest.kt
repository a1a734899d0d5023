/*
 * The serializable body type of an order's cancel request, with no fields declared.
 */
package com.app.tgtg.model.remote.order.request

@kotlinx.serialization.Serializable
class CancelOrderRequest
