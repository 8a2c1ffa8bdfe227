package app.entity

/**
 * An uploaded picture: key is the storage object id the server is sent, uri the object's address,
 * path the signed upload address (the key for a picture restored from the draft) and imageUrl the
 * address to show it from.
 */
data class CardInfo(val key: String, val uri: String, val path: String = key, val imageUrl: String = uri)
