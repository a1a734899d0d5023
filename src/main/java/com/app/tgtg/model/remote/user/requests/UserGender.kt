/*
 * A serializable enum of user genders, with no constants declared here.
 */
package com.app.tgtg.model.remote.user.requests

@kotlinx.serialization.Serializable
enum class UserGender
