package com.welnodor.bluestardennews.data;

/**
 * The reply of add_feedback.php; the app reads nothing of it.
 */
public class FeedbackArgs {
}
