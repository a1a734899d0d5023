package com.app.tgtg.model.remote.discover.request

@kotlinx.serialization.Serializable
enum class BucketFillerType
