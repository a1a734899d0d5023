package documents

/**
 * The documents of a charity order, which the server gives as PDF files: the manifest of a
 * reserved order and the pickup document of a collected one.
 */
enum class DocumentType(val mimeType: String) {
    PICKUP_DOCUMENT("application/pdf"),
    MANIFEST("application/pdf"),
}
