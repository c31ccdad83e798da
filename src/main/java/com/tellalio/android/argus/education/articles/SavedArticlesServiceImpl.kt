/*
 * Keeps the user's saved articles as one JSON set in a single file reached through FileDirectory,
 * and exposes save, load, remove and contains as Rx Completable or Single calls. Each call rereads
 * the whole file with readFile and, when it changes something, writes the whole set back. The file
 * is therefore the only state the calls share. Writes go through SavedArticles, whose set makes a
 * repeated save fail instead of storing a second copy. containsArticle is built on
 * loadSavedArticles, so a missing file reads as not saved.
 */
package com.tellalio.android.argus.education.articles

import com.tellalio.android.argus.files.FileCreationResult
import com.tellalio.android.argus.files.FileDirectory
import com.tellalio.android.argus.files.FileDirectoryImpl
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.ioCompletable
import com.tellalio.android.argus.utils.ioSingle

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.annotations.CheckReturnValue

class SavedArticlesServiceImpl(private val fileDirectory: FileDirectory = FileDirectoryImpl()) :
    SavedArticlesService {
    @CheckReturnValue
    override fun saveArticle(article: EduLibArticle): Completable {
        return Completable.create { emitter ->
            val fileCreated = if (fileDirectory.fileExists(STORAGE_FILE_NAME)) {
                if (fileDirectory.isFileEmpty(STORAGE_FILE_NAME)) {
                    fileDirectory.writeJsonToFile(
                        STORAGE_FILE_NAME, SavedArticles(article)
                    )
                    true
                } else {
                    val fileContent = readFile()
                    // add returns false when an equal article is already in the set. In that case
                    // nothing is written and the call ends in onError.
                    if (fileContent.add(article)) {
                        fileDirectory.writeJsonToFile(
                            STORAGE_FILE_NAME, fileContent
                        )
                        true
                    } else {
                        Log.w(
                            LOG_TAG, "There was duplicate in articles"
                        )
                        false
                    }
                }
            } else {
                val fileCreationResult = createFile(article)
                if (!fileCreationResult.created) {
                    Log.w(LOG_TAG, "Failed to create the file")
                }
                fileCreationResult.created
            }
            if (fileCreated) {
                emitter.onComplete()
            } else {
                // A duplicate and a failed file creation both surface as this one error.
                emitter.onError(RuntimeException("Didn't save the article"))
            }
        }.ioCompletable()
    }

    @CheckReturnValue
    override fun loadSavedArticles(): Single<List<EduLibArticle>> {
        return Single.create<List<EduLibArticle>> { emitter ->
            if (fileDirectory.fileExists(STORAGE_FILE_NAME)) {
                emitter.onSuccess(
                    readFile().articles.toList()
                )
            } else {
                // No file yet means nothing is saved, which is reported as an empty list rather
                // than as an error.
                emitter.onSuccess(listOf())
            }
        }.ioSingle()
    }

    @CheckReturnValue
    override fun removeArticle(article: EduLibArticle): Completable {
        return Completable.create { emitter ->
            if (fileDirectory.fileExists(STORAGE_FILE_NAME)) {
                val articles = readFile()
                // An empty set, like a missing file, completes without writing, so removing from
                // nothing counts as success.
                if (!articles.isEmpty()) {
                    if (articles.remove(article)) {
                        fileDirectory.writeJsonToFile(STORAGE_FILE_NAME, articles)
                    } else {
                        Log.w(
                            LOG_TAG,
                            "Failed to remove the article from list"
                        )
                        emitter.onError(RuntimeException("Didn't remove the article"))
                        // Returning here stops the onComplete below from firing after onError.
                        return@create
                    }
                }
            }
            emitter.onComplete()
        }.ioCompletable()
    }

    private fun readFile(): SavedArticles {
        return fileDirectory.readJsonFile(
            STORAGE_FILE_NAME,
            SavedArticles::class.java
        ) ?: SavedArticles()
    }

    private fun createFile(article: EduLibArticle): FileCreationResult {
        return fileDirectory.createJsonFile(
            STORAGE_FILE_NAME, SavedArticles(article)
        )
    }

    /**
     * The default is a LinkedHashSet, so articles keep the order they were added. The
     * single-article constructor uses mutableSetOf, which in Kotlin is also insertion-ordered.
     */
    data class SavedArticles(val articles: MutableSet<EduLibArticle> = linkedSetOf()) {
        constructor(article: EduLibArticle) : this(mutableSetOf(article))

        fun add(article: EduLibArticle): Boolean = articles.add(article)

        fun remove(article: EduLibArticle): Boolean = articles.remove(article)

        fun isEmpty(): Boolean = articles.isEmpty()
    }

    override fun containsArticle(article: EduLibArticle): Single<Boolean> {
        return this.loadSavedArticles().map { it.contains(article) }
    }

    companion object {
        private const val STORAGE_FILE_NAME = "educationLibrarySavedArticles.json"
        private const val LOG_TAG = "SavedArticlesServiceImpl"
    }
}
