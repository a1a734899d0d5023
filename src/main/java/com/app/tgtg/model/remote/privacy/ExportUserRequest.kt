/*
 * The serializable body type for exporting the user, declared without any fields.
 */
package com.app.tgtg.model.remote.privacy

@kotlinx.serialization.Serializable
class ExportUserRequest
