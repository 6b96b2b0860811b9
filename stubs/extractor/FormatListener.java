package extractor;

/**
 * Part of the small replacement for the video page extractor the app calls (no registry serves
 * it): told the formats a page offers, or why they could not be had.
 */
public interface FormatListener {

    void onSuccess(VideoFormats videoFormats);

    void onError(Throwable throwable);
}
