package core

import app.core.CurrentServerHolder

class AppConfig {

    /** The configuration in force now. */
    fun currentConfig(): AppConfig = this

    /** The blog's address, on the server the app talks to. */
    fun getBlogUrl(): String = CurrentServerHolder.instance.server.url + BLOG_PATH

    companion object {
        const val BLOG_PATH = "blog"
    }
}
