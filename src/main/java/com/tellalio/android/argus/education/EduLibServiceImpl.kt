/*
 * Builds education library categories, articles and tags from five remote JSON lists (categories,
 * tags, authors, articles, courses), each kept in its own local JSON file. Every provide call goes
 * through a readAndCache step that prefers the local file and asks the network only when that file
 * does not exist. A successful fetch writes the file before the list moves downstream. Remote URLs
 * and the enabled flag come from a model read once at construction. cacheLibraryData refetches all
 * five lists in turn and overwrites the files, and the mapper turns the raw lists into app types
 * using the user's premium status.
 */
package com.tellalio.android.argus.education

import com.tellalio.android.argus.api.ApiProvider
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.api.model.isPremium
import com.tellalio.android.argus.core.databinding.ViewTutorialBubbleBinding
import com.tellalio.android.argus.education.api.EduLibApi
import com.tellalio.android.argus.education.api.EduLibApiArticle
import com.tellalio.android.argus.education.api.EduLibApiAuthor
import com.tellalio.android.argus.education.api.EduLibApiCategory
import com.tellalio.android.argus.education.api.EduLibApiCourse
import com.tellalio.android.argus.education.api.EduLibApiTag
import com.tellalio.android.argus.education.articles.EduLibArticle
import com.tellalio.android.argus.education.articles.EduLibTag
import com.tellalio.android.argus.files.FileDirectory
import com.tellalio.android.argus.files.FileDirectoryImpl
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.azb_models.AZBEduLibModel
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * The azb source is injectable, so another implementation can supply the URLs and the enabled
 * flag.
 */
class EduLibServiceImpl(
    val azb: EduLibAZB = EduLibAZBTest()
) : EduLibService {

    private lateinit var binding: ViewTutorialBubbleBinding

    private val mapper: EduLibMapper = EduLibMapperImpl()
    private val fileService: FileDirectory = FileDirectoryImpl()

    /**
     * This is read once, when the object is built, so later changes to the azb data do not reach
     * this instance. When it is null, every URL is null, so each request yields an empty list and
     * the feature reads as disabled.
     */
    private val azbEducationLibraryModel: AZBEduLibModel? = azb.getEducationLibraryData()

    private val api: EduLibApi

    companion object {
        private const val LOG_TAG = "EduLibServiceImpl"

        /**
         * Each name is the local file for one list. The readCached and cache methods for that list
         * must use the same name.
         */
        private const val CATEGORIES_FILE_NAME = "educationLibraryCategories.json"
        private const val TAGS_FILE_NAME = "educationLibraryTags.json"
        private const val AUTHORS_FILE_NAME = "educationLibraryAuthors.json"
        private const val ARTICLES_FILE_NAME = "educationLibraryArticles.json"
        private const val COURSES_FILE_NAME = "educationLibraryCourses.json"
    }

    init {
        api = ApiProvider.EDUCATION_LIBRARY_API
    }

    /**
     * zip subscribes to all five sources, and an error from any one fails the whole Single. The
     * mapper runs only once all five lists are present.
     */
    override fun provideArticleCategories(userProfile: UserProfile): Single<List<EduLibArticleCategory>> {
        return Single
            .zip(
                readAndCacheCategories(),
                readAndCacheAuthors(),
                readAndCacheArticles(),
                readAndCacheCourses(),
                readAndCacheTags(),
                { categories, authors, articles, courses, tags ->
                    mapper.map(categories, authors, articles, courses, tags, userProfile.isPremium)
                })
    }

    /**
     * Categories and courses are not loaded here, so a call that finds no cached files makes three
     * network requests, not five.
     */
    override fun provideArticles(userProfile: UserProfile): Single<List<EduLibArticle>> {
        return Single.zip(
            readAndCacheAuthors(),
            readAndCacheArticles(),
            readAndCacheTags(),
            { authors, articles, tags ->
                mapper.mapArticles(authors, articles, tags, userProfile.isPremium)
            })
    }

    override fun provideTags(): Single<List<EduLibTag>> {
        return readAndCacheTags()
            .map { tags ->
                mapper.mapTags(tags)
            }
    }

    /**
     * If the categories URL is absent, this returns an empty list and writes no file, so a later
     * read still finds no cache and asks again.
     */
    private fun requestAndCacheCategories(): Single<List<EduLibApiCategory>> {
        Log.d(LOG_TAG, "requestAndCacheCategories")
        val categoriesUrl = azbEducationLibraryModel?.categoriesUrl
        return if (categoriesUrl == null) {
            Single.just(emptyList())
        } else {
            // Because doOnSuccess runs the file write before the list is emitted, an exception
            // thrown while writing becomes an error of this Single.
            api.getCategories(categoriesUrl).doOnSuccess { categories ->
                Log.d(LOG_TAG, "requestAndCacheCategories success")
                cacheCategories(categories)
            }
        }
    }

    /**
     * readCachedCategories() reads the file right away, when this method is called, not on
     * subscription. The network Single is built at the same time, but concat subscribes to it only
     * if the cache Maybe completes empty. A network Single always emits or fails, so toSingle
     * never sees an empty source.
     */
    private fun readAndCacheCategories(): Single<List<EduLibApiCategory>> {
        return Maybe
            .concat(readCachedCategories(), requestAndCacheCategories().toMaybe())
            .firstElement()
            .toSingle()
    }

    private fun cacheCategories(categories: List<EduLibApiCategory>) {
        Log.d(LOG_TAG, "caching categories")
        fileService.createOrWriteJsonToExistingFile(CATEGORIES_FILE_NAME, EduLibApiCategoryList(categories))
    }

    private fun readCachedCategories(): Maybe<List<EduLibApiCategory>> {
        // An existing file counts as a cache hit even when it parses to null. That case yields an
        // empty list and skips the network.
        return if (fileService.fileExists(CATEGORIES_FILE_NAME)) {
            val existingCategories = fileService
                .readJsonFile(CATEGORIES_FILE_NAME, EduLibApiCategoryList::class.java) ?: EduLibApiCategoryList()
            Maybe.just(existingCategories.items)
        } else {
            Maybe.empty()
        }
    }

    private fun requestAndCacheTags(): Single<List<EduLibApiTag>> {
        Log.d(LOG_TAG, "requestAndCacheTags")
        val tagsUrl = azbEducationLibraryModel?.tagsUrl
        return if (tagsUrl == null) {
            Single.just(emptyList())
        } else {
            api.getTags(tagsUrl).doOnSuccess { tags ->
                Log.d(LOG_TAG, "requestAndCacheTags success")
                cacheTags(tags)
            }
        }
    }

    /**
     * Same cache-first order as for categories: tags come from the file when it exists, otherwise
     * from the tags URL.
     */
    private fun readAndCacheTags(): Single<List<EduLibApiTag>> {
        return Maybe
            .concat(readCachedTags(), requestAndCacheTags().toMaybe())
            .firstElement()
            .toSingle()
    }

    private fun cacheTags(tags: List<EduLibApiTag>) {
        Log.d(LOG_TAG, "caching tags")
        fileService.createOrWriteJsonToExistingFile(
            TAGS_FILE_NAME,
            EduLibApiTagList(tags)
        )
    }

    /**
     * For example, a tags file that reads back as null gives EduLibApiTagList(), and its default
     * empty items are emitted.
     */
    private fun readCachedTags(): Maybe<List<EduLibApiTag>> {
        return if (fileService.fileExists(TAGS_FILE_NAME)) {
            val existingTags = fileService
                .readJsonFile(TAGS_FILE_NAME, EduLibApiTagList::class.java) ?: EduLibApiTagList()
            Maybe.just(existingTags.items)
        } else {
            Maybe.empty()
        }
    }

    /**
     * If the authors URL is null, this emits an empty list without touching the authors file.
     */
    private fun requestAndCacheAuthors(): Single<List<EduLibApiAuthor>> {
        Log.d(LOG_TAG, "requestAndCacheAuthors")
        val authorsUrl = azbEducationLibraryModel?.authorsUrl
        return if (authorsUrl == null) {
            Single.just(emptyList())
        } else {
            api.getAuthors(authorsUrl).doOnSuccess { authors ->
                Log.d(LOG_TAG, "requestAndCacheAuthors success")
                cacheAuthors(authors)
            }
        }
    }

    /**
     * The authors file is read when this method is called, and the network is used only when that
     * file is missing.
     */
    private fun readAndCacheAuthors(): Single<List<EduLibApiAuthor>> {
        return Maybe.concat(readCachedAuthors(), requestAndCacheAuthors().toMaybe())
            .firstElement()
            .toSingle()
    }

    /**
     * If the articles URL is null, this emits an empty list and writes no file, so the next read
     * asks again.
     */
    private fun requestAndCacheArticles(): Single<List<EduLibApiArticle>> {
        Log.d(LOG_TAG, "requestAndCacheArticles")
        val articlesUrl = azbEducationLibraryModel?.articlesUrl
        return if (articlesUrl == null) {
            Single.just(emptyList())
        } else {
            api.getArticles(articlesUrl)
                .doOnSuccess { articles ->
                    Log.d(LOG_TAG, "requestAndCacheArticles success")
                    cacheArticles(articles)
                }
        }
    }

    /**
     * Follows the same file-first, network-second order as the other lists, and feeds both provide
     * methods that need articles.
     */
    private fun readAndCacheArticles(): Single<List<EduLibApiArticle>> {
        return Maybe
            .concat(readCachedArticles(), requestAndCacheArticles().toMaybe())
            .firstElement()
            .toSingle()
    }

    /**
     * Unlike the other request methods, this one logs nothing. Otherwise it behaves the same:
     * empty list for a null URL, and a cache write on success.
     */
    private fun requestAndCacheCourses(): Single<List<EduLibApiCourse>> {
        val coursestUrl = azbEducationLibraryModel?.coursesUrl
        return if (coursestUrl == null) {
            Single.just(emptyList())
        } else {
            api.getCourses(coursestUrl)
                .doOnSuccess { courses ->
                    cacheCourses(courses)
                }
        }
    }

    private fun readAndCacheCourses(): Single<List<EduLibApiCourse>> {
        return Maybe
            .concat(readCachedCourses(), requestAndCacheCourses().toMaybe())
            .firstElement()
            .toSingle()
    }

    // region entry points

    override val isEducationLibraryEnabled: Boolean
        get() = azbEducationLibraryModel?.isEnabled == true

    /**
     * Each flatMap starts the next request only after the previous one succeeds, so the order is
     * courses, articles, authors, categories, tags. If one fails, the later lists are neither
     * fetched nor rewritten. The fetched lists are discarded, and only the completion or error is
     * reported.
     */
    override fun cacheLibraryData(): Completable {
        return requestAndCacheCourses()
            .flatMap { requestAndCacheArticles() }
            .flatMap { requestAndCacheAuthors() }
            .flatMap { requestAndCacheCategories()}
            .flatMap { requestAndCacheTags()}
            .toCompletable()
    }

    // endregion

    // region cache files

    private fun cacheAuthors(authors: List<EduLibApiAuthor>) {
        // Used only from the doOnSuccess step in requestAndCacheAuthors, so it writes only lists
        // that the network returned.
        Log.d(LOG_TAG, "caching authors")
        fileService.createOrWriteJsonToExistingFile(
            AUTHORS_FILE_NAME,
            EduLibApiAuthorList(authors)
        )
    }

    /**
     * Returns Maybe.empty() only when the file is missing, which lets readAndCacheAuthors fall
     * through to the network.
     */
    private fun readCachedAuthors(): Maybe<List<EduLibApiAuthor>> {
        return if (fileService.fileExists(AUTHORS_FILE_NAME)) {
            val existingAuthors = fileService
                .readJsonFile(AUTHORS_FILE_NAME, EduLibApiAuthorList::class.java)
                ?: EduLibApiAuthorList()

            Maybe.just(existingAuthors.items)
        } else {
            Maybe.empty()
        }
    }

    /**
     * Replaces the whole articles file with the latest fetched list, so old entries are not
     * merged.
     */
    private fun cacheArticles(articles: List<EduLibApiArticle>) {
        Log.d(LOG_TAG, "caching articles")
        fileService.createOrWriteJsonToExistingFile(
            ARTICLES_FILE_NAME,
            EduLibApiArticleList(articles)
        )
    }

    /**
     * A parse result of null becomes an empty article list, and that still stops the network
     * request.
     */
    private fun readCachedArticles(): Maybe<List<EduLibApiArticle>> {
        return if (fileService.fileExists(ARTICLES_FILE_NAME)) {
            val existingArticles = fileService
                .readJsonFile(ARTICLES_FILE_NAME, EduLibApiArticleList::class.java)
                ?: EduLibApiArticleList()
            Maybe.just(existingArticles.items)
        } else {
            Maybe.empty()
        }
    }

    /**
     * Wraps the courses in EduLibApiCourseList so that readCachedCourses can parse the file back
     * into the same type.
     */
    private fun cacheCourses(courses: List<EduLibApiCourse>) {
        Log.d(LOG_TAG, "caching courses")
        fileService.createOrWriteJsonToExistingFile(
            COURSES_FILE_NAME,
            EduLibApiCourseList(courses)
        )
    }

    /**
     * The file existence check and the read happen when readAndCacheCourses is called, not when
     * its result is subscribed.
     */
    private fun readCachedCourses(): Maybe<List<EduLibApiCourse>> {
        return if (fileService.fileExists(COURSES_FILE_NAME)) {
            val existingCourses = fileService
                .readJsonFile(COURSES_FILE_NAME, EduLibApiCourseList::class.java)
                ?: EduLibApiCourseList()
            Maybe.just(existingCourses.items)
        } else {
            Maybe.empty()
        }
    }

    // wrappers written to and read from the cache files
    data class EduLibApiCategoryList(val items: List<EduLibApiCategory> = emptyList())
    /**
     * Default empty items let the readCached methods build a fallback instance when the file
     * parses to null.
     */
    data class EduLibApiTagList(val items: List<EduLibApiTag> = emptyList())
    data class EduLibApiAuthorList(val items: List<EduLibApiAuthor> = emptyList())
    data class EduLibApiArticleList(val items: List<EduLibApiArticle> = emptyList())
    data class EduLibApiCourseList(val items: List<EduLibApiCourse> = emptyList())

    // endregion
}
