package com.app.tgtg.model.remote.store.requests

/** A store's sign-up, as the sign-up page's form gives it. */
@kotlinx.serialization.Serializable
class StoreSignupRequest(val storeName: String, val email: String)
