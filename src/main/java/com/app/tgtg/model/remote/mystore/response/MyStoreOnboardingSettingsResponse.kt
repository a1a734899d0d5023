/*
 * Serializable response class with no properties, so it carries nothing.
 */
package com.app.tgtg.model.remote.mystore.response

@kotlinx.serialization.Serializable
class MyStoreOnboardingSettingsResponse
