/*
 * The serializable body type of a business support request, declared without fields.
 */
package com.app.tgtg.model.remote.support.request

@kotlinx.serialization.Serializable
class BusinessSupportRequest
