/*
 * The serializable response type for biometrics, declared here without any fields.
 */
package com.app.tgtg.model.remote.payment.response

@kotlinx.serialization.Serializable
class BiometricsResponse
