/*
 * Holds the app's fixed endpoints and version values as static constants, and the private
 * constructor keeps the class from being instantiated. Most URLs add a path to the shared origin,
 * so changing the origin moves them all together.
 */
package de.dratania.app;

final class AppConfig {
    static final String ORIGIN = "https://www.clan-site.example";
    static final String APP_HOME_URL = ORIGIN + "/sdn-app/?app=1";
    /**
     * The home URL already carries a query string, so the extra parameter is joined with an
     * ampersand.
     */
    static final String APP_PROFILE_URL = APP_HOME_URL + "&screen=profil";
    static final String VOTE_URL = "https://7daystodie-servers.com/server/145516/vote/";
    static final String DISCORD_LOGIN_URL = ORIGIN + "/sdn-app/discord-login.php?app=1";
    static final String DISCORD_DISCONNECT_URL = ORIGIN + "/sdn-app/discord-disconnect.php";
    static final String STEAM_LOGIN_URL = ORIGIN + "/sdn-app/steam-app-login.php?app=1";
    static final String STEAM_DISCONNECT_URL = ORIGIN + "/sdn-app/steam-app-disconnect.php";
    static final String APP_USER_STORE_URL = ORIGIN + "/sdn-app/api/app-user-store.php";
    static final String FCM_REGISTER_URL = ORIGIN + "/sdn-app/api/fcm-register.php";
    static final String APP_VERSION_NAME = "4.15.0";
    static final int APP_VERSION_CODE = 55;

    private AppConfig() {
    }
}
