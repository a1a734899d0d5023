/*
 * The serializable response type of a consumer support request, declared without fields.
 */
package com.app.tgtg.model.remote.support.response

@kotlinx.serialization.Serializable
class ConsumerSupportResponse
