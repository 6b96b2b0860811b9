package com.renvevel.allinone.videodownloader.util;

import android.net.Uri;

public class UrlUtils {

    public static String googleSearchUrl(String query) {
        // Trims, squeezes runs of spaces, encodes all but : and /, then turns spaces into +, e.g.
        // " cat  & videos " gives "cat+%26+videos".
        query = Uri.encode(query.trim().replaceAll("   ", " ").replaceAll("  ", " "), " :/").replaceAll(" ", "+");
        return "https://google.com/search?q=" + query;
    }

    public static String normalizeUrl(String url) {
        url = url.trim().replaceAll(" ", "");
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = "http://" + url;
        return url;
    }
}
