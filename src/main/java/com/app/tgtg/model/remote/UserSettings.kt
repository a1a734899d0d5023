package com.app.tgtg.model.remote

/** The settings the server keeps for the user's country: the legal documents' and the blog's addresses. */
@kotlinx.serialization.Serializable
class UserSettings(
    val termsUrl: String? = null,
    val manufacturerTermsUrl: String? = null,
    val privacyUrl: String? = null,
    val blogUrl: String? = null,
)
