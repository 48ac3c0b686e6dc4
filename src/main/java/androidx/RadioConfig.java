/*
 * Parses a JSON document into public fields. The radios array becomes a list of Radio objects in
 * file order, and four top-level keys fill token, polices, redirect and license. Parsing is all or
 * nothing: any missing or mistyped key throws JSONException and no config is returned.
 */
package androidx;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The station config: the stations, the share token, the policies page, the redirect URL of the
 * removal screen and the licence flag. Read from the JSON file res/raw/radios.json.
 */
public final class RadioConfig {
    public List<Radio> radios = new ArrayList<>();
    public String token;
    public String polices;
    public String redirect;
    public boolean license;

    /**
     * One station entry; each field holds the string read from the JSON key of the same name.
     */
    public static final class Radio {
        public String name;
        public String url_site;
        public String facebook;
        public String instagram;
        public String whatsapp;
        public String url_news;
        public String url_stream_audio;
        public String url_stream_audio_secondary;
    }

    public static RadioConfig parse(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        RadioConfig config = new RadioConfig();
        // An empty array gives an empty list; a missing radios key throws.
        JSONArray array = object.getJSONArray("radios");
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            Radio radio = new Radio();
            // Every station must carry all eight keys; getString throws if one is absent.
            radio.name = item.getString("name");
            radio.url_site = item.getString("url_site");
            radio.facebook = item.getString("facebook");
            radio.instagram = item.getString("instagram");
            radio.whatsapp = item.getString("whatsapp");
            radio.url_news = item.getString("url_news");
            radio.url_stream_audio = item.getString("url_stream_audio");
            radio.url_stream_audio_secondary = item.getString("url_stream_audio_secondary");
            config.radios.add(radio);
        }
        config.token = object.getString("token");
        config.polices = object.getString("polices");
        config.redirect = object.getString("redirect");
        // license must be present; org.json also accepts the strings true and false here.
        config.license = object.getBoolean("license");
        return config;
    }
}
