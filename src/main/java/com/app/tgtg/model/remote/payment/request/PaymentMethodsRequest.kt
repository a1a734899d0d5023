/*
 * The serializable body type for asking for payment methods, declared without fields.
 */
package com.app.tgtg.model.remote.payment.request

@kotlinx.serialization.Serializable
class PaymentMethodsRequest
