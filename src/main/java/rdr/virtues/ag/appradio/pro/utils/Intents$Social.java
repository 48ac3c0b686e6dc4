/*
 * Maps each supported social network to the package name of its app, stored in packageName.
 */
package rdr.virtues.ag.appradio.pro.utils;

/**
 * Social networks that a station links to, with the package of each network's app.
 */
public enum Intents$Social {
    FACEBOOK("com.facebook.katana"),
    INSTAGRAM("com.instagram.android"),
    WHATSAPP("com.whatsapp");

    public final String packageName;

    Intents$Social(String packageName) {
        this.packageName = packageName;
    }
}
