package com.app.tgtg.model.remote.hiddenstores.request

@kotlinx.serialization.Serializable
class UnlockHiddenStoreRequest
