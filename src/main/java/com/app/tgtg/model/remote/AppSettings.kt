package com.app.tgtg.model.remote

@kotlinx.serialization.Serializable
class AppSettings
