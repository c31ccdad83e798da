/*
 * Supplies the address KnowledgeBaseActivity loads; Default returns one fixed string.
 */
package com.tellalio.android.argus.rate

/**
 * Resolves the Knowledge Base URL.
 */
interface KnowledgeBaseUrlResolver {

    fun resolve(): String

    class Default : KnowledgeBaseUrlResolver {
        override fun resolve(): String {
            return "https://fitness-app.example/faq/"
        }
    }
}
