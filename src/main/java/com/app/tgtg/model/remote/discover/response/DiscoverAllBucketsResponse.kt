package com.app.tgtg.model.remote.discover.response

@kotlinx.serialization.Serializable
class DiscoverAllBucketsResponse
