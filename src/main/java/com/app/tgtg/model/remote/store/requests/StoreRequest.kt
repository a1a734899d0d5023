package com.app.tgtg.model.remote.store.requests

@kotlinx.serialization.Serializable
class StoreRequest
