package com.tellalio.android.argus.api

import android.content.Context
import android.os.StatFs
import java.io.File
import kotlin.jvm.JvmStatic
import okhttp3.Cache

object OkHttpCacheGenerator {
    private const val MIN_DISK_CACHE_SIZE = 5 * 1024 * 1024 // 5MB
    private const val MAX_DISK_CACHE_SIZE = 100 * 1024 * 1024 // 100MB
    private const val PICASSO_CACHE = "picasso-cache"
    private const val API_CACHE = "api-cache"

    /**
     * Create the {@link Cache} instance using calculated size and default
     * {@link File} directory
     */
    @JvmStatic
    fun createDefaultCache(context: Context): Cache {
        val cacheDir = defaultCacheDir(context)
        return Cache(cacheDir, calculateDiskCacheSize(cacheDir))
    }

    @JvmStatic
    fun createApiCache(context: Context): Cache {
        val cacheDir = apiCacheDir(context)
        return Cache(cacheDir, calculateDiskCacheSize(cacheDir))
    }

    /**
     * @return {@link File} directory to be used as cache directory
     */
    @JvmStatic
    private fun defaultCacheDir(context: Context): File {
        return createCacheFile(context, PICASSO_CACHE)
    }

    private fun apiCacheDir(context: Context): File {
        return createCacheFile(context, API_CACHE)
    }

    private fun createCacheFile(context: Context, cacheDir: String): File {
        // Each cache gets its own subdirectory, because two OkHttp Cache instances must not share
        // one.
        val cache = File(context.applicationContext.cacheDir, cacheDir)
        if (!cache.exists()) {
            cache.mkdirs()
        }
        return cache
    }

    /**
     * Calculate the size of the caches as 2% of the total space.
     * We fall back to the minimum cache size
     * if we can't calculate the available space for whatever reason.
     *
     * @param dir The directory used for caching the media
     * @return size in bytes for the cache directory
     *
     */
    @JvmStatic
    private fun calculateDiskCacheSize(dir: File): Long {
        // Starts at the 5 MB minimum, so if StatFs throws, the cache still gets the minimum size.
        var size = MIN_DISK_CACHE_SIZE.toLong()

        try {
            val statFs = StatFs(dir.absolutePath)
            // This is the total size of the filesystem holding dir, not free space. toLong() comes
            // before the multiply so the product cannot overflow Int. For example, 2% of 64 GB is
            // about 1.3 GB, which is clamped to 100 MB.
            val available = statFs.blockCount.toLong() * statFs.blockSize
            // Target 2% of the total space.
            size = available / 50
        } catch (ignored: IllegalArgumentException) {
        }

        // Bound inside min/max size for disk cache.
        return Math.max(Math.min(size, MAX_DISK_CACHE_SIZE.toLong()), MIN_DISK_CACHE_SIZE.toLong())
    }
}
