package com.welnodor.bluestardennews.data;

/**
 * The news list of view_notification_news.php.
 */
public class NidNews extends NewsArg {
}
