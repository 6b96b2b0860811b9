package scraper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import extractor.FormatListener;
import extractor.VideoFormats;

/**
 * Small replacement for the video page scraper the app calls (no registry serves it): on a
 * background thread it fetches a player page, follows the player's config URL found in it and
 * reports the URL of each progressive stream by its quality.
 */
public class PageScraper {
    private static final Pattern CONFIG_URL = Pattern.compile("\"config_url\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static PageScraper instance;

    public static synchronized PageScraper getInstance() {
        if (instance == null) {
            instance = new PageScraper();
        }
        return instance;
    }

    /**
     * The app passes no request headers; none are sent.
     */
    public void request(final String url, final Map<String, String> headers, final FormatListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                VideoFormats formats;
                try {
                    formats = scrape(url);
                } catch (Exception e) {
                    listener.onError(e);
                    return;
                }
                listener.onSuccess(formats);
            }
        }).start();
    }

    private VideoFormats scrape(String url) throws Exception {
        Matcher matcher = CONFIG_URL.matcher(fetch(url));
        if (!matcher.find()) {
            throw new IOException("No player config in " + url);
        }
        // The URL stands in the page as a JSON string, with escaped slashes.
        String configUrl = (String) new JSONTokener("\"" + matcher.group(1) + "\"").nextValue();
        JSONArray progressive = new JSONObject(fetch(configUrl))
                .getJSONObject("request").getJSONObject("files").getJSONArray("progressive");
        Map<String, String> formats = new HashMap<>();
        for (int i = 0; i < progressive.length(); i++) {
            JSONObject stream = progressive.getJSONObject(i);
            formats.put(stream.getString("quality"), stream.getString("url"));
        }
        return new VideoFormats(formats);
    }

    private static String fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
