package com.renvevel.allinone.videodownloader.util;

public class UrlUtils {

    public static String googleSearchUrl(String query) {
        // Trims, squeezes runs of spaces, then turns spaces into +, e.g. " cat  videos " gives
        // "cat+videos".
        query = query.trim().replaceAll("   ", " ").replaceAll("  ", " ").replaceAll(" ", "+");
        return "https://google.com/search?q=" + query;
    }

    public static String normalizeUrl(String url) {
        url = url.trim().replaceAll(" ", "");
        if (!url.contains("http"))
            url = "http://" + url;
        return url;
    }
}
