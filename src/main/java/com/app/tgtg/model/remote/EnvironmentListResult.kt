package com.app.tgtg.model.remote

/**
 * The environment list (GET env/v1/list.json): the servers the server picker offers.
 */
@kotlinx.serialization.Serializable
data class EnvironmentListResult(
    val environments: List<Server> = emptyList()
)
