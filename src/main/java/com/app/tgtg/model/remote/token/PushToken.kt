/*
 * The serializable push token type, declared here without any fields.
 */
package com.app.tgtg.model.remote.token

@kotlinx.serialization.Serializable
class PushToken
