package com.tellalio.android.argus.education

import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.education.articles.EduLibArticle
import com.tellalio.android.argus.education.articles.EduLibTag
import io.reactivex.Completable
import io.reactivex.Single

/** The education library content, as the user may see it. */
interface EduLibService {
    fun provideArticleCategories(userProfile: UserProfile): Single<List<EduLibArticleCategory>>
    fun provideArticles(userProfile: UserProfile): Single<List<EduLibArticle>>
    fun provideTags(): Single<List<EduLibTag>>
    val isEducationLibraryEnabled: Boolean

    /** Fetches every library file again and stores it on the device. */
    fun cacheLibraryData(): Completable
}
