/*
 * Metadata for one font file, including its path, weight, expected size and SHA-256 checksum.
 */
package font

data class Font(
    val id: Long,
    val language: String,
    val path: String,
    val style: String,
    val weight: Int,
    val italic: Boolean = false,
    val size: Long,
    val sha256Checksum: String
)
