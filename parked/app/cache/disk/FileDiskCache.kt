/*
 * Puts the DiskCache interface over a DiskLruCache: get and edit run the key through the same
 * c().l("SHA-256").p() chain, so an entry written by edit is found by get. Each non-null result is
 * wrapped.
 */
package app.cache.disk

import lt.c0_2
import lt.i_2.a_2.c
import lt.m_2
import lt.w_2

import `is`.b_2

class FileDiskCache(maxSize: Long, directory: c0_2, fileSystem: w_2, taskRunner: b_2) : DiskCache {
    val cache = DiskLruCache(fileSystem, directory, taskRunner, maxSize)

    override val fileSystem: m_2 = fileSystem

    override fun get(key: String): FileDiskCacheSnapshot? {
        return cache.get(key.c().l("SHA-256").p())
            ?.let { FileDiskCacheSnapshot(it) }
    }

    override fun edit(key: String): FileDiskCacheEditor? {
        return cache.edit(key.c().l("SHA-256").p())
            ?.let { FileDiskCacheEditor(it) }
    }
}
