package core.common.app.base.callback;

/**
 * Marks the screen that is told of the videos found on a page.
 */
public interface VideoSelectListener {
}
