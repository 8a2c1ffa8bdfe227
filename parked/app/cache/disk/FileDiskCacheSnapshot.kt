/*
 * Exposes a DiskLruCache snapshot's file 0 as metadata and file 1 as data; edit wraps the
 * snapshot's editor and close releases the snapshot.
 */
package app.cache.disk

import lt.c0_2

class FileDiskCacheSnapshot(val snapshot: DiskLruCache.LruSnapshot) : DiskCacheSnapshot {
    override val metadataSource: c0_2
        get() = snapshot.file(0)

    override val data: c0_2
        get() = snapshot.file(1)

    override fun edit(): FileDiskCacheEditor? {
        return snapshot.edit()?.let { FileDiskCacheEditor(it) }
    }

    override fun close() {
        snapshot.close()
    }
}
