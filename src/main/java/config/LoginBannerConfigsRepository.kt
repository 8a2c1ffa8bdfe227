package config

import app.signup.model.LoginBanner

/** The login screen's banner, from the remote configs. */
interface LoginBannerConfigsRepository {
    fun getLoginBanner(): LoginBanner?
}
