/*
 * Wraps a DiskLruCache editor whose entry holds two files, index 0 for metadata and 1 for data,
 * matching FileDiskCacheSnapshot.
 */
package app.cache.disk

import lt.c0_2

class FileDiskCacheEditor(val editor: DiskLruCache.LruEditor) {
    fun newMetadataSink(): c0_2 {
        return editor.file(0)
    }

    fun newDataSink(): c0_2 {
        return editor.file(1)
    }

    fun commit(): FileDiskCacheSnapshot? {
        return editor.commit()?.let {
            FileDiskCacheSnapshot(it)
        }
    }

    fun abort() {
        editor.complete(false)
    }
}
